/*
 * Checks that an HTTP 406 from the social login endpoint reaches ApiListener.onAPICallFail
 * carrying code 406. The test answers from a JDK HttpServer on a free loopback port, and the base
 * path system property points ApiController at it. tearDown stops that server and clears the
 * property so later tests do not use it. The callback is delivered through the main looper, so the
 * test alternates sleeping and idling until it lands.
 */
package com.weltanor.drivingschool.apiSwagger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.weltanor.drivingschool.models.GoogleLoginDetailsLocalModel;
import com.weltanor.drivingschool.models.RequestParameters;
import com.weltanor.drivingschool.models.ResponseResult;
import com.weltanor.drivingschool.utils.CallSource;

import io.swagger.client.ApiInvoker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;

/**
 * An unknown social account (406) reaches the listener's failure callback with its code, which is
 * what opens the sign-up dialog after a Google or Facebook login.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiControllerTest {

    /**
     * Created inside the test and stopped in tearDown.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty(ApiInvoker.BASE_PATH_PROPERTY);
    }

    @Test
    public void googleLogin406ReachesOnApiCallFail() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/user/login/google", exchange -> {
            // A response length of -1 sends the 406 with no body, so only the status reaches the
            // client.
            exchange.sendResponseHeaders(406, -1);
            exchange.close();
        });
        server.start();
        // Must be set before the call so the request goes to this server's port.
        System.setProperty(ApiInvoker.BASE_PATH_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());

        final ResponseResult[] failed = new ResponseResult[1];
        GoogleLoginDetailsLocalModel google = new GoogleLoginDetailsLocalModel();
        google.setPersonEmail("new@example.com");
        google.setPersonId("g-1");
        ApiController.getInstance().apiUserLoginGooglePost(new RequestParameters(CallSource.ACTIVITY, null), google,
                new ApiListener() {
                    @Override
                    public void onAPICallSuccess(ResponseResult result) {
                        // Throws instead of recording a result, so a 406 reported as success
                        // leaves failed[0] empty.
                        throw new AssertionError("406 reported as success");
                    }

                    @Override
                    public void onAPICallFail(ResponseResult result) {
                        failed[0] = result;
                    }
                });
        // Up to 200 rounds of 25 ms, about 5 seconds, each followed by idling the main looper so a
        // posted callback can run. The loop stops as soon as failed[0] is set.
        for (int i = 0; i < 200 && failed[0] == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull("no failure callback", failed[0]);
        // The result's error code carries the HTTP status the server sent.
        assertEquals(406, failed[0].getResponseErrorCode());
    }
}
