package com.weltanor.drivingschool.utils;

/**
 * Tells ApiController who made a call, so a fragment gets its result only while it is added.
 */
public enum CallSource {
    ACTIVITY,
    FRAGMENT,
    SERVICE
}
