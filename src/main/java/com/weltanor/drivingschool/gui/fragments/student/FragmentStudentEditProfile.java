/*
 * Lets a student view and edit their profile and change their password. onCreateView reads the
 * student id from the arguments, which is 0 if there are none. getStudentInformations then fetches
 * the StudentModel, keeps it converted as studentLocal and copies its fields into the form.
 * Submitting writes the form back into that same studentLocal and posts it after LocalToSwagger
 * converts it. The password button opens a dialog whose confirmed values are posted with the same
 * student id.
 */
package com.weltanor.drivingschool.gui.fragments.student;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.apiSwagger.ApiController;
import com.weltanor.drivingschool.apiSwagger.ApiListener;
import com.weltanor.drivingschool.models.RequestParameters;
import com.weltanor.drivingschool.models.ResponseResult;
import com.weltanor.drivingschool.models.StudentLocal;
import com.weltanor.drivingschool.models.adapters.LocalToSwagger;
import com.weltanor.drivingschool.models.adapters.SwaggerToLocal;
import com.weltanor.drivingschool.utils.CallSource;
import com.weltanor.drivingschool.utils.IDialogOnPositiveChangePassword;
import com.weltanor.drivingschool.utils.PopupUtils;

import io.swagger.client.model.ModStudentModel;
import io.swagger.client.model.PasswordModel;
import io.swagger.client.model.StudentModel;

public class FragmentStudentEditProfile extends Fragment {
    public static final String TAG = FragmentStudentEditProfile.class.getSimpleName();

    @BindView(R.id.registration_address)
    EditText registrationAddress;
    @BindView(R.id.registration_zip_code)
    EditText registrationZipCode;
    @BindView(R.id.registration_city)
    EditText registrationCity;
    @BindView(R.id.registration_email)
    EditText registrationEmail;
    @BindView(R.id.registration_first_name)
    EditText registrationFirstName;
    @BindView(R.id.registration_last_name)
    EditText registrationLastName;
    @BindView(R.id.phone_number)
    EditText phoneNumber;
    /**
     * Read as an int under BUNDLE_STUDENT_ID and used for loading, for the user id written into
     * the submitted model, and for the password request.
     */
    private int studentId;
    /**
     * Null until the load succeeds; after that the form is filled from it, and each submit edits
     * it in place.
     */
    private StudentLocal studentLocal;
    private ModStudentModel modStudentModel;
    @BindView(R.id.progress_bar)
    FrameLayout progressBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.edit_user_profile_fragment, container, false);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            studentId = getArguments().getInt("BUNDLE_STUDENT_ID");
        }
        getStudentInformations();
        return view;
    }

    /**
     * The overlay is shown before the request and hidden in both callbacks, so it stays up only
     * while the call is pending.
     */
    private void getStudentInformations() {
        progressBar.setVisibility(View.VISIBLE);
        ApiController.getInstance().apiStudentGet(new RequestParameters(
                CallSource.FRAGMENT, this), studentId, new ApiListener() {
            @Override
            public void onAPICallSuccess(ResponseResult responseResult) {
                // The cast assumes this endpoint's reply object is a StudentModel.
                studentLocal = SwaggerToLocal.getLocalModel((StudentModel) responseResult.getResponseObject());
                setStudentInformations();
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onAPICallFail(ResponseResult responseResult) {
                Log.d(TAG, "onAPICallFail: ");
                progressBar.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Runs only after studentLocal is set, and relies on getAddressModelLocal being non-null for
     * the three address fields.
     */
    private void setStudentInformations() {
        registrationEmail.setText(studentLocal.getEmail());
        registrationFirstName.setText(studentLocal.getFirstName());
        registrationLastName.setText(studentLocal.getLastName());
        phoneNumber.setText(studentLocal.getTelephone());
        registrationAddress.setText(studentLocal.getAddressModelLocal().getStreetName());
        // Prefixing "" turns the post code into a String, so setText shows it as text (1234
        // becomes "1234") instead of taking the number as a string resource id through the
        // setText(int) overload.
        registrationZipCode.setText("" + studentLocal.getAddressModelLocal().getPostCode());
        registrationCity.setText(studentLocal.getAddressModelLocal().getCityName());
    }

    @OnClick(R.id.submit)
    void onSubmitClick() {
        // Edits the loaded model in place, so fields the form does not show are posted back as
        // they were loaded. Until it is loaded the user is told so and nothing is posted.
        if (studentLocal == null) {
            Toast.makeText(getActivity(), R.string.profile_not_loaded_yet, Toast.LENGTH_SHORT).show();
            return;
        }
        // The id from the arguments overrides whatever id the loaded model carried, so the post
        // targets the student this fragment was opened for.
        studentLocal.setUserId(studentId);
        studentLocal.setEmail(registrationEmail.getText().toString());
        studentLocal.setFirstName(registrationFirstName.getText().toString());
        studentLocal.setLastName(registrationLastName.getText().toString());
        studentLocal.setTelephone(phoneNumber.getText().toString());
        // Integer.parseInt throws NumberFormatException on empty or non-numeric text such as "" or
        // "12 34"; the field then shows an error and nothing is posted. Leading zeros are lost, so
        // "01234" is stored as 1234.
        try {
            studentLocal.getAddressModelLocal().setPostCode(Integer.parseInt(registrationZipCode.getText().toString()));
        } catch (NumberFormatException e) {
            registrationZipCode.setError(getString(R.string.empty_zip_code));
            registrationZipCode.requestFocus();
            return;
        }
        studentLocal.getAddressModelLocal().setCityName(registrationCity.getText().toString());
        studentLocal.getAddressModelLocal().setStreetName(registrationAddress.getText().toString());

        // Posting is asynchronous. Success shows a toast and failure is only logged, so the form
        // keeps the edited values either way.
        ApiController.getInstance().apiStudentPost(new RequestParameters(
                CallSource.FRAGMENT, this), LocalToSwagger.getSwaggerModel(studentLocal), new ApiListener() {
            @Override
            public void onAPICallSuccess(ResponseResult responseResult) {
                Toast.makeText(getActivity(), R.string.profile_update, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAPICallFail(ResponseResult responseResult) {
                Log.d(TAG, "onAPICallFail: ");
            }
        });
    }


    @OnClick(R.id.change_password)
    void onChangePasswordClick() {
        // PopupUtils shows the dialog, and this callback runs on its positive button with the old
        // and new password strings it passes.
        PopupUtils.showDialogChangePassword(getActivity(), new IDialogOnPositiveChangePassword() {
            @Override
            public void onPositiveButtonClick(String oldPassword, String newPassword) {
                PasswordModel passwordModel = new PasswordModel();
                passwordModel.setOldPassword(oldPassword);
                passwordModel.setNewPassword(newPassword);
                // The request is keyed by this fragment's studentId, not by the logged-in user's
                // id.
                passwordModel.setUserId(studentId);

                // FragmentStudentEditProfile.this is needed because a plain this here would be the
                // anonymous dialog callback.
                ApiController.getInstance().apiUserLoginResetPasswordPost(new RequestParameters(
                        CallSource.FRAGMENT, FragmentStudentEditProfile.this), passwordModel, new ApiListener() {
                    @Override
                    public void onAPICallSuccess(ResponseResult responseResult) {
                        Toast.makeText(getActivity(), R.string.successfully_changed_password, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAPICallFail(ResponseResult responseResult) {
                        Toast.makeText(getActivity(), R.string.failed_to_change_password, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
