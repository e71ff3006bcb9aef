/*
 * Shows a student's balance, total deposits and total withdrawals, and saves a PDF report for that
 * student to the public Downloads folder. For an instructor the student id comes from the
 * arguments; otherwise it is the logged-in user's id. That id drives two separate requests:
 * account data that fills the three labels, and the student record later used to name the report
 * file. depositSum and withdrawalSum are shared between getCurrentBalance and the account
 * callback, which prints them after getCurrentBalance has summed into them. The report request
 * returns Base64 text that is decoded and written over any file of the same name.
 */
package com.weltanor.drivingschool.gui.fragments.student;

import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.apiSwagger.ApiController;
import com.weltanor.drivingschool.apiSwagger.ApiListener;
import com.weltanor.drivingschool.controllers.LoginController;
import com.weltanor.drivingschool.models.AccountModelLocal;
import com.weltanor.drivingschool.models.DepositlModelLocal;
import com.weltanor.drivingschool.models.RequestParameters;
import com.weltanor.drivingschool.models.ResponseResult;
import com.weltanor.drivingschool.models.StudentLocal;
import com.weltanor.drivingschool.models.WithdrawalModelLocal;
import com.weltanor.drivingschool.models.adapters.DiscountModelLocal;
import com.weltanor.drivingschool.models.adapters.SwaggerToLocal;
import com.weltanor.drivingschool.utils.CallSource;
import com.weltanor.drivingschool.utils.Utils;

