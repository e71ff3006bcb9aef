package ch.datatrans.payment;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.net.pinning.HttpHelper;

/**
 * Tells the payment service, in the background, that a transaction is aborted.
 */
final class PaymentThread extends Thread {

    private final PaymentClient client;
    private final Payment payment;
    private final String authorizationId;

    PaymentThread(PaymentClient client, Payment payment, String authorizationId) {
        this.client = client;
        this.payment = payment;
        this.authorizationId = authorizationId;
    }

    @Override
    public void run() {
        try {
            String request = XmlCodec.buildAbortRequest(PaymentClient.extraParamsOf(client), payment, authorizationId);
            HttpHelper.post(new URL(PaymentClient.currentUrlOf(client)), XmlCodec.CONTENT_TYPE,
                    request.getBytes(StandardCharsets.UTF_8)).close();
        } catch (IOException | RuntimeException e) {
            // best effort: the payment has already failed or been cancelled on this side
        }
    }
}
