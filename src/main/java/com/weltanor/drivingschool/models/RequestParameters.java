package com.weltanor.drivingschool.models;

import android.support.v4.app.Fragment;

import com.weltanor.drivingschool.utils.CallSource;

/**
 * Who made an API call. The fragment is null for activities and services; for a fragment caller
 * the result is delivered only while that fragment is added.
 */
public class RequestParameters {
    private CallSource callSource;
    private Fragment fragment;

    public RequestParameters(CallSource callSource, Fragment fragment) {
        this.callSource = callSource;
        this.fragment = fragment;
    }

    public CallSource getCallSource() {
        return callSource;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
