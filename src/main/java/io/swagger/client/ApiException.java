package io.swagger.client;

/**
 * Thrown when the server answers with a status outside 2xx. The code is the HTTP status.
 */
public class ApiException extends Exception {
  private final int code;

  public ApiException(int code, String message) {
    super(message);
    this.code = code;
  }

  public int getCode() {
    return code;
  }
}
