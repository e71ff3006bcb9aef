/*
 * Handles the page-load callbacks of the payment web view and turns them into outcomes on the
 * shared DatatransWebPayment controller. onPageStarted parses the query of a special URL and,
 * depending on which success, cancel or error URL prefix it starts with, sends a request, cancels
 * or reports a failure. Each outcome first sets the controller's stopped flag and stops loading,
 * and checks run under a lock on the controller, so onPageFinished sees the same flag. Network and
 * SSL errors are reported as failures with an empty parameter map. Lookup keys and messages come
 * from the static string table.
 */
package ch.datatrans.payment.android;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ch.datatrans.payment.PaymentMethodType;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLException;

/**
 * This class is responsible for the communication with the web view - and most
 * notable, perceiving if the web view would like to communicate with us.
 */
class PaymentRedirectClient extends WebViewClient {

    /**
     * String table, decoded once when the class is loaded.
     */
    private static final String[] strings;

    /**
     * The controller that manages the current payment.
     */
    final DatatransWebPayment controller;

    @Override
    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        final boolean fallback = DisplayContext.fallbackEnabled;
        // Locking on the controller serializes this method with onPageFinished, so the stopped
        // flag and busy state are read and changed consistently.
        synchronized (controller) {
            final Map<String, String> params = parseParams(url);
            final String payMethod = params.get(strings[18]);

            // Once stopped is set by an earlier outcome, later page starts for this controller
            // skip all handling.
            if (PaymentWebView.isSpecialUrl(url) && !DatatransWebPayment.isStopped(controller)) {
                //Check for the success URL.
                if (url.startsWith(DatatransWebPayment.getSuccessUrl(controller))) {
                    // Setting stopped before any reporting means a page started during the report
                    // is ignored.
                    DatatransWebPayment.setStopped(controller, true);
                    view.stopLoading();

                    final String transactionId = params.get(strings[9]);

                    // Without a transaction id the success cannot be confirmed, so the failure is
                    // reported with every parsed parameter and the success path ends here.
                    if (transactionId == null) {
                        final Exception exc = new RuntimeException(strings[11]);
                        DatatransWebPayment.reportFailure(controller, exc, params);
                        return;
                    }

                    final String currency = params.get(strings[8]);
                    final String alias = params.get(strings[12]);
                    final String expiryYNumber = params.get(strings[14]);
                    Integer expiryYear;
                    // With fallback enabled a missing value is still parsed;
                    // Integer.parseInt(null) throws NumberFormatException, which leaves the year
                    // null.
                    if (expiryYNumber != null || fallback) {
                        try {
                            // A two-digit year is shifted into the 2000s, e.g. "25" becomes 2025;
                            // non-numeric text gives null.
                            expiryYear = Integer.parseInt(expiryYNumber) + 2000;
                        } catch (NumberFormatException e) {
                            expiryYear = null;
                        }
                    } else {
                        expiryYear = null;
                    }
                    final String expiryMNumber = params.get(strings[16]);
                    Integer expiryMonth;
                    if (expiryMNumber != null || fallback) {
                        try {
                            expiryMonth = Integer.parseInt(expiryMNumber);
                        } catch (NumberFormatException e) {
                            expiryMonth = null;
                        }
                    } else {
                        expiryMonth = null;
                    }
                    // Both values are appended, separated by a space: "a" and "b" give "a b", and
                    // only a mask "m" gives " m".
                    String testOnly = "";
                    final String testParam = params.get(strings[17]);

                    if (testParam != null) {
                        testOnly += testParam;
                    }

                    final String mask = params.get(strings[10]);

                    if (mask != null) {
                        testOnly += " " + mask;
                    }

                    //We have a confirmation URL!
                    DatatransWebPayment.sendRequest(controller, transactionId, payMethod, currency, alias, expiryYear, expiryMonth, testOnly, params);
                    // Without fallback the success outcome ends here, so neither the cancel and
                    // error checks nor setBusy run.
                    if (!fallback) return;
                }

                //Check for the cancel URL.
                if (url.startsWith(DatatransWebPayment.getCancelUrl(controller))) {
                    DatatransWebPayment.setStopped(controller, true);
                    view.stopLoading();
                    controller.cancel();
                    if (!fallback) return;
                }

                //Check for the error URL.
                if (url.startsWith(DatatransWebPayment.getErrorUrl(controller))) {
                    DatatransWebPayment.setStopped(controller, true);
                    view.stopLoading();
                    final Map<String, String> paramError = parseParams(url);

                    //Found an error URL.
                    final String errCode = paramError.get(strings[13]);

                    // -1 remains the code when the parameter is absent or not numeric; only the
                    // non-numeric case is logged.
                    int errCodeNumberValue = -1;
                    if (errCode != null) {
                        try {
                            errCodeNumberValue = Integer.parseInt(errCode);
                        } catch (NumberFormatException e) {
                            Log.e(strings[0], strings[15] + errCode);
                        }
                    }

                    // The payment method comes from the params parsed at the start, not from
                    // paramError.
                    final PaymentMethodType type = PaymentMethodType.fromIdentifier(payMethod);

                    final Exception exc = DatatransWebPayment.createError(controller, errCodeNumberValue, type);
                    DatatransWebPayment.reportFailure(controller, exc, paramError);
                    if (!fallback) return;
                }

                //At this point, all processing was done, therefore we can change the
                //page state.

                controller.setBusy(true);
            }
        }
    }

    /**
     * Parse the parameters of a given URL and return the value in a map.
     *
     * @param url The URL to parse.
     * @return The parsed parameters.
     */
    private Map<String, String> parseParams(final String url) {
        try {
            final Map<String, String> params = new HashMap<>();
            // URL accepts only known protocols, so a string without one raises
            // MalformedURLException, handled below.
            final String query = new URL(url).getQuery();

            // A URL without a query yields an empty, mutable map.
            if (query == null) return params;

            for (final String it : query.split("")) {
                final String[] parts = it.split("");

                // Pieces with fewer than two parts are dropped; otherwise the first part is the
                // key and the decoded second part is the value, and a later duplicate key
                // overwrites an earlier one.
                if (parts.length > 1) {
                    String value;
                    try {
                        value = URLDecoder.decode(parts[1], strings[2]);
                    } catch (final UnsupportedEncodingException e) {
                        // When decoding fails the raw text is kept, so the key is still stored.
                        value = parts[1];
                        Log.e(strings[0], strings[1] + parts[1]);
                    }

                    params.put(parts[0], value);
                }

                if (DisplayContext.fallbackEnabled) return params;
            }

            return params;
        } catch (final MalformedURLException e) {
            // The checked exception becomes an unchecked IllegalArgumentException, which
            // propagates out of the caller.
            throw new IllegalArgumentException(strings[3]);
        }
    }

    /**
     * The controller is both the lock object for the page callbacks and the target of every
     * reported outcome.
     */
    PaymentRedirectClient(final DatatransWebPayment controller) {
        this.controller = controller;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        // Any resource URL containing the marker aborts the payment; this runs without the
        // controller lock and without checking the stopped flag.
        if (url.contains(strings[6])) {
            DatatransWebPayment.setStopped(controller, true);
            view.stopLoading();
            DatatransWebPayment.abortWithMessage(controller, strings[7]);
        }
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        synchronized (controller) {
            // Busy is cleared and focus requested only for special URLs while no outcome has
            // stopped the payment.
            if (PaymentWebView.isSpecialUrl(url) && !DatatransWebPayment.isStopped(controller)) {
                controller.setBusy(false);
                view.requestFocusFromTouch();
            }
        }
    }

    @Override
    public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
        view.stopLoading();
        controller.setBusy(false);
        // The failed page is replaced by loading a fixed URL before the failure is reported.
        view.loadUrl(strings[4]);

        final Exception exc = DatatransWebPayment.createMessageError(controller, description);
        DatatransWebPayment.reportFailure(controller, exc, new HashMap<String, String>());
    }

    @Override
    public void onReceivedSslError(final WebView view, SslErrorHandler handler, final SslError error) {
        // Cancelling the handler rejects the certificate, so the page is not loaded; the SslError
        // text is appended to the message.
        handler.cancel();
        final SSLException exc = new SSLException(strings[5] + error.toString());
        DatatransWebPayment.reportFailure(controller, exc, new HashMap<String, String>());
    }

    static {
        // The table has 19 entries, matching the strings[0] to strings[18] lookups above.
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", ""
        };
        String[] ss = new String[encoded.length];

        // Each character is XOR-ed with a five-value rolling key.
        for (int idx = 0; idx < encoded.length; idx++) {
            char[] toHash = encoded[idx].toCharArray();

            for (int n = 0; n < toHash.length; n++) {
                int m;

                // Key choice cycles with position: character 7 gives 7 % 5 = 2, so it is combined
                // with 104.
                switch (n % 5) {
                    case 0:
                        m = 70;
                        break;
                    case 1:
                        m = 107;
                        break;
                    case 2:
                        m = 104;
                        break;
                    case 3:
                        m = 75;
                        break;
                    default:
                        m = 67;
                        break;
                }

                toHash[n] = (char) (m ^ toHash[n]);
            }

            ss[idx] = new String(toHash).intern();
        }

        strings = ss;
    }
}
