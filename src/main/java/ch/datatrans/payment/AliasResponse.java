package ch.datatrans.payment;

/**
 * The answer to a status request: the authorization id and whether the payment needs the
 * web page (e.g. a card check by the issuer).
 */
final class AliasResponse {

    private final String authorizationId;
    private final boolean redirectRequired;

    AliasResponse(String authorizationId, boolean redirectRequired) {
        this.authorizationId = authorizationId;
        this.redirectRequired = redirectRequired;
    }

    String getAuthorizationId() {
        return authorizationId;
    }

    boolean isRedirectRequired() {
        return redirectRequired;
    }
}
