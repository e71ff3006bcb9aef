package ch.datatrans.payment;

/**
 * The answer to a started payment or alias request: the authorization id and the data
 * (the code) handed to the payment app.
 */
final class RequestResult {

    private final String authorizationId;
    private final String data;

    RequestResult(String authorizationId, String data) {
        this.authorizationId = authorizationId;
        this.data = data;
    }

    String getAuthorizationId() {
        return authorizationId;
    }

    String getData() {
        return data;
    }
}
