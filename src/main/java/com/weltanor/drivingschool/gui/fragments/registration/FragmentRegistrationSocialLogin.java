package com.weltanor.drivingschool.gui.fragments.registration;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.controllers.RegistrationController;
import com.weltanor.drivingschool.gui.activities.LoginActivity;

/**
 * Shown once a social sign-up has succeeded; it offers to try the Facebook or Google login again
 * with the new account.
 */
public class FragmentRegistrationSocialLogin extends Fragment {

    public static final String TAG = FragmentRegistrationSocialLogin.class.getSimpleName();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.registration_social_login_fragment, container, false);
        ButterKnife.bind(this, view);
        // Back on this screen closes the registration.
        RegistrationController.getInstance().setRegistrationFragmentType(RegistrationController.RegistrationFragmentType.SOCIAL_LOGIN);
        return view;
    }

    /**
     * Starts LoginActivity with the extra "f" or "g", which starts that social login at once.
     */
    @OnClick(R.id.login_social_try)
    void onLoginSocialButtonClick() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.get("FACEBOOK_MODEL_EXTRA") != null) {
            intent.putExtra("f", "FACEBOOK_MODEL_EXTRA");
        } else if (bundle != null && bundle.get("GOOGLE_MODEL_EXTRA") != null) {
            intent.putExtra("g", "GOOGLE_MODEL_EXTRA");
        }
        startActivity(intent);
    }
}
