/*
 * Runs one card payment from start to finish. It starts the service stub and stores the stub's URL
 * in the activity's preferences. It then builds a payment and a card, starts a
 * PaymentProcessAndroid, and pumps the Robolectric main looper until the process reaches a final
 * state. Last, it prints the outcome and stops the stub.
 */
package ch.datatrans.payment.example;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ch.datatrans.payment.BusinessException;
import ch.datatrans.payment.Payment;
import ch.datatrans.payment.PaymentMethodCreditCard;
import ch.datatrans.payment.PaymentMethodType;
import ch.datatrans.payment.PaymentProcessState;
import ch.datatrans.payment.android.DisplayContext;
import ch.datatrans.payment.android.PaymentProcessAndroid;
import ch.datatrans.payment.stub.PaymentServiceStub;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * A card payment through the payment library's public API: a PaymentProcessAndroid shown in a
 * DisplayContext over an activity, run under Robolectric against the payment service stand-in,
 * which declines every charge. Run with: mvn -B -q test -Dtest=CardPaymentExample
 */
@RunWith(RobolectricTestRunner.class)
public class CardPaymentExample {

    @Test
    public void payByCard() throws Exception {
        PaymentServiceStub service = PaymentServiceStub.start(0);
        // setup() takes the activity through create, start and resume, so the DisplayContext gets
        // a live, resumed activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the library's return-url setting; its preferences name and key are hidden strings, empty here
        activity.getSharedPreferences("", Context.MODE_PRIVATE).edit().putString("", service.getUrl()).commit();

        // The amount is in the currency's smallest unit, so 9500 is CHF 95.00. The null parameters
        // become an empty map inside Payment.
        Payment payment = new Payment("merchant", "order-42", "CHF", 9500, null, null);
        PaymentMethodCreditCard card = new PaymentMethodCreditCard(PaymentMethodType.VISA,
                "4111111111111111", 2030, 12, 123, "A. Driver");
        PaymentProcessAndroid process = new PaymentProcessAndroid(
                new DisplayContext(context -> "Connecting to the payment service", activity), payment, card);
        // The listener runs on every state change, so each step of the process is printed as it
        // happens.
        process.addStateListener(p -> System.out.println("state: " + p.getState()));
        process.start();

        // Loops until COMPLETED, ERROR or CANCELED. idle() runs the tasks posted to the main
        // looper, which this thread must drain itself. The short sleep lets background work move
        // on between rounds.
        while (process.getState() != PaymentProcessState.COMPLETED && process.getState() != PaymentProcessState.ERROR
                && process.getState() != PaymentProcessState.CANCELED) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A CANCELED process matches neither branch and prints nothing.
        if (process.getState() == PaymentProcessState.COMPLETED) {
            System.out.println("paid: transaction " + process.getTransactionId()
                    + ", card alias " + process.getAliasPaymentMethod().getAlias());
        } else if (process.getState() == PaymentProcessState.ERROR) {
            Exception e = process.getException();
            // A refusal from the service shows its error code; any other exception is printed
            // through its toString.
            System.out.println("not paid: " + (e instanceof BusinessException
                    ? "refused with code " + ((BusinessException) e).getErrorCode() : e));
        }
        service.stop();
    }
}
