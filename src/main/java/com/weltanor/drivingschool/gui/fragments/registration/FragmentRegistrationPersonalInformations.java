/*
 * Collects the student's personal details in the first registration step and keeps them in the
 * shared AddStudentModelLocal held by the RegistrationController singleton. On view creation it
 * binds the inputs and reports PERSONAL_INFO as the current step. If the details were saved
 * before, it refills the form from the model. The date dialog stores the chosen birth date in
 * remote format and shows it in local format. The next button validates the form, writes the
 * fields into the model, sets the saved-before flag and asks RegistrationActivity to show the
 * address step.
 */
package com.weltanor.drivingschool.gui.fragments.registration;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltanor.drivingschool.R;
import com.weltanor.drivingschool.controllers.RegistrationController;
import com.weltanor.drivingschool.gui.activities.RegistrationActivity;
import com.weltanor.drivingschool.models.AddStudentModelLocal;
import com.weltanor.drivingschool.utils.IDialogRequestDateResult;
import com.weltanor.drivingschool.utils.PopupUtils;
import com.weltanor.drivingschool.utils.Utils;

import java.util.Date;

public class FragmentRegistrationPersonalInformations extends Fragment {

  @BindView(R.id.registration_first_name)
  EditText editTextFirstName;

  @BindView(R.id.registration_last_name)
  EditText editTextLastName;

  @BindView(R.id.registration_email)
  EditText editTextRegistrationEmail;

  @BindView(R.id.registration_phone_number)
  EditText editPhoneNumber;

  @BindView(R.id.selected_date_text)
  TextView selectDateText;

  @BindView(R.id.registration_user_proffesion)
  EditText registrationUserProffesion;

  /**
   * Birth date in the remote format from Utils.getFormattedDateRemote. It stays null until a date
   * is picked or restored, and that null is what the validation catches.
   */
  private String selectedBirthDateText;

  private AddStudentModelLocal addStudentModelLocal;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View v =
        inflater.inflate(R.layout.registration_personal_informations_fragment, container, false);
    // The views must be bound before loadLocalData in onViewCreated writes to them.
    ButterKnife.bind(this, v);
    RegistrationController.getInstance().setRegistrationFragmentType(RegistrationController.RegistrationFragmentType.PERSONAL_INFO);

    addStudentModelLocal = RegistrationController.getInstance().getAddStudentModelLocal();

    return v;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Runs after onCreateView has returned, so the bound views already exist.
    loadLocalData();
  }

  @OnClick(R.id.select_date)
  void onSelectDateClick() {
    PopupUtils.showDateSelectDialog(getActivity(), new IDialogRequestDateResult() {
      @Override
      public void selectedDateResult(Date selectedDate) {
        // The remote-format string is kept for the model, and the label shows a local-format
        // conversion of it.
        selectedBirthDateText = Utils.getFormattedDateRemote(selectedDate);
        selectDateText.setText(String.format(getString(R.string.selected_date),
            Utils.getFormattedDateStringRemoteToLocal(selectedBirthDateText)));
      }
    });
  }

  private void loadLocalData() {
    // The model holds data only after setStudentInfo has run once; on the first visit the fields
    // stay empty.
    if(RegistrationController.getInstance().isPersonalInfoSetBefore()) {
      AddStudentModelLocal addStudentModelLocal =
          RegistrationController.getInstance().getAddStudentModelLocal();
      editTextFirstName.setText(addStudentModelLocal.getFirstName());
      editTextLastName.setText(addStudentModelLocal.getLastName());
      editTextRegistrationEmail.setText(addStudentModelLocal.getEmail());
      editPhoneNumber.setText(addStudentModelLocal.getTelephone());
      registrationUserProffesion.setText(addStudentModelLocal.getProfession());
      // Restoring the string as well lets the form pass the date check without reopening the
      // dialog.
      selectedBirthDateText = addStudentModelLocal.getDateOfBirth();
      selectDateText.setText(String.format(getString(R.string.selected_date),
          Utils.getFormattedDateStringRemoteToLocal(addStudentModelLocal.getDateOfBirth())));
    }
  }

  /**
   * Every check runs, with no early return, so all empty inputs get an error at once. Each failing
   * input requests focus in turn, so focus ends on the last failing one in this order. For
   * example, an empty first name and an empty phone number leave focus on the phone field.
   */
  private boolean formValidation() {
    boolean isValid = true;

    if (TextUtils.isEmpty(editTextFirstName.getText().toString())) {
      editTextFirstName.setError(getString(R.string.empty_first_name));
      editTextFirstName.requestFocus();
      isValid = false;
    }
    if (TextUtils.isEmpty(editTextLastName.getText().toString())) {
      editTextLastName.setError(getString(R.string.empty_last_name));
      editTextLastName.requestFocus();
      isValid = false;
    }
    if (TextUtils.isEmpty(editTextRegistrationEmail.getText().toString())) {
      editTextRegistrationEmail.setError(getString(R.string.empty_email));
      editTextRegistrationEmail.requestFocus();
      isValid = false;
    }
    if (TextUtils.isEmpty(editPhoneNumber.getText().toString())) {
      editPhoneNumber.setError(getString(R.string.empty_phone_number));
      editPhoneNumber.requestFocus();
      isValid = false;
    }
    if (TextUtils.isEmpty(registrationUserProffesion.getText().toString())) {
      registrationUserProffesion.setError(getString(R.string.empty_profession));
      registrationUserProffesion.requestFocus();
      isValid = false;
    }
    // The date has no input that can show an error, so a toast reports it instead.
    if (TextUtils.isEmpty(selectedBirthDateText)) {
      Toast.makeText(getContext(), R.string.date_of_birth, Toast.LENGTH_SHORT).show();
      isValid = false;
    }
    return isValid;
  }

  @OnClick(R.id.registration_infos_next)
  void onRegistrationInfosClick() {
    if (formValidation()) {
      setStudentInfo();
      // The step only advances when the host is a RegistrationActivity; otherwise the data is
      // saved but the form stays on this step.
      if (getActivity() instanceof RegistrationActivity) {
        ((RegistrationActivity) getActivity()).setRegistrationAddressFragment();
      }
    }
  }

  private void setStudentInfo() {
    AddStudentModelLocal addStudentModelLocal =
        RegistrationController.getInstance().getAddStudentModelLocal();
    addStudentModelLocal.setFirstName(editTextFirstName.getText().toString());
    addStudentModelLocal.setLastName(editTextLastName.getText().toString());
    addStudentModelLocal.setEmail(editTextRegistrationEmail.getText().toString());
    addStudentModelLocal.setTelephone(editPhoneNumber.getText().toString());
    addStudentModelLocal.setProfession(registrationUserProffesion.getText().toString());
    addStudentModelLocal.setDateOfBirth(selectedBirthDateText);
    // Tells loadLocalData to refill the form on the next visit to this step.
    RegistrationController.getInstance().setPersonalInfoSetBefore(true);
  }
}
