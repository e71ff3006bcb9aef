/*
 * Collects the username and password on the final registration step, lets the user pick a canton
 * and then an instructor unless the registration controller holds a referral tag, and submits the
 * student model shared through the RegistrationController singleton. Earlier steps fill that
 * model; this fragment adds the instructor id, username, password and, with a referral tag, the
 * related hash. Pressing finish runs formValidation first, then takes one of two API paths: a
 * social sign-up when the arguments carry SOCIAL_LOGIN_EXTRA, otherwise a standard student put.
 * The instructor picker depends on the canton picker, because the canton id is passed to the
 * instructor dialog and only the canton callback reveals the instructor row.
 */
package com.weltanor.drivingschool.gui.fragments.registration;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.apiSwagger.ApiController;
import com.weltanor.drivingschool.apiSwagger.ApiListener;
import com.weltanor.drivingschool.controllers.RegistrationController;
import com.weltanor.drivingschool.gui.activities.LoginActivity;
import com.weltanor.drivingschool.gui.activities.RegistrationActivity;
import com.weltanor.drivingschool.gui.activities.SplashScreenActivity;
import com.weltanor.drivingschool.models.AddStudentModelLocal;
import com.weltanor.drivingschool.models.CantonModelLocal;
import com.weltanor.drivingschool.models.ChooseInstructorModelLocal;
import com.weltanor.drivingschool.models.FacebookLoginDeatilsLocalModel;
import com.weltanor.drivingschool.models.GoogleLoginDetailsLocalModel;
import com.weltanor.drivingschool.models.RequestParameters;
import com.weltanor.drivingschool.models.ResponseResult;
import com.weltanor.drivingschool.models.adapters.LocalToSwagger;
import com.weltanor.drivingschool.utils.CallSource;
import com.weltanor.drivingschool.utils.IDialogOnPositiveCantonButton;
import com.weltanor.drivingschool.utils.IDialogOnPositiveInstructorButton;
import com.weltanor.drivingschool.utils.PopupUtils;

import io.swagger.client.model.AddStudentModel;
import io.swagger.client.model.SocialNetworkModel;
import io.swagger.client.model.UserSocialNetworkModel;

public class FragmentRegistrationAccountInformation extends Fragment {

    /**
     * Used as the log tag by both API listeners.
     */
    public static final String TAG = FragmentRegistrationAccountInformation.class.getSimpleName();

    @BindView(R.id.registration_username)
    EditText usernameRegistration;

    @BindView(R.id.registration_password)
    EditText passwordRegistration;

    @BindView(R.id.registration_password_confirm)
    EditText passwordConfirmRegistration;

    @BindView(R.id.select_instructor)
    LinearLayout llSelectInstructor;

    @BindView(R.id.select_canton)
    LinearLayout llSelectCanton;

    @BindView(R.id.selected_instructor)
    TextView selectInstructorText;

    @BindView(R.id.selected_canton_text)
    TextView selectedCanton;

    @BindView(R.id.progress_bar_registration)
    FrameLayout progressBar;

    /**
     * The instance the controller returns in onCreateView, so setters here change the same model
     * the earlier steps filled in.
     */
    private AddStudentModelLocal addStudentModelLocal;

    /**
     * Set only by the canton dialog callback and never reset; formValidation requires it unless a
     * referral tag exists.
     */
    private boolean isCantonSelected;

    /**
     * Set only by the instructor dialog callback and never reset; checked like isCantonSelected.
     */
    private boolean isInstructorSelected;

    /**
     * Null until a canton is picked; handed to the instructor dialog to scope its list.
     */
    private Long cantonModelLocalId;

    /**
     * Read from the controller in onViewCreated; copied into the model as the related hash on
     * finish when non-empty.
     */
    private String referredInstructorUserTag;

    /**
     * True when the referral tag is non-null and non-empty; it hides both pickers and lifts their
     * validation rules.
     */
    private boolean doesReferredInstructorUserTagExist;

