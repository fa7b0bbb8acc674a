/* Stand-in for the runtime ORB library's class of the same name. */
package com.ibm.rmi.util;

public class PartnerVersionUtil {
    public static final short ORB_MAJOR = 1;
}
