package com.weltanor.drivingschool.models;

/**
 * Result of one API call as handed to an ApiListener: the response object on success, the
 * server's error code and message on failure. The code stays 0 when the call failed without one.
 */
public class ResponseResult {
    private Object responseObject;
    private int responseErrorCode;
    private String responseErrorMessage;

    public Object getResponseObject() {
        return responseObject;
    }

    public void setResponseObject(Object responseObject) {
        this.responseObject = responseObject;
    }

    public int getResponseErrorCode() {
        return responseErrorCode;
    }

    public void setResponseErrorCode(int responseErrorCode) {
        this.responseErrorCode = responseErrorCode;
    }

    public void setResponseErrorMessage(String responseErrorMessage) {
        this.responseErrorMessage = responseErrorMessage;
    }
}
