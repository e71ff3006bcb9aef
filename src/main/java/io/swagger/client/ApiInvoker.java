/*
 * Builds the URL from the base path, the given path and the non-null query pairs, then opens an
 * HttpURLConnection with 30-second connect and read timeouts. When a body is given, it is written
 * as Gson JSON; then the whole answer is read. A 2xx status returns the answer parsed into the
 * requested class. Any other status raises ApiException, a socket timeout becomes
 * TimeoutException, and other I/O errors become ExecutionException.
 */
package io.swagger.client;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

/**
 * Sends one JSON request over HttpURLConnection and reads the JSON answer with Gson.
 * The server address is the system property drivingschool.api.basePath, read on each call.
 */
public class ApiInvoker {
  public static final String BASE_PATH_PROPERTY = "drivingschool.api.basePath";
  public static final String DEFAULT_BASE_PATH = "http://localhost:8090";
  private static final int TIMEOUT_MILLIS = 30000;

  private final Gson gson = new Gson();

  /**
   * @param query name and value pairs sent as query parameters; null values are left out
   * @return the parsed answer, or null when the answer body is empty
   */
  public <T> T invokeAPI(String method, String path, Object body, String sessionToken, Class<T> returnType,
                         Object... query) throws ApiException, TimeoutException, ExecutionException {
    try {
      StringBuilder url = new StringBuilder(System.getProperty(BASE_PATH_PROPERTY, DEFAULT_BASE_PATH)).append(path);
      char separator = '?';
      // Elements are read as name, value pairs, so the array length must be even; the separator
      // turns to '&' only after a pair is written, e.g. (a, null, b, 2) gives ?b=2.
      for (int i = 0; i < query.length; i += 2) {
        if (query[i + 1] != null) {
          // URLEncoder uses form encoding (space as '+', a literal '+' as %2B), so replacing '+'
          // afterwards changes only spaces: "a b+c" becomes a%20b%2Bc.
          url.append(separator).append(query[i]).append('=')
              .append(URLEncoder.encode(String.valueOf(query[i + 1]), "UTF-8").replace("+", "%20"));
          separator = '&';
        }
      }
      HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
      connection.setConnectTimeout(TIMEOUT_MILLIS);
      connection.setReadTimeout(TIMEOUT_MILLIS);
      connection.setRequestMethod(method);
      connection.setRequestProperty("Accept", "application/json");
      if (sessionToken != null) {
        connection.setRequestProperty("sessionToken", sessionToken);
      }
      if (body != null) {
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        OutputStream out = connection.getOutputStream();
        out.write(gson.toJson(body).getBytes("UTF-8"));
        out.close();
      }
      int status = connection.getResponseCode();
      boolean success = status >= 200 && status < 300;
      // getErrorStream may return null when no error body was sent; read then yields an empty
      // string and the status line becomes the exception message.
      String answer = read(success ? connection.getInputStream() : connection.getErrorStream());
      String statusLine = connection.getResponseMessage();
      connection.disconnect();
      if (!success) {
        throw new ApiException(status, answer.isEmpty() ? statusLine : answer);
      }
      return answer.trim().isEmpty() ? null : gson.fromJson(answer, returnType);
    } catch (SocketTimeoutException e) {
      throw new TimeoutException(e.getMessage());
    } catch (IOException e) {
      throw new ExecutionException(e);
    }
  }

  private static String read(InputStream in) throws IOException {
    if (in == null) {
      return "";
    }
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    byte[] buffer = new byte[8192];
    for (int n; (n = in.read(buffer)) != -1; ) {
      bytes.write(buffer, 0, n);
    }
    in.close();
    return bytes.toString("UTF-8");
  }
}
