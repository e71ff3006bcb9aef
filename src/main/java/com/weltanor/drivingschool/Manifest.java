/*
 * Permission name constants for the manifest, exposed as static strings for code lookups.
 */
package com.weltanor.drivingschool;

public final class Manifest
{
    public static final class permission
    {
        public static final String C2D_MESSAGE = "com.weltanor.drivingschool.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE = "com.example.MAPS_RECEIVE";
    }
}
