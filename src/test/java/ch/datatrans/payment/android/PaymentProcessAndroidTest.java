/*
 * Robolectric tests that drive PaymentProcessAndroid against a local PaymentServiceStub. They
 * cover a card payment, an alias registration, a web payment shown in the container or in its own
 * dialog, and an app-based method. Each test checks the state the process ends in and, where a
 * view was added, that the container is emptied again. setUp gives every test a fresh stub and
 * activity, and tearDown stops the stub. Answers come on other threads, so await and idle
 * alternate running the main looper with short real sleeps until a final state appears.
 */
package ch.datatrans.payment.android;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ch.datatrans.payment.AliasPaymentMethodCreditCard;
import ch.datatrans.payment.AliasRequest;
import ch.datatrans.payment.BusinessException;
import ch.datatrans.payment.MELRIVELNotInstalledException;
import ch.datatrans.payment.Payment;
import ch.datatrans.payment.PaymentMethod;
import ch.datatrans.payment.PaymentMethodCreditCard;
import ch.datatrans.payment.PaymentMethodType;
import ch.datatrans.payment.PaymentProcessState;
import ch.datatrans.payment.stub.PaymentServiceStub;

import java.util.Arrays;
import java.util.concurrent.locks.LockSupport;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The payment library's flows through PaymentProcessAndroid against the payment service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentProcessAndroidTest {
    /**
     * Recreated for each test by setUp. Tests that expect a completed payment call setPaid(true)
     * first; without it the card test expects a decline.
     */
    private PaymentServiceStub service;
    private FrameLayout container;
    private DisplayContext display;
    /**
     * Shared by most tests: merchant, reference, currency CHF and amount 9500, with the last two
     * arguments null.
     */
    private final Payment payment = new Payment("merchant", "lesson-7", "CHF", 9500, null, null);

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the stub pick a free port, which getUrl then reports.
        service = PaymentServiceStub.start(0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        // the library's return-url setting; its preferences name and key are hidden strings, empty here
        activity.getSharedPreferences("", Context.MODE_PRIVATE).edit().putString("", service.getUrl()).commit();
        // The first argument maps any context to the text "No network". Web payment pages are
        // added as children of container, which the tests inspect through getChildCount.
        display = new DisplayContext(context -> "No network", container);
    }

    @After
    public void tearDown() {
        service.stop();
    }

    @Test
    public void cardPaymentIsDeclined() throws Exception {
        // card(12) is valid, but because setPaid was not called the process ends in ERROR. Its
        // exception is a BusinessException whose code is the stub's DECLINED.
        PaymentProcessAndroid process = new PaymentProcessAndroid(display, payment, card(12));
        process.start();

        assertEquals(PaymentProcessState.ERROR, await(process));
        assertEquals(PaymentServiceStub.DECLINED, ((BusinessException) process.getException()).getErrorCode());
    }

    @Test
    public void paidCardPaymentCompletes() throws Exception {
        service.setPaid(true);
        PaymentProcessAndroid process = new PaymentProcessAndroid(display, payment, card(12));
        process.start();

        assertEquals(PaymentProcessState.COMPLETED, await(process));
        assertNotNull(process.getAliasPaymentMethod().getAlias());
        // One more idle so a view removal posted to the main looper runs before the child count is
        // checked.
        idle();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void cardAliasIsRegistered() throws Exception {
        // An AliasRequest replaces the Payment, so card(7) is registered without paying. The
        // asserts expect the alias to keep the card's expiry, month 7 and year 2030.
        PaymentProcessAndroid process = new PaymentProcessAndroid(display, new AliasRequest("merchant", "CHF", card(7), true));
        process.start();

        assertEquals(PaymentProcessState.COMPLETED, await(process));
        AliasPaymentMethodCreditCard alias = (AliasPaymentMethodCreditCard) process.getAliasPaymentMethod();
        assertNotNull(alias.getAlias());
        assertEquals(7, alias.getExpiryDateMonth());
        assertEquals(2030, alias.getExpiryDateYear());
        idle();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void webPaymentShowsItsPageAndCancels() throws Exception {
        PaymentProcessAndroid process = new PaymentProcessAndroid(display, payment);
        process.start();
        // the page is posted to the web view, then the overlay shows while it loads
        for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof ProgressOverlay); i++) {
            idle();
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(container.getChildAt(0) instanceof PaymentWebView);
        // The web flow stays STARTED while its page is open; only cancel moves it on.
        assertEquals(PaymentProcessState.STARTED, process.getState());

        process.cancel();
        // Idling lets the posted removal of the web view run before the container is checked
        // empty.
        idle();
        assertEquals(PaymentProcessState.CANCELED, process.getState());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void webPaymentInItsOwnDialogShowsAndCancelsWithFallbackEnabled() throws Exception {
        // This flag is static, so the finally block resets it to keep it from leaking into later
        // tests in the same JVM.
        DisplayContext.fallbackEnabled = true;
        try {
            PaymentProcessAndroid process = new PaymentProcessAndroid(
                    new DisplayContext(context -> "No network", container.getContext()), payment);
            process.start();
            idle();
            assertTrue(ShadowDialog.getShownDialogs().get(0).isShowing());

            process.cancel();
            // There is no idle after cancel, so CANCELED is expected at once.
            assertEquals(PaymentProcessState.CANCELED, process.getState());
        } finally {
            DisplayContext.fallbackEnabled = false;
        }
    }

    @Test
    public void paymentOrAliasCanceledWhileItsRequestsRunStaysCanceled() throws Exception {
        service.setPaid(true);
        PaymentProcessAndroid paying = new PaymentProcessAndroid(display, payment, card(12));
        paying.getPaymentOptions().setSkipAuthorizationCompletion(true);
        PaymentProcessAndroid registering = new PaymentProcessAndroid(display, new AliasRequest("merchant", "CHF", card(7), true));
        for (PaymentProcessAndroid process : Arrays.asList(paying, registering)) {
            // the cancel's listener still runs as the service answers
            process.addStateListener(p -> {
                for (int i = 0; i < 100 && p.getState() == PaymentProcessState.CANCELED; i++) {
                    LockSupport.parkNanos(20_000_000);
                }
            });
            process.start();
            // cancel follows start with no idle in between, so the requests start began are still
            // in flight.
            process.cancel();
            assertEquals(PaymentProcessState.CANCELED, await(process));
        }
    }

    @Test
    public void webPaymentReturningToTheErrorPageFails() throws Exception {
        PaymentProcessAndroid process = new PaymentProcessAndroid(display, payment);
        process.start();
        WebView page = (WebView) container.getChildAt(0);
        // Feeds the web view client a page start at the service URL plus "error", as a redirect
        // there would, without any real navigation.
        shadowOf(page).getWebViewClient().onPageStarted(page, service.getUrl() + "error", null);

        assertEquals(PaymentProcessState.ERROR, await(process));
        assertTrue(process.getException() instanceof BusinessException);
    }

    @Test
    public void paymentAppPaymentEndsNotInstalled() throws Exception {
        PaymentProcessAndroid process = new PaymentProcessAndroid(display, payment, new PaymentMethod(PaymentMethodType.MELRIVEL));
        process.start();

        assertEquals(PaymentProcessState.ERROR, await(process));
        assertTrue(process.getException() instanceof MELRIVELNotInstalledException);
    }

    @Test
    public void invalidCardIsRefused() {
        // Both refusals come from the card constructor: month 13 is out of range, and the card
        // number is null.
        assertThrows(IllegalArgumentException.class, () -> card(13));
        assertThrows(IllegalArgumentException.class,
                () -> new PaymentMethodCreditCard(PaymentMethodType.VISA, null, 2030, 12, 123, "A. Driver"));
    }

    /**
     * Builds a VISA card expiring in 2030 with the given month; the test above expects month 13 to
     * make this constructor throw.
     */
    private static PaymentMethodCreditCard card(int month) {
        return new PaymentMethodCreditCard(PaymentMethodType.VISA, "4111111111111111", 2030, month, 123, "A. Driver");
    }

    /**
     * Up to 500 idle rounds, about 10 seconds of sleep, returning the first COMPLETED, ERROR or
     * CANCELED. After that it returns the current state, so the caller's assertEquals reports the
     * state the process got stuck in.
     */
    private static PaymentProcessState await(PaymentProcessAndroid process) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            PaymentProcessState state = process.getState();
            if (state == PaymentProcessState.COMPLETED || state == PaymentProcessState.ERROR
                    || state == PaymentProcessState.CANCELED) {
                return state;
            }
            idle();
        }
        return process.getState();
    }

    private static void idle() throws InterruptedException {
        // Runs the main looper's queued tasks, then sleeps 20 ms of real time so threads answering
        // from the service can post more work.
        shadowOf(getMainLooper()).idle();
        Thread.sleep(20);
    }
}
