/*
 * Links the payment to the external payment app. It hands a service-issued code to the app SDK on
 * the activity's UI thread, with itself as the listener, and maps the app's result back onto the
 * controller. Success restarts the controller; a missing app and any other result fail it.
 */
package ch.datatrans.payment.android;

import android.app.Activity;

import ch.datatrans.payment.BusinessException;
import ch.datatrans.payment.MELRIVELNotInstalledException;
import ch.datatrans.payment.PaymentMethodType;
import ch.melrivel.payment.sdk.Melrivel;
import ch.melrivel.payment.sdk.MelrivelEnvironment;
import ch.melrivel.payment.sdk.MelrivelListener;
import ch.melrivel.payment.sdk.MelrivelPayResult;

/**
 * Hands the code of a started payment or registration to the payment app, then continues the
 * payment on success or fails it with the app's result.
 */
final class MelrivelHandler implements MelrivelListener {

    private final DatatransWebPayment controller;
    private final MelrivelEnvironment environment;

    MelrivelHandler(DatatransWebPayment controller, MelrivelEnvironment environment) {
        this.controller = controller;
        // A null environment falls back to PROD.
        this.environment = environment != null ? environment : MelrivelEnvironment.PROD;
    }

    /**
     * Both hand-offs go through runOnUiThread, so they may be called from a background thread.
     */
    void payWithCode(final Activity activity, final String code) {
        activity.runOnUiThread(() -> Melrivel.create(environment).payWithCode(code, this, activity));
    }

    void registerWithCode(final Activity activity, final String code) {
        activity.runOnUiThread(() -> Melrivel.create(environment).registerForUOF(code, this, activity));
    }

    @Override
    public void onResult(MelrivelPayResult result) {
        if (result == MelrivelPayResult.TW_B_SUCCESS) {
            controller.restart();
        } else if (result == MelrivelPayResult.TW_B_APP_NOT_INSTALLED) {
            controller.handleFailure(new MELRIVELNotInstalledException());
        } else {
            // Any other outcome becomes a refusal that carries the result's name as its message,
            // code -1 and the MELRIVEL method type.
            controller.handleFailure(new BusinessException(result.name(), -1, PaymentMethodType.MELRIVEL));
        }
    }
}
