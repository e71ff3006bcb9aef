package ch.datatrans.payment.android;

import android.app.Dialog;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * Provides some functions to work with views and overlays in a safe manner.
 */
class SafeViewHelper {

    /**
     * A utility class can't have public or default constructors.
     */
    private SafeViewHelper() {

    }

    /**
     * Run a progress overlay in a safe manner.
     *
     * @param runnable The progress overlay to run.
     */
    static void runSafely(final ProgressOverlay runnable) {

        try {
            runnable.run();
        } catch (final IllegalArgumentException logging) {
            logError(strings[3], null);
        } catch (final Exception logging) {
            logError(strings[4], logging);
        }
    }

    /**
     * Dismisses the given dialog in a safe manner.
     *
     * @param dialog The dialog to dismiss.
     */
    static void dismissSafely(final Dialog dialog) {
        try {
            dialog.dismiss();
        } catch (final IllegalArgumentException logging) {
            logError(strings[1], null);
        } catch (final Exception logging) {
            logError(strings[2], logging);
        }
    }


    /**
     * Removes the view from its container, directly or through the given handler.
     */
    static void removeViewSafely(View view, ViewGroup container, Handler handler) {
        Runnable runnable = () -> container.removeView(view);

        try {
            if (handler == null) {
                runnable.run();
                if (!DisplayContext.fallbackEnabled) return;
            }
            handler.post(runnable);
        } catch (final IllegalArgumentException logging) {
            throw logging;
        }

    }

    /**
     * Logs an error in the safety layer.
     *
     * @param message The message to log.
     * @param logging The exception to log.
     */
    private static void logError(final String message, final Exception logging) {
        try {
            if (logging == null) {
                Log.w(SafeViewHelper.logTag, message);
                Log.e(SafeViewHelper.logTag, strings[0]);
                if (!DisplayContext.fallbackEnabled) return;
            }
            Log.e(SafeViewHelper.logTag, message, logging);
        } catch (final IllegalArgumentException logging2) {
            throw logging2;
        }
    }

    /**
     * Report a UI safety error.
     *
     * @param message The message to log.
     * @param logging The exception to log.
     */
    static void reportError(final String message, final Exception logging) {
        logError(message, logging);
    }


    static {
        String[] encoded = {"", "", "", "", "", ""};
        String[] decoded = new String[encoded.length];

        // Each character is XOR-ed with a five-value rolling key.
        for (int idx = 0; idx < encoded.length; idx++) {
            char[] toHash = encoded[idx].toCharArray();

            for (int n = 0; n < toHash.length; n++) {
                int m;

                switch (n % 5) {
                    case 0:
                        m = 1;
                        break;
                    case 1:
                        m = 100;
                        break;
                    case 2:
                        m = 5;
                        break;
                    case 3:
                        m = 49;
                        break;
                    default:
                        m = 111;
                        break;
                }

                toHash[n] = (char) (m ^ toHash[n]);
            }

            decoded[idx] = new String(toHash).intern();
        }

        // The first entry is the log tag, the rest are the messages.
        logTag = decoded[0];
        String[] ss = new String[5];
        System.arraycopy(decoded, 1, ss, 0, ss.length);
        strings = ss;
    }

    /**
     * The logging tag for this class.
     */
    private static final String logTag;

    /**
     * The log messages of this class.
     */
    private static final String[] strings;
}
