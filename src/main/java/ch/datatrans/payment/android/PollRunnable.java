package ch.datatrans.payment.android;

import android.webkit.WebViewClient;

/**
 * Reports a page that did not finish loading in time as a network error.
 */
final class PollRunnable implements Runnable {

    private final PollingTask task;

    PollRunnable(PollingTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        TimeoutWebViewClient client = task.timeoutWebViewClient;
        String url = TimeoutWebViewClient.getUrl(client);
        if (url != null) {
            client.onReceivedError(client.owner, WebViewClient.ERROR_TIMEOUT, url, url);
        }
    }
}
