package ch.datatrans.payment.android;

import android.content.Context;

/**
 * Gives the texts the payment display shows.
 */
public interface IResourceProvider {

    /**
     * @return the message shown while the payment waits for the network
     */
    String getNWIndicatorMessageText(Context context);
}
