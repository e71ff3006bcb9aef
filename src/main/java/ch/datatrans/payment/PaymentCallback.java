package ch.datatrans.payment;

/**
 * Told of each state change of a payment process.
 */
public interface PaymentCallback {

    void onStateChanged(PaymentProcess process);
}
