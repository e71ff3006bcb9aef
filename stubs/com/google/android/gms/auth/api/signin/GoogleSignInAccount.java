// Stand-in for Google Sign-In's account: the values the user's pick carried in the result extras.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import static com.google.android.gms.auth.api.signin.GoogleSignInApi.*;

/**
 * Unlike the Play services account, which the sign-in service fills, this stub copies plain string
 * extras from a result Intent and can write them back.
 */
public class GoogleSignInAccount {

    private final String id;
    private final String idToken;
    private final String email;
    private final String displayName;
    private final String givenName;
    private final String familyName;

    private GoogleSignInAccount(Intent data) {
        id = data.getStringExtra(EXTRA_ID);
        idToken = data.getStringExtra(EXTRA_ID_TOKEN);
        email = data.getStringExtra(EXTRA_EMAIL);
        displayName = data.getStringExtra(EXTRA_DISPLAY_NAME);
        givenName = data.getStringExtra(EXTRA_GIVEN_NAME);
        familyName = data.getStringExtra(EXTRA_FAMILY_NAME);
    }

    static GoogleSignInAccount from(Intent data) {
        return new GoogleSignInAccount(data);
    }

    void putInto(Intent intent) {
        intent.putExtra(EXTRA_ID, id).putExtra(EXTRA_ID_TOKEN, idToken).putExtra(EXTRA_EMAIL, email)
                .putExtra(EXTRA_DISPLAY_NAME, displayName).putExtra(EXTRA_GIVEN_NAME, givenName)
                .putExtra(EXTRA_FAMILY_NAME, familyName);
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getFamilyName() {
        return familyName;
    }
}
