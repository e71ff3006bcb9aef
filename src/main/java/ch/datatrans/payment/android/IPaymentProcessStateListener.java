package ch.datatrans.payment.android;

/**
 * Told of each state change of a {@link PaymentProcessAndroid}.
 */
public interface IPaymentProcessStateListener {

    void onStateChanged(PaymentProcessAndroid process);
}
