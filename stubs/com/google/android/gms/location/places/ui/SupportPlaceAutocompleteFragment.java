// Stand-in for the Google Places autocomplete widget, without the Places service: a text field
// whose entered address is chosen with the keyboard's done action.
package com.google.android.gms.location.places.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.location.places.Place;

public class SupportPlaceAutocompleteFragment extends Fragment {

    private PlaceSelectionListener listener;

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * The view is the text field itself. Choosing a non-empty text hands the listener a Place with
     * that address, named by its first part (up to the first comma).
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EditText field = new EditText(inflater.getContext());
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
        field.setImeOptions(EditorInfo.IME_ACTION_DONE);
        field.setHint(android.R.string.search_go);
        field.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                String address = view.getText().toString().trim();
                if (address.isEmpty() || listener == null) {
                    return false;
                }
                listener.onPlaceSelected(new Place(address.split(",")[0].trim(), address));
                return true;
            }
        });
        return field;
    }
}
