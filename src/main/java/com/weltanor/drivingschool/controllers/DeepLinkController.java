/*
 * Builds and reads Firebase Dynamic Links that carry a user tag as a query parameter.
 * createDynamicLink wraps a URI, built from string resources plus user_tag, into a dynamic link
 * and returns its text; startShareWithFriendsIntent offers that text through a share chooser. The
 * getDynamicLink overload that takes a listener reads the pending link from the activity's launch
 * intent asynchronously and reports the tag or a failure. One shared instance comes from a holder
 * class, and the last built link is kept in a field.
 */
package com.weltanor.drivingschool.controllers;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ShareCompat;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.weltanor.drivingschool.R;

public class DeepLinkController {

    private static class SingletonHelper {
        private static final DeepLinkController INSTANCE = new DeepLinkController();
    }

    public static final String TAG = DeepLinkController.class.getSimpleName();

    public static final String APP_BASE_LINK_DOMAIN = "";
    /**
     * Query key written by the private getDynamicLink and read back when an incoming link is
     * parsed.
     */
    public static final String USER_TAG_PARAMETER = "user_tag";

    private DynamicLink dynamicLink;

    private DeepLinkController() {
        // Exists only to defeat instantiation.
    }

    public static DeepLinkController getInstance() {
        return SingletonHelper.INSTANCE;
    }

    public String createDynamicLink(Activity activity, String userTag) {
        // buildDynamicLink assembles the long link locally with no network call, so the string is
        // ready at once; each call replaces the stored field.
        dynamicLink = FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLink(getDynamicLink(activity, userTag))
                .setDynamicLinkDomain(APP_BASE_LINK_DOMAIN)
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder().build())
                .buildDynamicLink();


        Uri dynamicLinkUri = dynamicLink.getUri();
        return dynamicLinkUri.toString();
    }

    private Uri getDynamicLink(Activity activity, String userTag) {

        Uri.Builder builder = new Uri.Builder();
        return builder.scheme(activity.getString(R.string.firebase_dynamic_link_scheme))
                .authority(activity.getString(R.string.firebase_dynamic_link_authority))
                .appendQueryParameter(USER_TAG_PARAMETER, userTag)
                .build();
    }

    public void getDynamicLink(final Activity activity, final DynamicLinkListener dynamicLinkListener) {

        // Passing the activity scopes both listeners to it, so they run on the main thread and are
        // dropped when the activity stops.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(activity.getIntent())
                .addOnSuccessListener(activity, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        // Get deep link from result (may be null if no link is found)
                        String userTag = "";
                        boolean isUserTagFetched = false;
                        if (pendingDynamicLinkData != null) {
                            Uri dynamicLinkUri = pendingDynamicLinkData.getLink();

                            // A link without user_tag counts as a failure; a present but empty
                            // value still counts as success with an empty tag.
                            if (dynamicLinkUri != null && dynamicLinkUri.getQueryParameterNames().contains(USER_TAG_PARAMETER)) {
                                userTag = dynamicLinkUri.getQueryParameter(USER_TAG_PARAMETER);
                                isUserTagFetched = true;
                            }
                        }

                        if (isUserTagFetched){
                            dynamicLinkListener.onDynamicLinkFetchSuccess(userTag);
                        }else{
                            dynamicLinkListener.onDynamicLinkFetchFailed();
                        }
                    }
                })
                .addOnFailureListener(activity, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        dynamicLinkListener.onDynamicLinkFetchFailed();

                    }
                });
    }

    public interface DynamicLinkListener {
        void onDynamicLinkFetchSuccess(String userTag);

        void onDynamicLinkFetchFailed();
    }

    public static void startShareWithFriendsIntent(Activity activity, String referredInstructorUserTag) {
        // Goes through the shared instance, so its stored dynamicLink is overwritten each time.
        String shareWithFriendsDynamicLink = DeepLinkController.getInstance().createDynamicLink(activity, referredInstructorUserTag);

        String contentType = "text/plain";
        String title = "Share with your friends";

        ShareCompat.IntentBuilder.from(activity)
                .setText(shareWithFriendsDynamicLink)
                .setType(contentType)
                .setChooserTitle(title)
                .startChooser();
    }

}
