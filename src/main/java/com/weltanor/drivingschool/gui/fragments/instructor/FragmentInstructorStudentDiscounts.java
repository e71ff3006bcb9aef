/*
 * Lets an instructor record a discount for one student, on a single lesson or on all of the
 * student's lessons, as a fixed amount or a percentage. The student id comes from the
 * "BUNDLE_STUDENT_ID" argument. onCreateView starts loading that student's lessons, and
 * onViewCreated builds the two spinners, whose selection listeners keep selectedLessonEntry and
 * isPercentage current. Loaded lessons are appended to lessonEntries, the list that also backs the
 * lesson spinner and holds the "All lessons" entry. The pay button validates the amount, builds a
 * DiscountModelLocal and sends it to one of two PUT endpoints, reporting the outcome with a toast.
 */
package com.weltanor.drivingschool.gui.fragments.instructor;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.weltanor.drivingschool.controllers.LoginController;
import com.weltanor.drivingschool.models.LessonModelLocalResponse;
import com.weltanor.drivingschool.models.RequestParameters;
import com.weltanor.drivingschool.models.ResponseResult;
import com.weltanor.drivingschool.models.adapters.DiscountModelLocal;
import com.weltanor.drivingschool.models.adapters.LessonResponseConversionListener;
import com.weltanor.drivingschool.models.adapters.SwaggerToLocal;
import com.weltanor.drivingschool.utils.CallSource;
import com.weltanor.drivingschool.utils.Utils;

