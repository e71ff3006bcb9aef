/*
 * Lets an instructor fill in the address for the lesson being prepared and writes it back to the
 * shared lesson request held by MainActivityController. When the view is ready, the form is first
 * filled from the request's current address. A place autocomplete fragment is then attached, and a
 * selection there overwrites the street, city and country fields. Pressing the select button
 * validates the form, builds a new AddressModelLocal from the visible text and replaces the
 * request's address with it before leaving the screen. The five text fields are injected by the
 * ButterKnife bind call in onCreateView, so they must not be used before it runs.
 */
package com.weltanor.drivingschool.gui.fragments.instructor;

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
import com.weltanor.drivingschool.controllers.MainActivityController;
import com.weltanor.drivingschool.models.AddressModelLocal;
import com.weltanor.drivingschool.utils.Utils;

public class FragmentAppointmentAddress extends Fragment {
    /**
     * Taken from the runtime class, so a subclass would log under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.city)
    TextView cityTextView;

    @BindView(R.id.country)
    TextView countryTextView;

    @BindView(R.id.address)
    TextView streetNameTextView;

    @BindView(R.id.registration_zip_code)
    EditText registrationPostCode;

    @BindView(R.id.registration_building_number)
    EditText registrationBuildingNumber;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.instructor_appointment_address_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Local data is loaded before the autocomplete is attached, so the stored address shows
        // first and a later place selection replaces it.
        loadLocalData();
        setAutocomplete();
    }

    private void loadLocalData(){
        AddressModelLocal addressModelLocal  = MainActivityController.getInstance().getLessonModelLocalRequest().getAddressModelLocal();
        // Each null model field becomes an empty string, which leaves the view blank; an empty
        // country is what later makes formValidation show the full-address message.
        countryTextView.setText(addressModelLocal.getCountryName()!=null ? addressModelLocal.getCountryName() : "");
        cityTextView.setText(addressModelLocal.getCityName()!=null ? addressModelLocal.getCityName() : "");
        streetNameTextView.setText(addressModelLocal.getStreetName()!=null ? addressModelLocal.getStreetName() : "");
        // The post code is held as a number and converted back to text here, so 1000 is shown as
        // "1000".
        registrationPostCode.setText(addressModelLocal.getPostCode() != null ? String.valueOf(addressModelLocal.getPostCode()) : "");
        registrationBuildingNumber.setText(addressModelLocal.getBuildingNumber() != null ? addressModelLocal.getBuildingNumber() : "");
    }

    public void setAutocomplete() {
        FragmentManager fm = getChildFragmentManager();
        // A fragment is created and added only when none with this tag is found; otherwise the
        // existing one is reused and only its listener is replaced.
        SupportPlaceAutocompleteFragment autocompleteFragment = (SupportPlaceAutocompleteFragment) getActivity().getSupportFragmentManager().findFragmentByTag("autocompleteFragment");
        if (autocompleteFragment == null) {
            autocompleteFragment = new SupportPlaceAutocompleteFragment();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.place_autocomplete_fragment_holder, autocompleteFragment, "autocompleteFragment");
            ft.commit();
            // executePendingTransactions runs the commit immediately, so the new fragment is
            // attached to its holder before the listener is set below.
            fm.executePendingTransactions();
        }

        autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(Place place) {
                Log.i(TAG, "Place: " + place.getName());
                String completeAddress = place.getAddress().toString();
                // The split address is read by position: index 0 is the street, 1 is the city, and
                // 2 is the country only when three or more parts come back.
                String[] arrayAddress = Utils.getAddress(completeAddress);
                String streetName = arrayAddress[0];
                String cityName = arrayAddress[1];
                String country = null;
                if (arrayAddress.length > 2) {
                    country = arrayAddress[2];
                }
                streetNameTextView.setText(streetName);
                cityTextView.setText(cityName);

                // Without a country, the previous country text stays in place and the user is
                // asked to enter the full address.
                if (country != null) {
                    countryTextView.setText(country);
                } else {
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
     * Every check runs even after one fails, so all empty fields show their error at once; the
     * last field that fails keeps the focus.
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

        if(TextUtils.isEmpty(countryTextView.getText().toString())) {
            Toast.makeText(getContext(), getString(R.string.add_your_full_address), Toast.LENGTH_LONG).show();
            isValid = false;
        }

        return isValid;
    }

    // ----------  VIEW CLICK ----------

    @OnClick(R.id.registration_address_select)
    void onAddressSelectedClickButton(){
        if (!formValidation()) {
            return;
        }

        // A fresh model is built on each press, so the request's previous address is replaced
        // entirely and the apartment number is always empty.
        AddressModelLocal addressModelLocal  = new AddressModelLocal();
        String streetName = streetNameTextView.getText().toString();
        addressModelLocal.setStreetName(streetName);

        String cityName = cityTextView.getText().toString();
        addressModelLocal.setCityName(cityName);

        String country = countryTextView.getText().toString();
        if(!TextUtils.isEmpty(country)) {
            addressModelLocal.setCountryName(country);
        }

        // formValidation has already rejected an empty post code before this point.
        int postCode = Integer.parseInt(registrationPostCode.getText().toString());
        addressModelLocal.setPostCode(postCode);

        String buildingNumber = registrationBuildingNumber.getText().toString();
        addressModelLocal.setBuildingNumber(buildingNumber);

        addressModelLocal.setApartmentNumber("");

        MainActivityController.getInstance().getLessonModelLocalRequest().setAddressModelLocal(addressModelLocal);
        // The shared request is updated before the fragment is popped, so the new address is
        // already in place when this screen is removed.
        Utils.popBackStackFragment(this);
    }
}
