/*
 * Shows the instructor assigned to the logged-in student and lets the student call them.
 * onCreateView binds the views and at once requests the instructor for the login user's id. On
 * success the InstructorModel is stored, and its email, full name and telephone are written into
 * the three text views, each after a localized label. The call button goes through
 * callInstructorBtn to callInstructor, which dials the stored number; a failed request changes
 * nothing, so calling keeps refusing.
 */
package com.weltanor.drivingschool.gui.fragments.student;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.weltanor.drivingschool.models.RequestParameters;
import com.weltanor.drivingschool.models.ResponseResult;
import com.weltanor.drivingschool.utils.CallSource;

import io.swagger.client.model.InstructorModel;

public class FragmentStudentInstructorInfo extends Fragment {
    @BindView(R.id.instructor_profile_name)
    TextView instructorProfileName;
    @BindView(R.id.instructor_profile_email)
    TextView instructorProfileEmail;
    @BindView(R.id.user_profile_phone_number)
    TextView instructorProfilePhone;
    @BindView(R.id.progress_bar)
    FrameLayout progressBar;
    /**
     * Set only by the success callback and shared between the display code and callInstructor.
     */
    private InstructorModel instructorModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.instructor_informations_student_fragment, container, false);
        ButterKnife.bind(this, mainView);
        getInstructorInformations();
        return mainView;
    }

    @OnClick(R.id.call_instructor_btn)
    void callInstructorBtn() {
        callInstructor();
    }

    /**
     * ACTION_CALL dials directly and needs the CALL_PHONE permission. instructorModel is null
     * until the request has succeeded, and until then the user is told so and nothing is dialled.
     */
    public void callInstructor() {
        if (instructorModel == null) {
            Toast.makeText(getActivity(), R.string.attend_validation_instructor_data_not_fetched_yet, Toast.LENGTH_SHORT).show();
            return;
        }
        // The number is appended to the tel: scheme as the server returned it; for example, a
        // telephone of 5551234 gives tel:5551234.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + this.instructorModel.getTelephone()));
        startActivity(intent);
    }

    public void getInstructorInformations() {
        ApiController.getInstance().apiInstructorForStudentGet(new RequestParameters(
                CallSource.FRAGMENT, this), LoginController.getInstance().getLoginUserModel().getUserId(), new ApiListener() {
            @Override
            public void onAPICallSuccess(ResponseResult responseResult) {
                // The cast assumes this endpoint's reply object is an InstructorModel.
                instructorModel = ((InstructorModel) responseResult.getResponseObject());
                instructorProfileEmail.setText(getString(R.string.email) + instructorModel.getEmail());
                // The name line is the label followed by the first name, a space and the last
                // name.
                instructorProfileName.setText(getString(R.string.name) + instructorModel.getFirstName() + " " + instructorModel.getLastName());
                instructorProfilePhone.setText(getString(R.string.telephone) + instructorModel.getTelephone());
            }

            @Override
            public void onAPICallFail(ResponseResult responseResult) {

            }
        });
    }
}
