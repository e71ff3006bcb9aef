/*
 * Runs as a task that builds the dialog from the controller's display context. The message comes
 * from that context's resource provider. OK calls resume() and Cancel calls cancel() on the same
 * controller.
 */
package ch.datatrans.payment.android;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Asks the user, after a network failure, whether to retry the payment step or to cancel.
 */
final class RetryPrompt implements Runnable {

    private final DatatransWebPayment controller;

    RetryPrompt(DatatransWebPayment controller, boolean retrying) {
        this.controller = controller;
    }

    @Override
    public void run() {
        DisplayContext display = DatatransWebPayment.getDisplayContext(controller);
        Context context = display.getContext();
        // setCancelable(false) blocks dismissing with back or an outside tap, so the dialog closes
        // only through one of its two buttons.
        new AlertDialog.Builder(context)
                .setMessage(display.getResourceProvider().getNWIndicatorMessageText(context))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> controller.resume())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> controller.cancel())
                .setCancelable(false)
                .show();
    }
}