import faranjit.currency.edittext.CurrencyEditText;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FragmentInstructorStudentDiscounts extends Fragment {

    /**
     * Stays zero when no arguments were passed. It is used both to request lessons and as the
     * discount's student id, narrowed to int in each case.
     */
    private long studentId;
    @BindView(R.id.spinner_student_discount)
    Spinner spinnerStudentsDiscount;
    @BindView(R.id.progress_bar)
    RelativeLayout progressBar;
    @BindView(R.id.spinner_student_discount_option)
    Spinner spinnerStudentsDiscountOption;
    @BindView(R.id.cet_amount)
    CurrencyEditText cetAmount;
    /**
     * Text of the selected discount option; it is used only through its comparison with
     * "Percentage", which sets isPercentage.
     */
    private String studentDiscountOption;
    private String selectedLessonEntry;
    private Boolean isPercentage = false;
    /**
     * Backs the lesson spinner's ArrayAdapter, so entries added to it show after
     * notifyDataSetChanged. Each lesson entry is the localized lesson-date label, a space, and the
     * formatted appointment date, and setDiscount later finds a lesson by that date text.
     */
    List<String> lessonEntries = new ArrayList<>();
    /**
     * Null until the lessons have been converted; setDiscount walks it to find the lesson for a
     * single-lesson discount.
     */
    private ArrayList<LessonModelLocalResponse> studentLessons;
    /**
     * Holds the id of the last lesson matched in setDiscount; it is not reset before matching.
     */
    private int lessonId;
    /**
     * Set to 0.0 on every pay click and to a matched lesson's price when that price is non-null.
     * It is not copied into the discount model.
     */
    private Double price;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_instructor_student_discount_payment, container, false);
        ButterKnife.bind(this, rootView);

        if (getArguments() != null)
            studentId = getArguments().getLong("BUNDLE_STUDENT_ID");
        setStudentLessons();
        return rootView;
    }

    private void setStudentLessons() {
        // With no logged-in user, no request is made and the lesson spinner has only the "All
        // lessons" entry.
        if (LoginController.getInstance().getLoginUserModel() != null) {
            progressBar.setVisibility(View.VISIBLE);
            // Lessons are fetched for the student this screen is for.
            ApiController.getInstance().apiAllLesonsForUserGet(new RequestParameters(CallSource.FRAGMENT, this), (int) studentId, false, new ApiListener() {
                @Override
                public void onAPICallSuccess(ResponseResult responseResult) {

                    SwaggerToLocal.getLessonsListResponseLocal((List) responseResult.getResponseObject(), new LessonResponseConversionListener() {
                        @Override
                        public void onLessonResponseConverted(ArrayList<LessonModelLocalResponse> lessonModelLocalResponses) {
                            progressBar.setVisibility(View.GONE);
                            studentLessons = lessonModelLocalResponses;
                            // Adds one entry per lesson, in the same order as studentLessons.
                            for (int i = 0; i < studentLessons.size(); i++) {
                                lessonEntries.add(getString(R.string.lesson_date) + " " + Utils.getFormattedDateStringRemoteToLocal(studentLessons.get(i).getAppointmentDate()));
                            }
                            // The spinner's adapter holds this list and learns of the new entries here.
                            ((ArrayAdapter<?>) spinnerStudentsDiscount.getAdapter()).notifyDataSetChanged();
                        }
                    });


                }

                @Override
                public void onAPICallFail(ResponseResult responseResult) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getContext(), R.string.user_schedule_failed, Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initSpinnerValues();
    }

    /**
     * Runs from onViewCreated, after ButterKnife has bound the spinners in onCreateView.
     */
    private void initSpinnerValues() {
        List<String> categoriesDiscountOption = new ArrayList<>();
        categoriesDiscountOption.add("Amount");
        categoriesDiscountOption.add("Percentage");
        // This text must match the "All lessons" check in setDiscount, which ignores case.
        lessonEntries.add("All lessons");

        ArrayAdapter<String> dataAdapterDiscountOption = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, categoriesDiscountOption);
        ArrayAdapter<String> dataAdapterDiscount = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, lessonEntries);

        dataAdapterDiscountOption.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dataAdapterDiscount.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinnerStudentsDiscountOption.setAdapter(dataAdapterDiscountOption);
        spinnerStudentsDiscount.setAdapter(dataAdapterDiscount);

        // The listeners fill selectedLessonEntry and isPercentage from the spinners' selections,
        // and the pay button reads both.
        onSpinnerItemSelected();
    }


    /**
     * Builds the discount from the current input and sends it. The selected entry decides between
     * the per-lesson and the all-lessons endpoint.
     */
    private void setDiscount(String selectedLessonEntry) {
        DiscountModelLocal discountModelLocal = new DiscountModelLocal();
        // Example: an input of 15 in percentage mode sends -1 * 15 / 100 = -0.15, while in amount
        // mode 15 is sent as 15.
        if (isPercentage) {
            // Percentage discounts are sent as a negative fraction
            discountModelLocal.setAmount(-1 * getAmountFromShowingValue(cetAmount) / 100);
        } else {
            discountModelLocal.setAmount(getAmountFromShowingValue(cetAmount));
        }
        discountModelLocal.setRelatedUserId(null);
        // The transaction date is the current time, formatted with Utils.getFormattedDateRemote.
        discountModelLocal.setTransactionDate(Utils.getFormattedDateRemote(new Date()));
        discountModelLocal.setStudentId((int) studentId);
        if (!selectedLessonEntry.equalsIgnoreCase("All lessons")) {
            for (int i = 0; i < studentLessons.size(); i++) {
                // Matching checks whether the entry text contains a lesson's formatted date. If
                // several lessons share that date text, the last one in the list sets lessonId.
                if (selectedLessonEntry.contains(Utils.getFormattedDateStringRemoteToLocal(studentLessons.get(i).getAppointmentDate()))) {
                    lessonId = studentLessons.get(i).getLessonId().intValue();
                    if (studentLessons.get(i).getPrice() != null)
                        price = studentLessons.get(i).getPrice();
                }
            }
            discountModelLocal.setLessonId(lessonId);
            putDiscountForLesson(discountModelLocal);
        } else {
            // Resets price, which does not enter the model; the all-lessons request carries no
            // lesson id.
            price = 0.0;
            putDiscountsForAllStudentLessons(discountModelLocal);
        }
    }


    private void putDiscountsForAllStudentLessons(DiscountModelLocal discountModelLocal) {
        progressBar.setVisibility(View.VISIBLE);
        // Sends one model to be applied to every lesson of the student.
        ApiController.getInstance().apiDiscountForAllStudentLessonsPut(new RequestParameters(CallSource.FRAGMENT, this), discountModelLocal, new ApiListener() {
            @Override
            public void onAPICallSuccess(ResponseResult responseResult) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getContext(), R.string.discount_created, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAPICallFail(ResponseResult responseResult) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getContext(), R.string.fail_to_create_discount, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void putDiscountForLesson(DiscountModelLocal discountModelLocal) {
        progressBar.setVisibility(View.VISIBLE);
        // Sends the model carrying the lessonId chosen in setDiscount.
        ApiController.getInstance().apiDiscountForLessonPut(new RequestParameters(CallSource.FRAGMENT, this), discountModelLocal, new ApiListener() {
            @Override
            public void onAPICallSuccess(ResponseResult responseResult) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getContext(), R.string.discount_created, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAPICallFail(ResponseResult responseResult) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getContext(), R.string.fail_to_create_discount, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.pay_student_discount_btn)
    void onPayBtnClick() {
        // price is reset on every click, before validation runs.
        price = 0.0;
        if (validate())
            setDiscount(selectedLessonEntry);
    }

    /**
     * Returns false and puts an error on the amount field for the first rule that fails. In
     * percentage mode the amount must be non-empty and at most 100, so 100 passes and 120 fails;
     * in amount mode it must only be non-empty.
     */
    private boolean validate() {
        boolean isValidate = true;
        if (price == null) {
            cetAmount.setError(getString(R.string.price_not_set));
            cetAmount.requestFocus();
            isValidate = false;
        } else if (isPercentage && (TextUtils.isEmpty(cetAmount.getText().toString()) || getAmountFromShowingValue(cetAmount) > 100)) {
            cetAmount.setError(getString(R.string.amount_not_valid));
            cetAmount.requestFocus();
            isValidate = false;
        } else if (TextUtils.isEmpty(cetAmount.getText().toString())) {
            cetAmount.setError(getString(R.string.amount_not_valid));
            cetAmount.requestFocus();
            isValidate = false;
        }
        return isValidate;
    }

    /**
     * A ParseException is printed and leaves the result at 0, so unparsable text counts as 0 both
     * in validation and in the amount sent.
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

    /**
     * Selections are stored in fields. onPayBtnClick uses selectedLessonEntry, the text of the last
     * selected lesson entry.
     */
    public void onSpinnerItemSelected() {
        spinnerStudentsDiscount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the entry's text, such as "All lessons" or a lesson-date label, for
                // onPayBtnClick to pass to setDiscount.
                selectedLessonEntry = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerStudentsDiscountOption.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                studentDiscountOption = parent.getItemAtPosition(position).toString();
                // Any option other than "Percentage", compared ignoring case, means a fixed
                // amount.
                if (studentDiscountOption.equalsIgnoreCase("Percentage")) {
                    isPercentage = true;
                } else {
                    isPercentage = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
}
