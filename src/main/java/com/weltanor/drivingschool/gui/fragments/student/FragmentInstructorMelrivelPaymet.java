/*
 * Collects an amount and a currency and starts a payment through PaymentController. When the view
 * is created, the currency label gets the first entry of the controller's currency array. The
 * amount field is set to show no symbol, with '.' as the group divider and ',' as the decimal
 * divider. The pay button validates both inputs; when they pass, the controller receives the
 * activity, then the parsed amount and the upper-cased currency text. A dialog lets the user
 * replace the currency label.
 */
package com.weltanor.drivingschool.gui.fragments.student;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.controllers.PaymentController;
import com.weltanor.drivingschool.gui.adapters.SimpleRecyclerAdapter;
import com.weltanor.drivingschool.utils.PopupUtils;

import faranjit.currency.edittext.CurrencyEditText;

public class FragmentInstructorMelrivelPaymet extends Fragment {

    @BindView(R.id.cet_amount)
    CurrencyEditText cetAmount;
    @BindView(R.id.tv_currency)
    TextView tvCurrency;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.melrivel_payment_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first currency in the controller's array is the preselected value.
        tvCurrency.setText(PaymentController.getInstance().getCurrencyArray()[0]);
        cetAmount.showSymbol(false);
        cetAmount.setGroupDivider('.');
        cetAmount.setMonetaryDivider(',');
    }

    private boolean validate() {
        boolean isValidate = true;

        // An empty field, or an amount the controller converts to 0, is refused. The currency
        // check below still runs, so both errors can show together.
        if (TextUtils.isEmpty(cetAmount.getText().toString()) || PaymentController.getInstance().getAmountFromShowingValue(cetAmount) == 0) {
            cetAmount.setError(getString(R.string.amount_not_valid));
            cetAmount.requestFocus();
            isValidate = false;
        }
        // The label is checked in upper case, so a lower-case code passes if its upper-case form
        // is valid.
        if (TextUtils.isEmpty(tvCurrency.getText().toString()) || !PaymentController.getInstance().isCurrencyValid(tvCurrency.getText().toString().toUpperCase())) {
            tvCurrency.setError(getString(R.string.enter_correct_currency));
            tvCurrency.requestFocus();
            isValidate = false;
        }
        return isValidate;
    }

    @OnClick(R.id.pay_btn)
    void onPayBtnClick() {
        if (validate()) {
           startPayment();
        }
    }

    @OnClick(R.id.tv_currency)
    void onCurrencyClicked() {
        PopupUtils.showDialogSelectCurrency(getActivity(), new SimpleRecyclerAdapter.AdapterItemClick() {
            @Override
            public void onItemClick(int position, String value) {
                // Only the label changes here; the value is checked and used only when pay is
                // clicked.
                tvCurrency.setText(value);
            }
        });
    }


    private void startPayment() {
        // The same conversion validation used, so the amount sent is the non-zero value that
        // passed.
        int value = PaymentController.getInstance().getAmountFromShowingValue(cetAmount);
        // The activity is handed to the controller before the transaction is started.
        PaymentController.getInstance().setActivity(getActivity());
        PaymentController.getInstance().prepareAndStartTransaction(value, tvCurrency.getText().toString().toUpperCase());
    }
}
