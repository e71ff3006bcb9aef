/*
 * Runs DefaultApi.apiLessonPost against a local JDK HttpServer that records the request and
 * answers with fixed JSON. The server binds port 0, so the system picks a free port, and the test
 * sets ApiInvoker's base-path system property to it before the call; tearDown stops the server and
 * clears the property so later tests fall back to the default. The handler stores the method,
 * path, query, sessionToken header and the Gson-parsed body, which the test checks once the call
 * returns.
 */
package io.swagger.client.api;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import io.swagger.client.ApiInvoker;
import io.swagger.client.model.LessonModel;
import io.swagger.client.model.ModLesson;

import org.junit.After;
import org.junit.Test;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * A DefaultApi call reaches the server at the configured base path with its verb, path, query,
 * session token header and JSON body, and the JSON answer comes back as the model.
 */
public class DefaultApiTest {

    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty(ApiInvoker.BASE_PATH_PROPERTY);
    }

    @Test
    public void lessonPostSendsRequestAndParsesAnswer() throws Exception {
        // Arrays, because the handler lambda may only capture effectively final variables yet must
        // hand values back to the test.
        final String[] seen = new String[4];
        final ModLesson[] sentBody = new ModLesson[1];
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen[0] = exchange.getRequestMethod();
            seen[1] = exchange.getRequestURI().getPath();
            seen[2] = exchange.getRequestURI().getQuery();
            seen[3] = exchange.getRequestHeaders().getFirst("sessionToken");
            // Parsing the body back with Gson lets assertEquals compare it with the model that was
            // sent, through ModLesson's equals.
            sentBody[0] = new Gson().fromJson(
                    new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), ModLesson.class);
            byte[] answer = "{\"comment\":\"saved\",\"endDistance\":1250}".getBytes(StandardCharsets.UTF_8);
            // The content length is the byte count of the UTF-8 answer.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty(ApiInvoker.BASE_PATH_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());

        LessonModel lesson = new LessonModel();
        lesson.setStatus("finished");
        lesson.setStudentUserId(12);
        ModLesson body = new ModLesson();
        body.setLessonModel(lesson);
        body.setComment("good");

        ModLesson answer = new DefaultApi().apiLessonPost(body, 7, "tok-1");

        assertEquals("POST", seen[0]);
        assertEquals("/api/lesson", seen[1]);
        // The lesson id 7 travels in the query and tok-1 in the header, while the body carries the
        // model.
        assertEquals("lessonId=7", seen[2]);
        assertEquals("tok-1", seen[3]);
        assertEquals(body, sentBody[0]);
        assertEquals("saved", answer.getComment());
        // The JSON number 1250 must come back as the Long endDistance.
        assertEquals(Long.valueOf(1250), answer.getEndDistance());
    }
}
