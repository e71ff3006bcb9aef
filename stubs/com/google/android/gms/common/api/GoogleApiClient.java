// Stand-in for Google Play services' GoogleApiClient: auto-managed by its activity, it counts as
// connected while that activity is started; nothing is sent anywhere.
package com.google.android.gms.common.api;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {

    private final FragmentActivity activity;

    private GoogleApiClient(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isConnected() {
        return activity != null && activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    /**
     * Signs the default account out, so the next sign-in asks for an account again.
     */
    public PendingResult<Status> clearDefaultAccountAndReconnect() {
        return Auth.GoogleSignInApi.signOut(this);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(@NonNull ConnectionResult connectionResult);
    }

    public static final class Builder {
        private FragmentActivity activity;

        public Builder(Context context) {
        }

        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            this.activity = activity;
            return this;
        }

        public <O> Builder addApi(Api<O> api, O options) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(activity);
        }
    }
}
