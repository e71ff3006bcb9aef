/*
 * Drives the instructor's payment screen: setup logs in as the instructor, leaves the welcome
 * screen once its greeting text has loaded, taps the payment row on the profile tab, waits for the
 * payment fragment to fill the holder, and keeps its amount and currency fields. Each test fills
 * those fields and presses pay through pay(), which clicks and then lets the app run for 100 ms.
 * The tests check field errors, toasts, the payment intent started for a result and, in the paid
 * case, the deposit read back from the server. The AppRun is started before each test and stopped
 * after it.
 */
package com.weltanor.drivingschool.payment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltanor.drivingschool.AppRun;
import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.apiSwagger.ApiController;
import com.weltanor.drivingschool.controllers.LoginController;
import com.weltanor.drivingschool.gui.fragments.instructor.FragmentInstructorProfile;
import com.weltanor.drivingschool.gui.fragments.student.FragmentInstructorMelrivelPaymet;
import com.weltanor.drivingschool.models.RequestParameters;
import com.weltanor.drivingschool.utils.CallSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.swagger.client.model.AccountModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The instructor's in-app payment from its screen, against the API server and payment service
 * stand-ins. The payment app is not on this machine; one test installs it as answering paid.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppPaymentTest {
    /**
     * Started fresh for each test and stopped in stop(); it launches the app and logs in.
     */
    private AppRun run;
    private FragmentActivity main;
    private TextView amount;
    private TextView currency;

    @Before
    public void openPaymentScreen() throws Exception {
        run = AppRun.start();
        run.launch();
        // The cast is needed because the tab pager and the payment fragment are found through the
        // support fragment manager.
        main = (FragmentActivity) run.login(AppRun.INSTRUCTOR, AppRun.INSTRUCTOR_PASSWORD);
        // the day's welcome screen is on top; Back to the tabs once its schedule has come
        AppRun.until(() -> ((TextView) main.findViewById(R.id.tv_greeting_message)).length() > 0);
        // After Back, the 300 ms settle lets the fragment transaction land before the pager is
        // looked up in the holder.
        main.onBackPressed();
        AppRun.settle(300);
        // The holder shows a pager, and its child fragments are the tabs; the payment row is
        // clicked only on the profile tab.
        Fragment pager = main.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
        for (Fragment tab : pager.getChildFragmentManager().getFragments()) {
            if (tab instanceof FragmentInstructorProfile) {
                tab.getView().findViewById(R.id.rl_instructor_melrivel_payment).performClick();
            }
        }
        AppRun.until(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_holder)
                instanceof FragmentInstructorMelrivelPaymet);
        amount = main.findViewById(R.id.cet_amount);
        currency = main.findViewById(R.id.tv_currency);
    }

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void emptyOrZeroAmountAndUnknownCurrencyAreRefused() {
        // The toast count is taken first, so the last assertion shows that neither refused press
        // showed a toast.
        int toasts = ShadowToast.shownToastCount();
        // CHF is the currency the screen starts with; with the amount left empty, only the amount
        // gets an error.
        assertEquals("CHF", currency.getText().toString());
        pay();
        assertEquals(main.getString(R.string.amount_not_valid), amount.getError());
        assertNull(currency.getError());

        // The error is cleared first, so assertNotNull proves that the second press set it again,
        // this time for the zero amount "000".
        amount.setError(null);
        amount.setText("000");
        currency.setText("XYZ");
        pay();
        assertNotNull(amount.getError());
        assertEquals(main.getString(R.string.enter_correct_currency), currency.getError());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void validPaymentEndsWithThePaymentAppNotInstalled() {
        // The field formats digits as cents with a comma, so 9500 reads "95,00".
        amount.setText("9500");
        assertEquals("95,00", amount.getText().toString());
        // Tapping the currency opens a list dialog, and pickInDialog taps the EUR row in it.
        currency.performClick();
        pickInDialog("EUR");
        pay();
        assertNull(amount.getError());
        assertNull(currency.getError());

        String message = main.getString(R.string.payment_app_not_installed);
        // until polls until the latest toast is the not-installed message, because in this test no
        // activity resolves the payment intent.
        assertTrue(AppRun.until(() -> message.equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void paymentPaidInThePaymentAppIsBookedAsTheInstructorsDeposit() {
        run.paymentService().setPaid(true);
        // the payment app, installed for this test only; its action is a hidden string, empty here
        ResolveInfo paymentApp = new ResolveInfo();
        paymentApp.activityInfo = new ActivityInfo();
        paymentApp.activityInfo.packageName = "payment.app";
        paymentApp.activityInfo.name = "payment.app.Pay";
        Intent payWithCode = new Intent("");
        // Registers the app so the package manager resolves payWithCode; the wait below then
        // matches the started intent with filterEquals.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(payWithCode, paymentApp);
        // 7035 is formatted as 70.35, the deposit amount checked at the end.
        amount.setText("7035");
        pay();

        // the payment app's request, past earlier starts of the app's screens and permission requests
        Intent[] request = new Intent[1];
        // getNextStartedActivityForResult removes each intent it returns, so earlier starts are
        // drained until one equals payWithCode.
        assertTrue(AppRun.until(() -> {
            ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
            request[0] = next == null ? null : next.intent;
            return request[0] != null && request[0].filterEquals(payWithCode);
        }));
        // Answers the matched request with RESULT_OK and an empty Intent, as a successful payment
        // app would.
        shadowOf(main).receiveResult(request[0], Activity.RESULT_OK, new Intent());
        String message = main.getString(R.string.successfully_added_deposit);
        assertTrue(AppRun.until(() -> message.equals(ShadowToast.getTextOfLatestToast())));
        // Reads the logged-in instructor's account from the server; its first deposit must be
        // 70.35 within 1e-9.
        AccountModel account = AppRun.call(l -> ApiController.getInstance().apiAccountInfoGet(
                new RequestParameters(CallSource.ACTIVITY, null),
                LoginController.getInstance().getLoginUserModel().getUserId(), l));
        assertEquals(70.35, account.getDeposits().get(0).getAmount(), 1e-9);
    }

    /** Taps the currency's row in the showing list dialog, as the user picks it. */
    private void pickInDialog(String text) {
        // Waits until a dialog is showing whose views include the text.
        AppRun.until(() -> ShadowDialog.getLatestDialog() != null
                && AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        View row = row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        // The matched TextView itself may have no listener, so the loop climbs to the nearest
        // ancestor that has one, which is the list row.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        AppRun.settle(100);
        // Confirms that the pick reached the currency field.
        assertEquals(text, currency.getText().toString());
    }

    /**
     * A depth-first search that returns the first TextView in child order whose text equals the
     * given string, or null if none does.
     */
    private static View row(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The loop condition skips children for views that are not ViewGroups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void pay() {
        main.findViewById(R.id.pay_btn).performClick();
        // The fixed 100 ms settle gives the click's validation time to run; later results are
        // waited for separately.
        AppRun.settle(100);
    }
}