    /**
     * Fragment arguments; when null, finish always takes the standard registration path.
     */
    private Bundle bundle;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.registration_account_informations_fragment, container, false);
        ButterKnife.bind(this, view);
        // Tells the controller which step is now on screen.
        RegistrationController.getInstance().setRegistrationFragmentType(RegistrationController.RegistrationFragmentType.ACCOUNT);
        bundle = getArguments();
        // Taken after binding so later clicks write into the shared model.
        addStudentModelLocal = RegistrationController.getInstance().getAddStudentModelLocal();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the views are bound, so the picker rows exist when their visibility is set.
        setComponentsIfReferredInstructorIdTagExist();
    }

    @OnClick(R.id.select_canton)
    void onSelectCantonClick() {

        // Picking a canton stores its id for the instructor dialog and reveals the instructor row
        // that setComponentsIfReferredInstructorIdTagExist hid.
        PopupUtils.showDialogSelectCanton(this, new IDialogOnPositiveCantonButton() {
            @Override
            public void onCantonSelected(CantonModelLocal cantonModelLocal) {
                isCantonSelected = true;
                cantonModelLocalId = cantonModelLocal.getCantonId();

                selectedCanton.setText(cantonModelLocal.getCantonName());
                llSelectInstructor.setVisibility(View.VISIBLE);

            }
        });

    }

    @OnClick(R.id.select_instructor)
    void onSelectInstructorClick() {

        // The instructor row is visible only after a canton callback, so in the non-referral flow
        // cantonModelLocalId is set by the time this runs.
        PopupUtils.showDialogSelectInstructor(this, cantonModelLocalId, new IDialogOnPositiveInstructorButton() {
            @Override
            public void onInstructorSelected(ChooseInstructorModelLocal chooseInstructorModelLocal) {
                isInstructorSelected = true;

                // Only the instructor id goes into the model here; the canton id stays in this
                // fragment.
                addStudentModelLocal.setInstructorId(chooseInstructorModelLocal.getInstructorId());
                setInstructorName(selectInstructorText, chooseInstructorModelLocal.getFirstName(), chooseInstructorModelLocal.getLastName());
            }
        });
    }

    @OnClick(R.id.registration_finish)
    void onRegistrationFinishClick() {

        // Username and password are written before validation, so they land in the model even when
        // validation then fails.
        addStudentModelLocal.setUsername(usernameRegistration.getText().toString());
        addStudentModelLocal.setPassword(passwordRegistration.getText().toString());

        // With a referral tag the hash stands in for the canton and instructor choice that
        // validation no longer demands.
        if (doesReferredInstructorUserTagExist) {
            addStudentModelLocal.setRelatedHash(referredInstructorUserTag);
        }

        // if got hear do api call
        if (formValidation()) {

            // Any non-null value under SOCIAL_LOGIN_EXTRA selects the social path.
            if (bundle != null && bundle.get("SOCIAL_LOGIN_EXTRA") != null) {
                handleSocialRegistration();
        } else {
                handleStandardRegistration();
            }
        }
    }

    private void handleStandardRegistration() {

        // Shown before the call and hidden again in both listener callbacks.
        progressBar.setVisibility(View.VISIBLE);

        // LocalToSwagger converts the shared local model into the API model sent with the put.
        ApiController.getInstance().apiStudentPut(new RequestParameters(CallSource.FRAGMENT, this), LocalToSwagger.getSwaggerModel(addStudentModelLocal), new ApiListener() {
            @Override
            public void onAPICallSuccess(ResponseResult responseResult) {

                // On success the user sees a toast, the splash activity opens and the registration
                // activity finishes.
                Toast.makeText(getContext(), R.string.successfully_registered, Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getActivity(), SplashScreenActivity.class);
                startActivity(intent);
                getActivity().finish();
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onAPICallFail(ResponseResult responseResult) {
                Log.d(TAG, "onAPICallFail: ");
                // Every failure shows the user-already-exists message, whatever the response
                // holds.
                Toast.makeText(getActivity(), R.string.user_already_exist, Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Wraps the student model and the provider's account details into one sign-up request.
     * Facebook is tested before Google, so with both extras present the Facebook details and
     * provider code f are sent; with neither, the user social network model is sent with no fields
     * set.
     */
    private void handleSocialRegistration() {

        if (bundle != null) {

            progressBar.setVisibility(View.VISIBLE);
            SocialNetworkModel socialNetworkModel = new SocialNetworkModel();
            UserSocialNetworkModel userSocialNetworkModel = new UserSocialNetworkModel();

            if (bundle.get("FACEBOOK_MODEL_EXTRA") != null) {

                FacebookLoginDeatilsLocalModel facebookLoginDeatilsLocalModel = bundle.getParcelable("FACEBOOK_MODEL_EXTRA");
                userSocialNetworkModel.setProvider("f");
                userSocialNetworkModel.setEmail(facebookLoginDeatilsLocalModel.getEmail());
                userSocialNetworkModel.setSocialName(facebookLoginDeatilsLocalModel.getName());
                userSocialNetworkModel.setSocialUserId(facebookLoginDeatilsLocalModel.getId());

            } else if (bundle.get("GOOGLE_MODEL_EXTRA") != null) {

                GoogleLoginDetailsLocalModel googleLoginDetailsLocalModel = bundle.getParcelable("GOOGLE_MODEL_EXTRA");
                userSocialNetworkModel.setProvider("g");
                userSocialNetworkModel.setEmail(googleLoginDetailsLocalModel.getPersonEmail());
                userSocialNetworkModel.setSocialName(googleLoginDetailsLocalModel.getSocialMediaName());
                userSocialNetworkModel.setSocialUserId(googleLoginDetailsLocalModel.getPersonId());
            }

            // Re-reads the model from the controller, shadowing the field of the same name.
            AddStudentModelLocal addStudentModelLocal = RegistrationController.getInstance().getAddStudentModelLocal();
            AddStudentModel addStudentModel = LocalToSwagger.getSwaggerModel(addStudentModelLocal);

            socialNetworkModel.setAddStudentModel(addStudentModel);
            socialNetworkModel.setUserSocialNetworkModel(userSocialNetworkModel);

            // On failure only a toast is shown and the progress bar hidden; the user stays on this
            // step.
            ApiController.getInstance().apiUserSocialNetworkSignUpPost(new RequestParameters(CallSource.ACTIVITY, null), socialNetworkModel, new ApiListener() {
                @Override
                public void onAPICallSuccess(ResponseResult responseResult) {
                    Log.d(TAG, "onAPICallSuccess: ");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    // The extra's key is the provider code and its value is the bundle key name,
                    // chosen with the same Facebook-first order as the request.
                    if (bundle.get("FACEBOOK_MODEL_EXTRA")!= null) {
                        intent.putExtra("f", "FACEBOOK_MODEL_EXTRA");
                    } else if (bundle.get("GOOGLE_MODEL_EXTRA") != null) {
                        intent.putExtra("g", "GOOGLE_MODEL_EXTRA");
                    }
                    // After starting the login screen the host is cast to RegistrationActivity to
                    // swap in its social login fragment, so this path assumes that host.
                    startActivity(intent);
                    ((RegistrationActivity) getActivity()).setRegistrationSocialLoginFragment();
                    progressBar.setVisibility(View.GONE);

                }

                @Override
                public void onAPICallFail(ResponseResult responseResult) {
                    Log.d(TAG, "onAPICallFail: ");
                    Toast.makeText(getActivity(), R.string.failed_to_send_request, Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                }
            });
        }


    }

    /**
     * Every rule is checked without stopping at the first failure, so all problems are flagged at
     * once. Each failing edit text calls requestFocus, so the last one wins: an empty username
     * plus mismatched passwords leaves focus on the confirm field.
     */
    private boolean formValidation() {

        boolean isValid = true;

        if (TextUtils.isEmpty(usernameRegistration.getText().toString())) {
            usernameRegistration.setError(getString(R.string.empty_username));
            usernameRegistration.requestFocus();
            isValid = false;
        }

        if (TextUtils.isEmpty(passwordRegistration.getText().toString())) {
            passwordRegistration.setError(getString(R.string.empty_password));
            passwordRegistration.requestFocus();
            isValid = false;
        }

        if (TextUtils.isEmpty(passwordConfirmRegistration.getText().toString())) {
            passwordConfirmRegistration.setError(getString(R.string.empty_confirm_password));
            passwordConfirmRegistration.requestFocus();
            isValid = false;
        }

        // Two empty fields are equal, so when both are empty only the empty-field errors appear,
        // not the mismatch error.
        if (!passwordRegistration.getText().toString().equals(passwordConfirmRegistration.getText().toString())) {
            passwordConfirmRegistration.setError(getString(R.string.confirm_password_and_password_not_match));
            passwordConfirmRegistration.requestFocus();
            isValid = false;
        }

        // Canton and instructor rules apply only without a referral tag; when both are missing,
        // both toasts are queued.
        if (!isCantonSelected && !doesReferredInstructorUserTagExist) {
            Toast.makeText(getContext(), R.string.select_canton, Toast.LENGTH_LONG).show();
            isValid = false;
        }

        if (!isInstructorSelected && !doesReferredInstructorUserTagExist) {
            Toast.makeText(getContext(), R.string.select_instructor, Toast.LENGTH_LONG).show();
            isValid = false;
        }

        return isValid;
    }

    /**
     * The instructor row is hidden in both branches; without a tag it appears only after a canton
     * is picked.
     */
    private void setComponentsIfReferredInstructorIdTagExist() {

        referredInstructorUserTag = RegistrationController.getInstance().getReferredInstructorUserTag();
        doesReferredInstructorUserTagExist = !TextUtils.isEmpty(referredInstructorUserTag);

        if (doesReferredInstructorUserTagExist) {
            llSelectInstructor.setVisibility(View.GONE);
            llSelectCanton.setVisibility(View.GONE);
        } else {
            llSelectInstructor.setVisibility(View.GONE);
            llSelectCanton.setVisibility(View.VISIBLE);
        }
    }

    private void setInstructorName(TextView selectInstructorText, String firstName, String lastName) {
        // Joins first and last name with one space; a null part is concatenated as the text null.
        selectInstructorText.setText(firstName + " " + lastName);
    }
}
