// Stand-in for Google Sign-In: the sign-in intent is an ordinary Intent started for its result,
// and the result's extras (the account the user picked) make the GoogleSignInResult.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_ID = "googleSignIn.id";
    public static final String EXTRA_ID_TOKEN = "googleSignIn.idToken";
    public static final String EXTRA_EMAIL = "googleSignIn.email";
    public static final String EXTRA_DISPLAY_NAME = "googleSignIn.displayName";
    public static final String EXTRA_GIVEN_NAME = "googleSignIn.givenName";
    public static final String EXTRA_FAMILY_NAME = "googleSignIn.familyName";

    private GoogleSignInAccount signedInAccount;

    /**
     * The request for the account picker. While an account is signed in, it carries that account,
     * so the picker can hand it back without asking again.
     */
    public Intent getSignInIntent(GoogleApiClient client) {
        Intent intent = new Intent(ACTION_SIGN_IN);
        if (signedInAccount != null) {
            signedInAccount.putInto(intent);
        }
        return intent;
    }

    /**
     * A result without an account id (or without data, as on cancel) is a failed sign-in.
     */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_ID) == null) {
            return new GoogleSignInResult(null);
        }
        signedInAccount = GoogleSignInAccount.from(data);
        return new GoogleSignInResult(signedInAccount);
    }

    public PendingResult<Status> signOut(GoogleApiClient client) {
        signedInAccount = null;
        return new PendingResult<>(new Status(0));
    }
}
