/*
 * Callback pair for one API call, each side given the call's ResponseResult.
 */
package com.weltanor.drivingschool.apiSwagger;

import com.weltanor.drivingschool.models.ResponseResult;

public interface ApiListener {
    void onAPICallSuccess(ResponseResult result);

    void onAPICallFail(ResponseResult result);
}
