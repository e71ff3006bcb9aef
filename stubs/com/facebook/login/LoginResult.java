// Stand-in for the Facebook SDK's LoginResult: the user who logged in, as the login result's extras
// name them.
package com.facebook.login;

public class LoginResult {

    public static final String EXTRA_USER_ID = "facebookLogin.userId";
    public static final String EXTRA_EMAIL = "facebookLogin.email";
    public static final String EXTRA_NAME = "facebookLogin.name";

    private final String userId;
    private final String email;
    private final String name;

    public LoginResult(String userId, String email, String name) {
        this.userId = userId;
        this.email = email;
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }
}
