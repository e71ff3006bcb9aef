/*
 * Contract for a two-step task: runDoInBackgroundCode does blocking work on a string and may
 * throw, and runOnPostExecuteCode receives the resulting ResponseResult.
 */
package com.weltanor.drivingschool.apiSwagger;

import com.weltanor.drivingschool.models.ResponseResult;

import io.swagger.client.ApiException;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

public interface IAPIControllerHandler {
    void runOnPostExecuteCode(ResponseResult responseResult);

    void runDoInBackgroundCode(String string) throws InterruptedException, ExecutionException, TimeoutException, ApiException;
}
