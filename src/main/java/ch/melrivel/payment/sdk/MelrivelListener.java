package ch.melrivel.payment.sdk;

/**
 * Told of the result of a payment or registration handed to the payment app.
 */
public interface MelrivelListener {

    void onResult(MelrivelPayResult result);
}