import io.swagger.client.model.AccountModel;
import io.swagger.client.model.StudentModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class FragmentStudentBalanceInformation extends Fragment {

    public static final String TAG = FragmentStudentBalanceInformation.class.getSimpleName();

    @BindView(R.id.current_bilance)
    TextView currentBalance;
    @BindView(R.id.user_withdrawal)
    TextView userWithdrawal;
    @BindView(R.id.user_deposit)
    TextView userDeposit;
    @BindView(R.id.progress_bar)
    FrameLayout progressBar;

    /**
     * getCurrentBalance adds into these fields rather than assigning them; onCreateView sets them
     * to 0.
     */
    double depositSum = 0;
    double withdrawalSum = 0;
    /**
     * For a non-instructor this is overwritten with the logged-in user's id. Without arguments it
     * keeps its default 0.
     */
    private long studentId;
    /**
     * Stays null until the student request succeeds; until then savePdfReport uses the fixed file
     * name.
     */
    private StudentLocal studentLocal;

    public static FragmentStudentBalanceInformation newInstance(int page, long studentId) {
        FragmentStudentBalanceInformation fragmentStudentBalanceInformation = new FragmentStudentBalanceInformation();
        Bundle args = new Bundle();
        args.putInt("SELECTED_PAGE", page);
        args.putLong("BUNDLE_STUDENT_ID", studentId);
        fragmentStudentBalanceInformation.setArguments(args);
        return fragmentStudentBalanceInformation;
    }

    /**
     * The check reads the studentId field, while the request uses the id parameter. On failure
     * only the overlay is hidden, and studentLocal keeps its previous value.
     */
    private void getStudent(int id) {
        if (studentId != -1) {
            progressBar.setVisibility(View.VISIBLE);

            ApiController.getInstance().apiStudentGet(new RequestParameters(CallSource.FRAGMENT, this), id, new ApiListener() {
                @Override
                public void onAPICallSuccess(ResponseResult responseResult) {
                    studentLocal = SwaggerToLocal.getLocalModel((StudentModel) responseResult.getResponseObject());
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onAPICallFail(ResponseResult responseResult) {
                    progressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_deposite_information_fragment, container, false);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            studentId = getArguments().getLong("BUNDLE_STUDENT_ID");
        }
        // Instructors see the student whose id was passed in; others see their own account. The
        // long id is cast to int for the API calls.
        if (LoginController.getInstance().isUserInstructor()) {
            getStudentAccountInfos((int) studentId);
            getStudent((int) studentId);
        } else {
            // Set here so the report request later sends the same id that the account and student
            // requests used.
            studentId = LoginController.getInstance().getLoginUserModel().getUserId();
            getStudentAccountInfos(LoginController.getInstance().getLoginUserModel().getUserId());
            getStudent(LoginController.getInstance().getLoginUserModel().getUserId());
        }
        depositSum = 0;
        withdrawalSum = 0;
        return view;
    }

    public void getStudentAccountInfos(int id) {
        ApiController.getInstance().apiAccountInfoGet(new RequestParameters(CallSource.FRAGMENT, this), id, new ApiListener() {
            @Override
            public void onAPICallSuccess(ResponseResult responseResult) {
                AccountModelLocal accountModelLocal= SwaggerToLocal.getLocalModel((AccountModel) responseResult.getResponseObject());
                // getCurrentBalance must run before the next two lines, because it fills the
                // withdrawalSum and depositSum they print. Every amount gets a fixed " CHF"
                // suffix. On failure the labels keep their layout text.
                currentBalance.setText(getCurrentBalance(accountModelLocal) + " CHF");
                userWithdrawal.setText(withdrawalSum + " CHF");
                userDeposit.setText(depositSum + " CHF");

            }

            @Override
            public void onAPICallFail(ResponseResult responseResult) {
                Log.d(TAG, "onAPICallFail: ");
            }
        });
    }


    @OnClick(R.id.tv_pdf_report)
    void onPdfReportClick() {

        progressBar.setVisibility(View.VISIBLE);

        // Sends the logged-in user's id and studentId, which for a student is the student's own id.
        ApiController.getInstance().apiReportForStudentGet(new RequestParameters(CallSource.FRAGMENT, this), LoginController.getInstance().getLoginUserModel().getUserId(), (int) studentId, new ApiListener() {
            @Override
            public void onAPICallSuccess(ResponseResult responseResult) {
                // The overlay is hidden only after the file write, in both callbacks.
                boolean saved = savePdfReport(responseResult);
                Toast.makeText(getActivity(), saved ? R.string.file_downloaded : R.string.download_error, Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onAPICallFail(ResponseResult responseResult) {
                Log.d(TAG, "onAPICallFail: ");
                Toast.makeText(getActivity(), R.string.download_error, Toast.LENGTH_LONG).show();
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Returns whether the report file was written.
     */
    private boolean savePdfReport(ResponseResult responseResult) {
        File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File reportFile = new File(downloadDir, "Student_report.pdf");
        if (studentLocal != null && studentLocal.getFirstName() != null && studentLocal.getLastName() != null) {
            // First and last name are joined with no separator: first name "Ab" and last name "Cd"
            // give "AbCd.pdf".
            File namedFile = new File(downloadDir, studentLocal.getFirstName() + studentLocal.getLastName() + ".pdf");
            // The named file is used only if its canonical parent is Downloads itself. A name
            // whose path resolves elsewhere keeps "Student_report.pdf".
            if (isDirectlyInside(downloadDir, namedFile)) {
                reportFile = namedFile;
            }
        }
        // Flag 0 is Base64.DEFAULT. Malformed text makes decode throw IllegalArgumentException,
        // which this method does not catch.
        byte[] pdfAsBytes = Base64.decode(responseResult.getResponseObject().toString(), 0);
        // false overwrites any existing file of the same name. The stream is closed on failure too.
        try (FileOutputStream os = new FileOutputStream(reportFile, false)) {
            os.write(pdfAsBytes);
            os.flush();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached after either exception has been logged.
        return false;
    }

    /**
     * Compares canonical paths, so links and "." or ".." segments are resolved before the check,
     * and a file in a subfolder does not count. An IOException while resolving counts as not
     * inside.
     */
    private boolean isDirectlyInside(File baseDir, File file) {
        try {
            File parent = file.getCanonicalFile().getParentFile();
            return parent != null && parent.equals(baseDir.getCanonicalFile());
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Adds every discount amount; an empty list gives 0.
     */
    private double getDiscounts(AccountModelLocal accountModelLocal) {
        double discountSum = 0;
        for (DiscountModelLocal discountModelLocal : accountModelLocal.getDiscounts()) {
           discountSum += discountModelLocal.getAmount();
        }
        return discountSum;
    }

    /**
     * Deposits and withdrawals are summed into the fields, each total is truncated to two
     * decimals, and Utils.getDecimalFormat builds the balance text from both. Example: deposits
     * 50.005 and 20.35 sum to 70.355, which is stored as 70.35.
     */
    private String getCurrentBalance(AccountModelLocal accountModelLocal) {
        for (DepositlModelLocal depositlModelLocal : accountModelLocal.getDeposits()) {
            depositSum += depositlModelLocal.getAmount();
        }

        for(WithdrawalModelLocal withdrawalModelLocal : accountModelLocal.getWithdrawals()){
            withdrawalSum += withdrawalModelLocal.getAmount();
        }
        depositSum = truncateDoubleOnTwoDecimalPlaces(depositSum);
        withdrawalSum = truncateDoubleOnTwoDecimalPlaces(withdrawalSum);

        return Utils.getDecimalFormat(depositSum, withdrawalSum);
    }

    /**
     * Uses floor, not rounding: 12.349 gives 12.34, and -1.231 gives -1.24. Rounding to six places
     * first keeps sums of whole cents unchanged, so 70.35 stays 70.35.
     */
    private double truncateDoubleOnTwoDecimalPlaces(double number) {
        // BigDecimal.valueOf takes the double's shortest decimal string, so 0.1 starts as 0.1
        // rather than its binary expansion.
        return BigDecimal.valueOf(number).setScale(6, RoundingMode.HALF_UP).setScale(2, RoundingMode.FLOOR).doubleValue();
    }
}
