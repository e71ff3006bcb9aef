package ch.datatrans.payment.android;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The progress dialog shown while the payment is busy. It may be shown and hidden from any
 * thread; running it dismisses it.
 */
final class ProgressOverlay extends ProgressDialog implements Runnable {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    ProgressOverlay(Context context, String message) {
        super(context);
        setMessage(message);
    }

    @Override
    public void show() {
        mainHandler.post(() -> super.show());
    }

    @Override
    public void hide() {
        mainHandler.post(() -> super.hide());
    }

    @Override
    public void run() {
        dismiss();
    }
}
