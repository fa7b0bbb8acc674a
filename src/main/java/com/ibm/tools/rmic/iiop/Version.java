/*
 * Reports this compiler's build string and compares it with the runtime ORB library found on the
 * class path. A static initializer probes the runtime Version class once, when the class loads.
 * Its results back runtimeIsLoadable and runtimeAndToolsAreCompatible, and main prints the full
 * build string.
 */
package com.ibm.tools.rmic.iiop;

import com.ibm.rmi.util.PartnerVersionUtil;

/**
 * RMI-IIOP compiler and tools version class
 */

public
class Version {
    public static final String PROJECT_NAME = "IBM Compiler for RMI over IIOP";
    public static final String BUILD = getBuildId();
    public static final String FULL = PROJECT_NAME + " build " + BUILD;

    private static String runtimeBuildLevel;
    /**
     * Stays 0 if the runtime lacks getVersionMajor, so compatibility then holds only when the
     * inline major is also 0.
     */
    private static short runtimeVersionMajor = 0;
    private static short inlineVersionMajor = PartnerVersionUtil.ORB_MAJOR;
    
    private static String getBuildId() {
        return "orb626" +"-"+ "20150219.00";
    }

    static {
        try {
            // Loading by name first makes an absent runtime surface as ClassNotFoundException
            // rather than a linkage error.
            Class.forName("com.ibm.rmi.util.Version");
            try {
                runtimeBuildLevel = com.ibm.rmi.util.Version.getBuildLevel();
            } catch (NoSuchMethodError e) {
                // A non-null value here still counts the runtime as loadable.
                runtimeBuildLevel = "unknown";
            }
            try {
                runtimeVersionMajor = com.ibm.rmi.util.Version.getVersionMajor();
            } catch (NoSuchMethodError e) {
            }
        } catch (ClassNotFoundException e) {
            // Null is the marker that runtimeIsLoadable tests.
            runtimeBuildLevel = null;
        }
    }

    public static String asString() {
	return FULL;
    }

    
    public static String getBuildLevel()
    {
	return BUILD;
    }


    public static String getRuntimeBuildLevel() {
        return runtimeBuildLevel;
    }

    public static boolean runtimeIsLoadable() {
        return runtimeBuildLevel != null;
    }

    public static boolean runtimeAndToolsAreCompatible() {
        // Only major numbers are compared; build levels are ignored.
        return runtimeVersionMajor == inlineVersionMajor;
    }

    public static short getVersionMajor() {
        return inlineVersionMajor;
    }

    public static short getRuntimeVersionMajor() {
        return runtimeVersionMajor;
    }

    public static void main(String args[])
    {
	System.out.println( FULL );
    }
}
