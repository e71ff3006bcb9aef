package ch.datatrans.payment.android;

import ch.datatrans.payment.PaymentCallback;
import ch.datatrans.payment.PaymentProcess;

/**
 * Passes the state changes of the controller on to the listeners of the process.
 */
final class ProcessCallbackAdapter implements PaymentCallback {

    private final PaymentProcessAndroid process;

    ProcessCallbackAdapter(PaymentProcessAndroid process) {
        this.process = process;
    }

    @Override
    public void onStateChanged(PaymentProcess controller) {
        for (IPaymentProcessStateListener listener : PaymentProcessAndroid.getStateListeners(process)) {
            listener.onStateChanged(process);
        }
    }
}
