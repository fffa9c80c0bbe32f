package com.jchou.commonlibrary.utils;

/**
 * Input checks.
 */
public class ValidateUtils {

    /** A Chinese mobile number: 11 digits starting with 1. */
    public static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }
}
