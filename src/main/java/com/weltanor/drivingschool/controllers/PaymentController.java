/*
 * Keeps one activity and one pending payment model as singleton state. setActivity must run before
 * prepareAndStartTransaction, which fills the model and starts a payment process with this object
 * as both state listener and resource provider. State changes are handled on the activity's main
 * thread. A completed payment stores the transaction id and posts the deposit with the logged-in
 * user's id, while errors and cancels only show toasts. Amounts travel as ints in the smallest
 * unit and are stored in the model divided by 100.
 */
package com.weltanor.drivingschool.controllers;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.weltanor.drivingschool.Application;
import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.apiSwagger.ApiController;
import com.weltanor.drivingschool.apiSwagger.ApiListener;
import com.weltanor.drivingschool.models.PaymentModelLocal;
import com.weltanor.drivingschool.models.RequestParameters;
import com.weltanor.drivingschool.models.ResponseResult;
import com.weltanor.drivingschool.models.adapters.LocalToSwagger;
import com.weltanor.drivingschool.utils.CallSource;

import java.text.ParseException;
import java.util.Arrays;

import ch.datatrans.payment.MELRIVELNotInstalledException;
import ch.datatrans.payment.Payment;
import ch.datatrans.payment.PaymentMethod;
import ch.datatrans.payment.PaymentMethodType;
import ch.datatrans.payment.PaymentProcessState;
import ch.datatrans.payment.android.DisplayContext;
import ch.datatrans.payment.android.IPaymentProcessStateListener;
import ch.datatrans.payment.android.IResourceProvider;
import ch.datatrans.payment.android.PaymentProcessAndroid;
import faranjit.currency.edittext.CurrencyEditText;

/**
 * Starts in-app payments through the payment app and reports a completed one to the server as a
 * cashless deposit of the logged-in user. The merchant and the currencies are resource settings.
 */
public class PaymentController implements IPaymentProcessStateListener, IResourceProvider {

    /**
     * Holder class, so INSTANCE is created when getInstance first touches it, and class loading
     * makes that creation thread-safe.
     */
    private static class SingletonHelper {
        private static final PaymentController INSTANCE = new PaymentController();
    }

    public static final String TAG = PaymentController.class.getSimpleName();

    /**
     * Set through setActivity and used for strings, toasts and runOnUiThread, so it must be
     * non-null before a payment starts or a state change arrives.
     */
    private FragmentActivity activity;
    /**
     * Only one model is kept: each prepareAndStartTransaction replaces it, and onStateChanged and
     * reportDeposit always read the current one.
     */
    private PaymentModelLocal paymentModelLocal;

    private PaymentController() {
        // Exists only to defeat instantiation.
    }

    public static PaymentController getInstance() {
        return SingletonHelper.INSTANCE;
    }

    /**
     * The first currency is the default one.
     */
    public String[] getCurrencyArray() {
        // Reads through the application context, so it works without an activity but needs
        // Application.onCreate to have run.
        return Application.getAppContext().getResources().getStringArray(R.array.payment_currencies);
    }

    /**
     * The shown amount in the currency's smallest unit, or 0 when it can't be read.
     */
    public int getAmountFromShowingValue(CurrencyEditText currencyEditText) {
        try {
            // Rounding instead of casting keeps a product such as 1998.9999… at 1999. Values above
            // 21,474,836.47 don't fit in an int.
            return (int) Math.round(currencyEditText.getCurrencyDouble() * 100);
        } catch (ParseException e) {
            // An unreadable value gives 0, which callers can't tell apart from an entered zero.
            return 0;
        }
    }

    public boolean isCurrencyValid(String currency) {
        // Exact, case-sensitive match against the resource list.
        return Arrays.asList(getCurrencyArray()).contains(currency);
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void prepareAndStartTransaction(int amount, String currency) {
        paymentModelLocal = new PaymentModelLocal();
        // The model keeps major units, so 1250 is stored as 12.5, while the Payment below receives
        // the int 1250.
        paymentModelLocal.setAmount(amount / 100.0);
        paymentModelLocal.setCurrency(currency);
        // The current time in milliseconds serves as the reference number, so two starts in the
        // same millisecond would share it.
        paymentModelLocal.setRefno(String.valueOf(System.currentTimeMillis()));

        Payment payment = new Payment(activity.getString(R.string.payment_merchant_id),
                paymentModelLocal.getRefno(), currency, amount, null, null);
        // The display context pairs this controller, as resource provider, with the activity. That
        // is where the network retry dialog gets its message text.
        PaymentProcessAndroid process = new PaymentProcessAndroid(new DisplayContext(this, activity),
                payment, new PaymentMethod(PaymentMethodType.MELRIVEL));
        // The listener is added before start() so that no early state change is missed.
        process.addStateListener(this);
        process.start();
    }

    /**
     * The library calls this from its own thread, so the answer is handled on the main thread,
     * with the state of the call (a later one may have changed it by then).
     */
    @Override
    public void onStateChanged(final PaymentProcessAndroid process) {
        // The state is read here, on the calling thread, before the work is posted.
        final PaymentProcessState state = process.getState();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (state) {
                    case COMPLETED:
                        // The id must be in the model before reportDeposit converts the model, so
                        // this order matters.
                        paymentModelLocal.setUppTransactionId(Long.valueOf(process.getTransactionId()));
                        reportDeposit();
                        break;
                    case ERROR:
                        Exception exception = process.getException();
                        // A missing payment app gets its own message; for any other exception, its
                        // message is put into the generic failure text.
                        Toast.makeText(activity, exception instanceof MELRIVELNotInstalledException
                                ? activity.getString(R.string.payment_app_not_installed)
                                : activity.getString(R.string.payment_failed, exception.getMessage()),
                                Toast.LENGTH_LONG).show();
                        break;
                    // Any state not listed in this switch is ignored.
                    case CANCELED:
                        Toast.makeText(activity, R.string.payment_canceled, Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }

    private void reportDeposit() {
        // Posts with the logged-in user's id and the model converted by LocalToSwagger. The
        // outcome is only shown as a toast, with no retry.
        ApiController.getInstance().apiDepositCashlessPost(new RequestParameters(CallSource.ACTIVITY, null),
                LoginController.getInstance().getLoginUserModel().getUserId(),
                LocalToSwagger.getSwaggerModel(paymentModelLocal), new ApiListener() {
                    @Override
                    public void onAPICallSuccess(ResponseResult responseResult) {
                        Toast.makeText(activity, R.string.successfully_added_deposit, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAPICallFail(ResponseResult responseResult) {
                        Toast.makeText(activity, R.string.failed_to_send_request, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The payment library reads this through IResourceProvider, for example as the message of the
     * network retry dialog.
     */
    @Override
    public String getNWIndicatorMessageText(Context context) {
        return context.getString(R.string.payment_network_indicator);
    }
}
