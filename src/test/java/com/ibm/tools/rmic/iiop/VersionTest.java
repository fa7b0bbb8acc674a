/*
 * Tests the tools Version class: its main prints the project name and build level, and its runtime
 * queries report correctly when the runtime Version class is present, absent, or present without
 * getBuildLevel and getVersionMajor. The absent and partial cases reload the tools class through
 * an isolated URLClassLoader built by loadTools, then invoke its static no-argument methods
 * reflectively through call.
 */
package com.ibm.tools.rmic.iiop;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import javax.tools.ToolProvider;
import org.junit.Test;

public class VersionTest {
    @Test
    public void mainPrintsFullBuildString() {
        String full = Version.PROJECT_NAME + " build " + Version.getBuildLevel();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush sends main's output into the buffer; the finally block restores the real
        // stdout even if main throws.
        System.setOut(new PrintStream(printed, true));
        try {
            Version.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertEquals(full, printed.toString().trim());
        assertEquals(full, Version.asString());
    }

    @Test
    public void runtimePresent() {
        assertTrue(Version.runtimeIsLoadable());
        assertEquals(com.ibm.rmi.util.Version.getBuildLevel(), Version.getRuntimeBuildLevel());
        assertTrue(Version.runtimeAndToolsAreCompatible());
    }

    @Test
    public void runtimeAbsent() throws Exception {
        // No runtime URL is passed, so the isolated loader sees only the tools code location and
        // the runtime class cannot be found.
        Class<?> tools = loadTools();
        assertEquals(false, call(tools, "runtimeIsLoadable"));
        assertNull(call(tools, "getRuntimeBuildLevel"));
        assertEquals(false, call(tools, "runtimeAndToolsAreCompatible"));
    }

    @Test
    public void runtimeLackingBothMethods() throws Exception {
        File runtime = Files.createTempDirectory("runtime").toFile();
        File source = new File(runtime, "Version.java");
        Files.write(source.toPath(), "package com.ibm.rmi.util; public class Version {}".getBytes());
        // A result of 0 means compilation succeeded; getSystemJavaCompiler returns null without a
        // JDK.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", runtime.getPath(), source.getPath()));
        Class<?> tools = loadTools(runtime.toURI().toURL());
        assertEquals(true, call(tools, "runtimeIsLoadable"));
        assertEquals("unknown", call(tools, "getRuntimeBuildLevel"));
        assertEquals((short) 0, call(tools, "getRuntimeVersionMajor"));
        assertEquals(false, call(tools, "runtimeAndToolsAreCompatible"));
    }

    private static Class<?> loadTools(URL... runtime) throws Exception {
        URL[] urls = new URL[runtime.length + 1];
        // Slot 0 holds the tools location and any runtime URLs follow; the null parent hides the
        // test classpath's runtime class.
        urls[0] = Version.class.getProtectionDomain().getCodeSource().getLocation();
        System.arraycopy(runtime, 0, urls, 1, runtime.length);
        return Class.forName(Version.class.getName(), true, new URLClassLoader(urls, null));
    }

    private static Object call(Class<?> tools, String method) throws Exception {
        return tools.getMethod(method).invoke(null);
    }
}
