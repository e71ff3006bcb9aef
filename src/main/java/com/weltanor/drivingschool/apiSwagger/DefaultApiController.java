/*
 * Holds one shared DefaultApi client, created on the first getInstance call through a holder class
 * that the JVM initializes on first access.
 */
package com.weltanor.drivingschool.apiSwagger;

import io.swagger.client.api.DefaultApi;

public class DefaultApiController {

    private static class SingletonHelper {
        private static final DefaultApiController INSTANCE = new DefaultApiController();
    }

    private DefaultApi defaultApi;

    public static DefaultApiController getInstance() {
        return SingletonHelper.INSTANCE;
    }

    public DefaultApiController() {
        defaultApi = new DefaultApi();
    }

    public DefaultApi getDefaultApi() {
        return defaultApi;
    }

}
