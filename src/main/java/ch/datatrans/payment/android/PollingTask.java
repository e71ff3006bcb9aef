package ch.datatrans.payment.android;

import java.util.TimerTask;

/**
 * Timer task that cancels the client's timer and, if a URL is still set,
 * posts a {@link PollRunnable} to the client's handler.
 */
class PollingTask extends TimerTask {
	/**
	 * The client we are observing.
	 */
    final TimeoutWebViewClient timeoutWebViewClient;
    
    PollingTask(TimeoutWebViewClient timeoutWebViewClient) {
        super();
        this.timeoutWebViewClient = timeoutWebViewClient;
    }

	@Override
    public void run() {
    	// Get client instance.
    	final TimeoutWebViewClient client=this.timeoutWebViewClient;
        synchronized (client) {
        	// Stop current timer.
        	client.cancelTimer();
        	// Post the poll runnable if a URL is still set.
        	if (TimeoutWebViewClient.getUrl(client)!=null) {
                final Runnable runnable=new PollRunnable(this);
                TimeoutWebViewClient.getHandler(client).post(runnable);
        	}
        }
    }
}
