package ch.datatrans.payment.android;

/**
 * Posts the payment form to the web view, which shows the payment page.
 */
final class ResponseRunnable implements Runnable {

    private final DatatransWebPayment controller;
    private final String url;
    private final byte[] body;

    ResponseRunnable(DatatransWebPayment controller, String methodId, int methodCode, String url, byte[] body) {
        this.controller = controller;
        this.url = url;
        this.body = body;
    }

    @Override
    public void run() {
        DatatransWebPayment.getWebView(controller).postUrl(url, body);
    }
}
