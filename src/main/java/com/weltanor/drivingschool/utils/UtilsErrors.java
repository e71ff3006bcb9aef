/*
 * Names the HTTP status 406, Not Acceptable, as a shared constant.
 */
package com.weltanor.drivingschool.utils;

public class UtilsErrors {

    public static final int NOT_ACCEPTABLE = 406;

}
