/*
 * Shows the logged-in student's name, email and phone, with buttons for editing the profile,
 * uploading a driver license, billing, instructor information and sharing an invite link.
 * onCreateView binds the views and calls setInformations. That method fetches the student record,
 * stores it in LoginController and fills the three text views. The navigation buttons replace the
 * content of fragment_holder and add to the back stack, so Back returns to this profile. The
 * invite button asks the API for a link and passes it to DeepLinkController's share intent.
 */
package com.weltanor.drivingschool.gui.fragments.student;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.apiSwagger.ApiController;
import com.weltanor.drivingschool.apiSwagger.ApiListener;
import com.weltanor.drivingschool.controllers.DeepLinkController;
import com.weltanor.drivingschool.controllers.LoginController;
import com.weltanor.drivingschool.models.RequestParameters;
import com.weltanor.drivingschool.models.ResponseResult;
import com.weltanor.drivingschool.models.StudentLocal;
import com.weltanor.drivingschool.models.adapters.SwaggerToLocal;
import com.weltanor.drivingschool.utils.CallSource;

import io.swagger.client.model.StudentModel;

public class FragmentStudentProfile extends Fragment {

    public static final String TAG = FragmentStudentProfile.class.getSimpleName();

    @BindView(R.id.user_profile_name)
    TextView userProfileName;
    @BindView(R.id.user_profile_email)
    TextView userProfileEmail;
    @BindView(R.id.user_profile_phone_number)
    TextView userProfilePhoneNumber;

    private int page;
    /**
     * Set only by a successful profile request, which also hands the same object to
     * LoginController through setStudentLocal.
     */
    private StudentLocal studentLocal;

    public static FragmentStudentProfile newInstance(int page){
        FragmentStudentProfile fragmentStudentProfile = new FragmentStudentProfile();
        Bundle args = new Bundle();
        args.putInt("SELECTED_PAGE",page);
        fragmentStudentProfile.setArguments(args);
        return fragmentStudentProfile;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_profile_fragment, container,false);
        ButterKnife.bind(this, view);
        setInformations();
        return view;
    }

    /**
     * With no logged-in user no request is made and the text views keep their layout text.
     */
    public void setInformations(){
        if(LoginController.getInstance().getLoginUserModel() != null) {
           ApiController.getInstance().apiStudentGet(new RequestParameters(CallSource.FRAGMENT, this), LoginController.getInstance().getLoginUserModel().getUserId(), new ApiListener() {
               @Override
               public void onAPICallSuccess(ResponseResult responseResult) {
                   studentLocal = SwaggerToLocal.getLocalModel((StudentModel) responseResult.getResponseObject());
                   LoginController.getInstance().setStudentLocal(studentLocal);
                   // Each string resource is a format that takes the student's value as its
                   // argument, so the label and the value are built together.
                   userProfileName.setText(getString(R.string.user_name, studentLocal.getFirstName()));
                   userProfileEmail.setText(getString(R.string.user_email, studentLocal.getEmail()));
                   userProfilePhoneNumber.setText(getString(R.string.user_phone_number, studentLocal.getTelephone()));
               }

               @Override
               public void onAPICallFail(ResponseResult responseResult) {
                   // On failure the text views keep whatever they showed before, and only a short
                   // toast reports the problem.
                   Toast.makeText(getContext(), R.string.failed_to_load_information , Toast.LENGTH_SHORT).show();
               }
           });
        }
    }

    @OnClick(R.id.user_edit_profile_button)
    void onUserEditClick() {
        // Builds its transaction inline because the edit screen needs arguments, but the replace
        // and back-stack steps match fragmentTransaction.
        FragmentStudentEditProfile fragmentStudentEditProfile = new FragmentStudentEditProfile();
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        Bundle bundle = new Bundle();
        // The logged-in user's id, which the profile request above also uses, so the edit screen
        // opens before that request succeeds too. The id is put as an int under "BUNDLE_STUDENT_ID".
        bundle.putInt("BUNDLE_STUDENT_ID", LoginController.getInstance().getLoginUserModel().getUserId());
        fragmentStudentEditProfile.setArguments(bundle);
        fragmentManager.beginTransaction().replace(R.id.fragment_holder, fragmentStudentEditProfile).addToBackStack(null).commit();
    }

    @OnClick(R.id.driver_license)
    void onDriverLicenseClick(){
        FragmentStudentUploadDriverLicense fragmentStudentUploadDriverLicense = new FragmentStudentUploadDriverLicense();
        fragmentTransaction(fragmentStudentUploadDriverLicense);
    }

    @OnClick(R.id.invite_friend_button)
    void onInviteFriendClick(){
        // The int user id is widened to long for the invite-link request.
        long userId = LoginController.getInstance().getLoginUserModel().getUserId();
        ApiController.getInstance().apiInviteLinkGet(new RequestParameters(CallSource.FRAGMENT, this), userId, new ApiListener() {
            @Override
            public void onAPICallSuccess(ResponseResult responseResult) {
                // The response object is a String link, which goes to the share intent together
                // with the hosting activity.
                DeepLinkController.startShareWithFriendsIntent(getActivity(), (String)responseResult.getResponseObject());
            }

            @Override
            public void onAPICallFail(ResponseResult responseResult) {
                Toast.makeText(getActivity(), R.string.profile_failed_to_get_invite_link, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.account_button)
    void onAccountButtonClick(){
        FragmentStudentBilling fragmentStudentBilling = new FragmentStudentBilling();
        fragmentTransaction(fragmentStudentBilling);
    }

    @OnClick(R.id.student_instructor)
    void onInstructorInfosClick() {
        FragmentStudentInstructorInfo fragmentStudentInstructorInfo = new FragmentStudentInstructorInfo();
        fragmentTransaction(fragmentStudentInstructorInfo);
    }

    /**
     * Shared by the driver-license, billing and instructor buttons; the back-stack entry has a
     * null name, so one Back press pops straight back to this profile.
     */
    private void fragmentTransaction(Fragment fragment) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.fragment_holder, fragment).addToBackStack(null).commit();
    }
}
