package ch.melrivel.payment.sdk;

/**
 * The payment app environment a payment runs in.
 */
public enum MelrivelEnvironment {
    PROD;

    public String getValue() {
        return name();
    }
}
