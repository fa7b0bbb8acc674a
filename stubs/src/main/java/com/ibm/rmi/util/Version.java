/* Stand-in for the runtime ORB library's class of the same name. */
package com.ibm.rmi.util;

public class Version {
    public static String getBuildLevel() {
        return "stub-1";
    }

    public static short getVersionMajor() {
        return PartnerVersionUtil.ORB_MAJOR;
    }
}
