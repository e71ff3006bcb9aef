package com.weltanor.drivingschool.models;

/**
 * Session token, user id and role of the logged-in user, as returned by the login calls.
 */
public class LoginUserModel {
    private String sessionToken;
    private Integer userId;
    private String userRole;

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }
}
