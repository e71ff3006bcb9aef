/*
 * Shows the logged-in instructor's name, email and phone, fetched from the API when the view is
 * created, and offers four buttons that open other screens. Each button replaces the content of
 * fragment_holder and adds the change to the back stack, so Back returns to this profile.
 * ButterKnife binds the annotated views and click handlers in onCreateView. The request and every
 * handler rely on those bindings. A progress overlay covers the screen while the request runs, and
 * either callback hides it.
 */
package com.weltanor.drivingschool.gui.fragments.instructor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
import com.weltanor.drivingschool.gui.fragments.student.FragmentInstructorMelrivelPaymet;
import com.weltanor.drivingschool.models.RequestParameters;
import com.weltanor.drivingschool.models.ResponseResult;
import com.weltanor.drivingschool.utils.CallSource;

import io.swagger.client.model.InstructorModel;

public class FragmentInstructorProfile extends Fragment {
    public final static String TAG = FragmentInstructorProfile.class.getSimpleName();

    @BindView(R.id.instructor_profile_name)
    TextView instructorProfileName;
    @BindView(R.id.instructor_profile_email)
    TextView instructorProfileEmail;
    @BindView(R.id.instructor_profile_phone_number)
    TextView instructorProfilePhoneNumber;
    @BindView(R.id.progress_bar)
    FrameLayout progressBar;


    /**
     * Creates the fragment with the page number stored in its arguments under the key
     * SELECTED_PAGE.
     */
    public static FragmentInstructorProfile newInstance(int page) {
        FragmentInstructorProfile fragment = new FragmentInstructorProfile();
        Bundle args = new Bundle();
        args.putInt("SELECTED_PAGE", page);
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.instructor_profile_fragment, container, false);
        // Binding has to come before setInstructorInformations, which writes to progressBar and
        // the text views.
        ButterKnife.bind(this, v);

        // The instructor id is the user id of the login model held by the LoginController
        // singleton.
        setInstructorInformations(LoginController.getInstance().getLoginUserModel().getUserId());

        return v;
    }

    private void setInstructorInformations(int id) {
        // The overlay is shown before the call is sent, and both the success and failure callbacks
        // set it back to GONE.
        progressBar.setVisibility(View.VISIBLE);
        ApiController.getInstance().apiInstructorGet(new RequestParameters(CallSource.FRAGMENT, this), id, new ApiListener() {
            @Override
            public void onAPICallSuccess(ResponseResult responseResult) {
                // The cast assumes the response object of an instructor request is an
                // InstructorModel.
                InstructorModel instructorModel = (InstructorModel) responseResult.getResponseObject();
                // Each label string is joined directly to its value. For example, the name label
                // is followed by the first name, one space and the last name.
                instructorProfileName.setText(getString(R.string.name) + instructorModel.getFirstName() + " " + instructorModel.getLastName());
                instructorProfileEmail.setText(getString(R.string.email) + instructorModel.getEmail());
                instructorProfilePhoneNumber.setText(getString(R.string.telephone) + instructorModel.getTelephone());
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onAPICallFail(ResponseResult responseResult) {
                Toast.makeText(getContext(), R.string.profile_instructor_failed_to_load_information, Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }
        });

    }

    @OnClick(R.id.instructor_driving_licence_validation)
    void onInstructorDrivingLicenceValidationButtonClicked() {
        // Two buttons open the same screen, and only this one passes arguments. The key
        // DRIVING_LICENCE, which also holds that same text as its value, tells it apart from the
        // pay-cache button, which passes null.
        Bundle bundle = new Bundle();
        bundle.putString("DRIVING_LICENCE", "DRIVING_LICENCE");
        setFragment(new FragmentInstructorSelectStudentPayment(), bundle);


    }

    @OnClick(R.id.instructor_student_pay_cache)
    void onInstructorStudentButtonClicked() {

        setFragment(new FragmentInstructorSelectStudentPayment(), null);

    }

    @OnClick(R.id.rl_show_welcome_screen)
    void onWelcomeButtonClicked() {
        setFragment(new FragmentInstructorWelcome(), null);
    }

    private void setFragment(Fragment fragment, Bundle bundle) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Arguments must be set before the transaction commits, because a fragment's arguments
        // cannot be changed once it is attached.
        fragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.fragment_holder, fragment).addToBackStack(null).commit();
    }

    @OnClick(R.id.rl_instructor_melrivel_payment)
    void onMelrivelPaymentClick() {
        // Opens the payment screen the same way setFragment does, but without setting any
        // arguments.
        FragmentInstructorMelrivelPaymet fragmentInstructorMelrivelPaymet = new FragmentInstructorMelrivelPaymet();
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.fragment_holder, fragmentInstructorMelrivelPaymet).addToBackStack(null).commit();
    }


}
