/*
 * Records a deposit paid to an instructor for one student and sends it to the server. The student
 * id comes from the fragment arguments, the payment type from the spinner callback and the amount
 * from the currency field. Pressing pay validates the amount, shows the progress overlay and posts
 * an AmountModel through ApiController. On success, the overlay is hidden, the main pager replaces
 * the content and a confirmation appears. On failure, only the overlay is hidden and an error
 * message appears.
 */
package com.weltanor.drivingschool.gui.fragments.instructor;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.apiSwagger.ApiController;
import com.weltanor.drivingschool.apiSwagger.ApiListener;
import com.weltanor.drivingschool.gui.fragments.FragmentMainPager;
import com.weltanor.drivingschool.models.RequestParameters;
import com.weltanor.drivingschool.models.ResponseResult;
import com.weltanor.drivingschool.utils.CallSource;

import faranjit.currency.edittext.CurrencyEditText;

import io.swagger.client.model.AmountModel;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class FragmentInstructorCashPayment extends Fragment implements AdapterView.OnItemSelectedListener{

    /**
     * Stays 0 when the fragment has no arguments.
     */
    private long studentId;
    @BindView(R.id.cet_amount)
    CurrencyEditText cetAmount;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.progress_bar)
    RelativeLayout progressBar;
    private String paymentType;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.instructor_payment_screan_fragment, container, false);
        ButterKnife.bind(this, view);

        if(getArguments()!= null){
            // getLong returns 0 when the key is absent from a non-null bundle.
            studentId = getArguments().getLong("BUNDLE_STUDENT_ID");
        }

        spinner.setOnItemSelectedListener(this);
        // The spinner labels are localized strings. The payment type sent with the deposit is the
        // entry of payment_types at the selected position, the same in every language.
        List<String> paymentTypeLabels = new ArrayList<>();
        paymentTypeLabels.add(getString(R.string.payment_spinner_cash));
        paymentTypeLabels.add(getString(R.string.payment_spinner_post_office));
        paymentTypeLabels.add(getString(R.string.payment_spinner_ebanking));
        paymentTypeLabels.add(getString(R.string.payment_spinner_bank_transfer));
        paymentTypeLabels.add(getString(R.string.payment_spinner_melrivel));

        // Labels use spinner_item in the closed spinner and the platform's simple dropdown layout
        // in the open list.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(),R.layout.spinner_item, paymentTypeLabels);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //*** Hide the currency symbol and set the dividers:
        cetAmount.showSymbol(false);
        // With these dividers, an amount such as one thousand two hundred fifty and a half reads
        // 1.250,50: dots group the thousands and a comma comes before the decimals.
        cetAmount.setGroupDivider('.');
        cetAmount.setMonetaryDivider(',');
    }

    // ---------- ON CLICK ----------

    @OnClick(R.id.pay_btn)
    void onPayBtnClick(){
        if(validate()){
            AmountModel amountModel = new AmountModel();
            // The amount is read again here as a double, so the same parsing used by validate
            // decides the value that is sent.
            amountModel.setValue(getAmountFromShowingValue(cetAmount));
            amountModel.setPaymentType(paymentType);
            progressBar.setVisibility(View.VISIBLE);
            // Both callbacks below hide the overlay, because the overlay shown just above is
            // hidden nowhere else.
            ApiController.getInstance().apiDepositCashPost(new RequestParameters(CallSource.FRAGMENT, FragmentInstructorCashPayment.this),
                    studentId, amountModel, new ApiListener() {
                        @Override
                        public void onAPICallSuccess(ResponseResult responseResult) {
                            progressBar.setVisibility(View.GONE);
                            FragmentMainPager fragmentMainPager = new FragmentMainPager();
                            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                            // addToBackStack(null) keeps the payment screen under the pager, so
                            // Back returns to it.
                            fragmentManager.beginTransaction().replace(R.id.fragment_holder, fragmentMainPager)
                                    .addToBackStack(null).commit();
                            Toast.makeText(getContext(), R.string.successfully_added_deposit, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onAPICallFail(ResponseResult responseResult) {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(getContext(), R.string.failed_to_load_deposit, Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    // ---------- SUPPORT METHODS ----------

    private boolean validate(){
        boolean isValidate = true;

        // The text check catches an empty field, and the numeric check rejects a zero amount as
        // well as an unparsable one, since getAmountFromShowingValue returns 0 on a
        // ParseException.
        if (TextUtils.isEmpty(cetAmount.getText().toString()) || getAmountFromShowingValue(cetAmount) == 0) {
            cetAmount.setError(getString(R.string.amount_not_valid));
            cetAmount.requestFocus();
            isValidate = false;
        }
        return isValidate;
    }

    /**
     * Returns the field's value as a double and falls back to 0 when the library throws
     * ParseException, so callers cannot tell an unparsable entry from a real 0.
     */
    private double getAmountFromShowingValue(CurrencyEditText etAmount) {
        double showingDoubleValue = 0;
        try {
            showingDoubleValue = etAmount.getCurrencyDouble();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return showingDoubleValue;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only this callback sets paymentType, from the position, not from the label text.
        paymentType = getResources().getStringArray(R.array.payment_types)[position];
    }

    /**
     * Nothing to do here; paymentType keeps the last selected value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
