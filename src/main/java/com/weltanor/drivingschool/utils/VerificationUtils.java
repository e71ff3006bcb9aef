/*
 * Tests whether a whole string is digits with an optional fractional part, so "3.50" passes while
 * "-1", ".5" and "" fail.
 */
package com.weltanor.drivingschool.utils;

public class VerificationUtils {

    public static boolean isNumber(String inputStr) {
        return inputStr.matches("\\d+(?:\\.\\d+)?");
    }
}
