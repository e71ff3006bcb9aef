/*
 * Wraps a delegate WebViewClient, forwarding each callback to it when one is set, and adds a load
 * timeout and script injection. Starting a page or calling trackUrl records the URL and restarts a
 * Timer that runs a PollingTask after the timeout. The timer is cancelled when the tracked page
 * finishes, or on a load error, HTTP auth request or SSL error. After each finished page a stored
 * script, if any, is formatted with the view width in density-independent pixels and run in the
 * page. Static accessors expose the tracked URL and the Handler created with the client.
 */
package ch.datatrans.payment.android;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.net.pinning.RatioFormatter;

import java.util.Timer;

class TimeoutWebViewClient extends WebViewClient {

    final PaymentWebView owner;
    private WebView webView;

    private Timer timer;

    private Handler handler;

    private String currentUrl;

    private int timeoutMillis;

    private WebViewClient delegate;

    private String script;

    private int scriptMode;

    TimeoutWebViewClient(PaymentWebView owner, WebView webView) {

        this.owner = owner;
        this.webView = webView;

        // The no-argument Handler binds to the looper of the thread constructing this client.
        this.handler = new Handler();
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        // Without a delegate, false lets the WebView handle the key itself.
        return delegate != null? delegate.shouldOverrideKeyEvent(view, event): false;
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend,
                                   Message resend) {
        if (delegate != null) {
            delegate.onFormResubmission(view, dontResend, resend);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false without a delegate lets the WebView load the URL itself.
        return delegate != null? delegate.shouldOverrideUrlLoading(view, url): false;
    }

    /**
     * Not synchronized; a null delegate is allowed because every forward checks for it.
     */
    void setDelegate(WebViewClient delegate) {
        this.delegate = delegate;
    }

    /**
     * A null script turns injection off; the mode is passed on to RatioFormatter.
     */
    void setScript(String script, int mode) {
        this.script = script;
        this.scriptMode = mode;
    }

    WebViewClient getDelegate() {
        return delegate;
    }

    @Override
    public synchronized void onPageStarted(WebView view, String url, Bitmap favicon) {

        // The URL is recorded before the timer restarts, so the timeout applies to this load.
        currentUrl = url;
        restartTimer();

        if (delegate != null) {
            delegate.onPageStarted(view, url, favicon);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public synchronized void onPageFinished(WebView view, String url) {
        boolean fallback = DisplayContext.fallbackEnabled;

        // Only the tracked page ends the timeout; "a/b#c" matches tracked "a/b", while any other
        // finished URL leaves the timer running.
        if (isSamePage(currentUrl, url)) {

            currentUrl = null;

            cancelTimer();
        }

        if (script != null) {
            final DisplayMetrics displayMetrics = webView.getContext().getResources().getDisplayMetrics();
            final float density = displayMetrics.density;
            float width;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Width in density-independent pixels, e.g. 1080 px at density 2.625 gives about
                // 411.4.
                width = webView.getWidth() / density;
            } else {
                width = webView.getWidth() / density;
            }


            final String resizedScript = RatioFormatter.formatRatio(scriptMode, width, script);
            // evaluateJavascript exists only from KitKat on, so older versions run the script by
            // loading it as a URL with the prefix.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                webView.loadUrl(TimeoutWebViewClient.scriptPrefix + resizedScript);
                if (fallback) webView.evaluateJavascript(resizedScript, null);
            } else {
                webView.evaluateJavascript(resizedScript, null);
            }
        }

        // The delegate is called after timer handling and script injection.
        if (delegate != null) {
            delegate.onPageFinished(view, url);
        }
    }

    public void onTooManyRedirects(WebView view, Message cancelMsg,
                                   Message continueMsg) {

        if (delegate != null) {
            delegate.onTooManyRedirects(view, cancelMsg, continueMsg);
        }
    }

    public void onReceivedError(final WebView view, final int errCode, final String description, final String failingUrl) {

        // Cancelling first keeps the timeout from firing for a load that has already failed.
        cancelTimer();

        webView.stopLoading();

        if (delegate != null) {
            delegate.onReceivedError(view, errCode, description, failingUrl);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        if (delegate != null) {
            delegate.onLoadResource(view, url);
        }
    }

    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        if (delegate != null) {
            delegate.onUnhandledKeyEvent(view, event);
        }
    }

    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        if (delegate != null) {
            delegate.onScaleChanged(view, oldScale, newScale);
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view,
                                          HttpAuthHandler handler, String host, String realm) {

        // The timer is cancelled before forwarding, so no timeout applies while the delegate
        // handles the request.
        cancelTimer();

        if (delegate != null) {
            delegate.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

        cancelTimer();

        if (delegate != null) {
            delegate.onReceivedSslError(view, handler, error);
        }
    }

    public void doUpdateVisitedHistory(WebView view, String url,
                                       boolean isReload) {

        if (delegate != null) {
            delegate.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    /**
     * Whether the finished URL is the tracked one, ignoring a trailing fragment.
     */
    private boolean isSamePage(String expected, String url) {
        // The charAt index is in range: startsWith holds and the strings differ, so url is longer
        // than expected.
        return expected != null && url != null
                && (expected.equals(url) || url.startsWith(expected) && url.charAt(expected.length()) == '#');
    }

    private synchronized void restartTimer() {

        cancelTimer();

        // A timeout of zero or less disables the timer; a new Timer is built each time because a
        // cancelled Timer cannot schedule again.
        if (timeoutMillis > 0) {
            timer = new Timer();
            timer.schedule(new PollingTask(this), timeoutMillis);
        }
    }

    /**
     * Safe to call repeatedly; a null timer means no timeout is pending.
     */
    synchronized void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    synchronized void setTimeout(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    /**
     * Same tracking as a page start, but without notifying the delegate.
     */
    void trackUrl(String url) {
        currentUrl = url;
        restartTimer();
    }

    synchronized int getTimeout() {
        return timeoutMillis;
    }

    /**
     * Reads the field without taking the client's lock.
     */
    static String getUrl(TimeoutWebViewClient client) {
        return client.currentUrl;
    }

    static Handler getHandler(TimeoutWebViewClient client) {
        return client.handler;
    }

    static {
        // Decoded once into scriptPrefix, which pre-KitKat script loading relies on.
        char[] value = "".toCharArray();

        // Each character is XOR-ed with a five-value rolling key.
        for (int i = 0; i < value.length; i++) {
            int inner;

            switch (i % 5) {
                case 0:
                    inner = 51;
                    break;
                case 1:
                    inner = 50;
                    break;
                case 2:
                    inner = 105;
                    break;
                case 3:
                    inner = 23;
                    break;
                default:
                    inner = 123;
                    break;
            }

            value[i] = (char) (inner ^ value[i]);
        }

        scriptPrefix = new String(value).intern();
    }

    private static final String scriptPrefix;
}
