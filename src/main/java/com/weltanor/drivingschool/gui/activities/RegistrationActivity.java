/*
 * Runs a multi-step registration flow inside one fragment holder. onCreate reads optional
 * social-login extras: "f" with a Facebook model or "g" with a Google model. On a fresh start it
 * clears the fields kept in RegistrationController and opens the personal information step. The
 * public set...Fragment methods let the steps navigate to one another. setFragment attaches the
 * social-login data as arguments to each step it creates, and back presses are left entirely to
 * RegistrationController.
 */
package com.weltanor.drivingschool.gui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.controllers.RegistrationController;
import com.weltanor.drivingschool.gui.fragments.registration.FragmentRegistrationAccountInformation;
import com.weltanor.drivingschool.gui.fragments.registration.FragmentRegistrationAddress;
import com.weltanor.drivingschool.gui.fragments.registration.FragmentRegistrationPersonalInformations;
import com.weltanor.drivingschool.gui.fragments.registration.FragmentRegistrationSocialLogin;
import com.weltanor.drivingschool.models.FacebookLoginDeatilsLocalModel;
import com.weltanor.drivingschool.models.GoogleLoginDetailsLocalModel;

public class RegistrationActivity extends AppCompatActivity {

    /**
     * Holds the raw extra value. Only "f" or "g", compared case-insensitively, causes a provider
     * model to be read; any other non-null value is stored but no model is loaded.
     */
    private String isSocialRegistration;
    private FacebookLoginDeatilsLocalModel facebookLoginDeatilsLocalModel;
    private GoogleLoginDetailsLocalModel googleLoginDetailsLocalModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registrationn);
        // Checks if it is a social registration and which social login type it is
        Intent intent = getIntent();
        if(intent != null && intent.getStringExtra("SOCIAL_LOGIN_EXTRA") != null){
            isSocialRegistration = intent.getStringExtra("SOCIAL_LOGIN_EXTRA");
            if(isSocialRegistration.equalsIgnoreCase("f")){

                facebookLoginDeatilsLocalModel = intent.getParcelableExtra("FACEBOOK_MODEL_EXTRA");

            }else if(isSocialRegistration.equalsIgnoreCase("g")){

                googleLoginDetailsLocalModel = intent.getParcelableExtra("GOOGLE_MODEL_EXTRA");

            }
        }

        // Bound after setContentView, so the layout's views exist when binding runs.
        ButterKnife.bind(this);
        // Cleared before the first step is created so values from an earlier registration attempt
        // are not carried into this one. A recreated activity (rotation, restore) keeps its
        // entered values and restored steps.
        if (savedInstanceState == null) {
            RegistrationController.getInstance().resetRegistrationFields();
            setStartingFragment();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so popping steps or leaving the activity happens only
        // if RegistrationController does it with the activity it is given.
        RegistrationController.getInstance().handleRegistrationOnBackPressed(RegistrationActivity.this);
    }

    /**
     * Every fresh start begins with the personal information step, whether or not this is a social
     * registration.
     */
    private void setStartingFragment() {

        Fragment fragmentToStart;
        fragmentToStart  = new FragmentRegistrationPersonalInformations();

        setFragment(fragmentToStart);

    }

    public void setRegistrationPersonalInformationsFragment() {
        setFragment(new FragmentRegistrationPersonalInformations());
    }

    public void setRegistrationAddressFragment() {
        setFragment(new FragmentRegistrationAddress());
    }

    public void setRegistrationAccountInformationFragment() {
        setFragment(new FragmentRegistrationAccountInformation());
    }

    public void setRegistrationSocialLoginFragment() {
        setFragment(new FragmentRegistrationSocialLogin());
    }


    /**
     * Example: if the activity was launched with SOCIAL_LOGIN_EXTRA "g" and a Google model, every
     * step receives {SOCIAL_LOGIN_EXTRA: "g", GOOGLE_MODEL_EXTRA: model}. If the extra was some
     * other non-empty value, an empty bundle is still set as the arguments.
     */
    private void setFragment(Fragment fragmentToStart) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if(isSocialRegistration != null && !isSocialRegistration.isEmpty()){
            Bundle bundle = new Bundle();
            // The Facebook model takes precedence when both are present. onCreate only ever reads
            // one of them, though, so both cannot be set together.
            if(facebookLoginDeatilsLocalModel != null){
                // The keys mirror the intent extras, so the steps read the same names the activity
                // received.
                bundle.putString("SOCIAL_LOGIN_EXTRA" , "f");
                bundle.putParcelable("FACEBOOK_MODEL_EXTRA", facebookLoginDeatilsLocalModel);
            }else if(googleLoginDetailsLocalModel != null){
                bundle.putString("SOCIAL_LOGIN_EXTRA" , "g");
                bundle.putParcelable("GOOGLE_MODEL_EXTRA", googleLoginDetailsLocalModel);
            }

            // Safe to call here because the fragment is newly created and not yet attached;
            // setArguments must come before the transaction adds it.
            fragmentToStart.setArguments(bundle);

        }

        // Each step is replaced into the holder and pushed as its own back-stack entry.
        fragmentTransaction.replace(R.id.registration_fragment_holder, fragmentToStart)
                .addToBackStack(null)
                .commit();

    }

}
