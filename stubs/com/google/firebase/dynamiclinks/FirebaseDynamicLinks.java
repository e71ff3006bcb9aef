// Stand-in for Firebase Dynamic Links: builds links locally and reads the deep link from the
// opening Intent's data (its "link" query parameter, or the data itself).
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class FirebaseDynamicLinks {

    static final String LINK_PARAMETER = "link";

    private static class SingletonHelper {
        private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();
    }

    public static FirebaseDynamicLinks getInstance() {
        return SingletonHelper.INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }

    /**
     * Succeeds with null when the Intent has no data, fails when its data cannot be read as a link.
     */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        TaskCompletionSource<PendingDynamicLinkData> source = new TaskCompletionSource<>();
        try {
            Uri data = intent.getData();
            String link = data == null ? null : data.getQueryParameter(LINK_PARAMETER);
            source.setResult(data == null ? null : new PendingDynamicLinkData(link != null ? Uri.parse(link) : data));
        } catch (RuntimeException e) {
            source.setException(e);
        }
        return source.getTask();
    }
}
