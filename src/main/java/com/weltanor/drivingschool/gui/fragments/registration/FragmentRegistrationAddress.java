/*
 * Registration step that collects the student's address. Street, city and country come from a
 * Places autocomplete child fragment; the building number and postcode are typed in. When the
 * RegistrationController flags the address as already set, earlier values are restored from its
 * shared student model. Confirming validates the form, writes the values into the model's address
 * object, sets that flag and, when RegistrationActivity is the host, moves on to the account
 * information step.
 */
package com.weltanor.drivingschool.gui.fragments.registration;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceSelectionListener;
import com.google.android.gms.location.places.ui.SupportPlaceAutocompleteFragment;
import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.controllers.RegistrationController;
import com.weltanor.drivingschool.gui.activities.RegistrationActivity;
import com.weltanor.drivingschool.models.AddressModelLocal;
import com.weltanor.drivingschool.utils.Utils;

public class FragmentRegistrationAddress extends Fragment {

    /**
     * Per-instance log tag built from the runtime class name.
     */
    private final String TAG = this.getClass().getSimpleName();

    @BindView(R.id.address)
    TextView streetNameTextView;

    @BindView(R.id.city)
    TextView cityTextView;

    @BindView(R.id.country)
    TextView countryTextView;

    @BindView(R.id.registration_building_number)
    EditText registrationBuildingNumber;

    @BindView(R.id.registration_zip_code)
    EditText registrationPostCode;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.registration_address_fragment, container, false);
        ButterKnife.bind(this, view);
        // Runs after binding because the place listener writes into the bound text views.
        setAutocomplete();
        RegistrationController.getInstance().setRegistrationFragmentType(RegistrationController.RegistrationFragmentType.ADDRESS);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restores saved values once the views exist.
        loadLocalData();
    }

    private void loadLocalData() {

        // Only setStudentInfo sets this flag, so values are restored only after an earlier
        // successful confirm.
        boolean addressInfoSetBefore = RegistrationController.getInstance().isAddressInfoSetBefore();
        if (addressInfoSetBefore) {
            AddressModelLocal addressModelLocal = RegistrationController.getInstance().getAddStudentModelLocal().getAddressModelLocal();
            countryTextView.setText(addressModelLocal.getCountryName());
            cityTextView.setText(addressModelLocal.getCityName());
            streetNameTextView.setText(addressModelLocal.getStreetName());
            // The postcode is stored as an int, so leading zeros are lost on the way back: 0801 is
            // restored as 801.
            registrationPostCode.setText(String.valueOf(addressModelLocal.getPostCode()));
            registrationBuildingNumber.setText(addressModelLocal.getBuildingNumber());
        }
    }


    /**
     * Reuses an autocomplete fragment already attached under the autocompleteFragment tag, such as
     * one left after the view is recreated, instead of adding a second one, and attaches the place
     * listener either way.
     */
    public void setAutocomplete() {

        FragmentManager fm = getChildFragmentManager();
        SupportPlaceAutocompleteFragment autocompleteFragment = (SupportPlaceAutocompleteFragment)
                fm.findFragmentByTag("autocompleteFragment");
        if (autocompleteFragment == null) {
            autocompleteFragment = new SupportPlaceAutocompleteFragment();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.place_autocomplete_fragment_holder, autocompleteFragment, "autocompleteFragment");
            ft.commit();
            // Runs the commit now instead of queuing it.
            fm.executePendingTransactions();
        }

        autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(Place place) {

                Log.i(TAG, "Place: " + place.getName());

                // Utils.getAddress splits the address text into street at index 0, city at index 1
                // and an optional country at index 2; the code needs at least two parts.
                String[] address = Utils.getAddress(place.getAddress().toString());
                String streetName = address[0];
                String city = address[1];
                String country = null;

                if (address.length > 2) {
                    country = address[2];
                }

                streetNameTextView.setText(streetName);
                cityTextView.setText(city);

                // Without a country the previous place's country is cleared and the user is asked
                // for a full address. formValidation blocks saving while the country is empty.
                if (country != null) {
                    countryTextView.setText(country);
                } else {
                    countryTextView.setText("");
                    Toast.makeText(getContext(), R.string.add_your_full_address, Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onError(Status status) {

                Log.i(TAG, "An error occurred: " + status);
            }
        });
    }

    /**
     * Runs every check, so all problems are flagged together; building number is checked after
     * postcode, so its focus request wins when both are empty. Street and city are not checked.
     */
    private boolean formValidation() {

        boolean isValid = true;

        if (TextUtils.isEmpty(registrationPostCode.getText().toString())) {
            registrationPostCode.setError(getString(R.string.empty_zip_code));
            registrationPostCode.requestFocus();
            isValid = false;
        }

        if (TextUtils.isEmpty(registrationBuildingNumber.getText().toString())) {
            registrationBuildingNumber.setError(getString(R.string.empty_building_number));
            registrationBuildingNumber.requestFocus();
            isValid = false;
        }

        // The country is a text view filled only by the autocomplete, so it is reported with a
        // toast instead of a field error.
        if (TextUtils.isEmpty(countryTextView.getText().toString())) {
            Toast.makeText(getContext(), R.string.add_your_full_address, Toast.LENGTH_LONG).show();
            isValid = false;
        }

        return isValid;

    }

    /**
     * The step only saves and moves on when every validation rule passes.
     */
    @OnClick(R.id.address_selected)
    void onAddressSelectedClickButton() {

        //if got hear do form validation
        if (formValidation()) {

            setStudentInfo();

            //if we are in registration activity
            if (getActivity() instanceof RegistrationActivity) {
                ((RegistrationActivity) getActivity()).setRegistrationAccountInformationFragment();
            }
        }
    }

    /**
     * Writes into the address object held by the controller's shared model. The postcode goes
     * through Integer.parseInt, so it must be digits within int range or NumberFormatException is
     * thrown.
     */
    private void setStudentInfo() {

        AddressModelLocal addressModelLocal  = RegistrationController.getInstance().getAddStudentModelLocal().getAddressModelLocal();

        // set street name
        addressModelLocal.setStreetName(streetNameTextView.getText().toString());

        // set city
        addressModelLocal.setCityName(cityTextView.getText().toString());

        // set country
        String country = countryTextView.getText().toString();
        // After formValidation the country is non-empty, and this guard also keeps an already
        // stored country from being overwritten with empty text.
        if (!TextUtils.isEmpty(country)) {
            addressModelLocal.setCountryName(country);
        }

        // set post code
        addressModelLocal.setPostCode(Integer.parseInt(registrationPostCode.getText().toString()));

        // set building number
        addressModelLocal.setBuildingNumber(registrationBuildingNumber.getText().toString());

        // apartment number is left empty
        addressModelLocal.setApartmentNumber("");

        //set address info set before boolean
        RegistrationController.getInstance().setAddressInfoSetBefore(true);

    }
}
