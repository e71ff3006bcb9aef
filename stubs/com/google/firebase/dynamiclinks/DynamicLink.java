// Stand-in for Firebase Dynamic Links' DynamicLink: built on this machine as
// https://<domain>/?link=<deep link>, without the link service.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class DynamicLink {

    private final Uri uri;

    private DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * Android parameters; the no-arg builder means this app's package at its current version, so
     * they add no query parameter here.
     */
    public static class AndroidParameters {

        public static final class Builder {
            public AndroidParameters build() {
                return new AndroidParameters();
            }
        }
    }

    public static final class Builder {
        private Uri link;
        private String domain;

        Builder() {
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDynamicLinkDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            return this;
        }

        public DynamicLink buildDynamicLink() {
            return new DynamicLink(new Uri.Builder().scheme("https").authority(domain).path("/")
                    .appendQueryParameter(FirebaseDynamicLinks.LINK_PARAMETER, String.valueOf(link)).build());
        }
    }
}
