package com.weltanor.drivingschool.controllers;

import com.weltanor.drivingschool.gui.activities.RegistrationActivity;
import com.weltanor.drivingschool.models.AddStudentModelLocal;

/**
 * Registration controller for handling registration screens
 */
public class RegistrationController
{
	//region Fields

	private AddStudentModelLocal addStudentModelLocal;

	// Empty unless a referring instructor tag has been set
	private String referredInstructorUserTag = "";
	// Used for registration back button
	private RegistrationFragmentType registrationFragmentType;
	/**
	 * These flags mark registration steps that were filled earlier. resetRegistrationFields clears
	 * all three.
	 */
	private boolean isPersonalInfoSetBefore;
	private boolean isAddressInfoSetBefore;
	private boolean isAccountInfoSetBefore;

	//endregion

	//region constructors

	private RegistrationController()
	{
		// The field is always null at this point, so a new model is always created.
		if(addStudentModelLocal == null)
		{
			addStudentModelLocal = new AddStudentModelLocal();
		}
	}

	public static RegistrationController getInstance()
	{
		return SingletonHelper.INSTANCE;
	}

	private static class SingletonHelper
	{
		private static final RegistrationController INSTANCE = new RegistrationController();
	}

	//endregion

	//region Public Methods

	/**
	 * Method to handle the registration activity container when back button is pressed, it handles the action according to the current fragment
	 *
	 * @param registrationActivity
	 */
	public void handleRegistrationOnBackPressed(RegistrationActivity registrationActivity)
	{
		// Personal info and social login close the activity. Address goes back to personal info,
		// and account goes back to address. A type that was never set does nothing.
		if(registrationFragmentType == RegistrationFragmentType.PERSONAL_INFO || registrationFragmentType == RegistrationFragmentType.SOCIAL_LOGIN)
		{
			registrationActivity.finish();
		}
		else if(registrationFragmentType == RegistrationFragmentType.ADDRESS)
		{
			registrationActivity.setRegistrationPersonalInformationsFragment();
		}
		else if(registrationFragmentType == RegistrationFragmentType.ACCOUNT)
		{
			registrationActivity.setRegistrationAddressFragment();
		}
	}

	/**
	 * This method is to reset registration model
	 */
	public void resetRegistrationFields()
	{
		// The model is replaced, not cleared, so code that kept the old model still sees its data.
		// The referral tag and fragment type are not reset.
		setAddStudentModelLocal(new AddStudentModelLocal());
		isPersonalInfoSetBefore = false;
		isAddressInfoSetBefore = false;
		isAccountInfoSetBefore = false;
	}

	//endregion

	//region setters getters

	public void setRegistrationFragmentType(RegistrationFragmentType registrationFragmentType)
	{
		this.registrationFragmentType = registrationFragmentType;
	}

	public RegistrationFragmentType getRegistrationFragmentType()
	{
		return registrationFragmentType;
	}

	public String getReferredInstructorUserTag()
	{
		return referredInstructorUserTag;
	}

	public void setReferredInstructorUserTag(String referredInstructorUserTag)
	{
		this.referredInstructorUserTag = referredInstructorUserTag;
	}

	public AddStudentModelLocal getAddStudentModelLocal()
	{
		return addStudentModelLocal;
	}

	public void setAddStudentModelLocal(AddStudentModelLocal addStudentModelLocal)
	{
		this.addStudentModelLocal = addStudentModelLocal;
	}

	public boolean isPersonalInfoSetBefore()
	{
		return isPersonalInfoSetBefore;
	}

	public void setPersonalInfoSetBefore(boolean personalInfoSetBefore)
	{
		isPersonalInfoSetBefore = personalInfoSetBefore;
	}

	public boolean isAddressInfoSetBefore()
	{
		return isAddressInfoSetBefore;
	}

	public void setAddressInfoSetBefore(boolean addressInfoSetBefore)
	{
		isAddressInfoSetBefore = addressInfoSetBefore;
	}

	public boolean isAccountInfoSetBefore()
	{
		return isAccountInfoSetBefore;
	}

	public void setAccountInfoSetBefore(boolean accountInfoSetBefore)
	{
		isAccountInfoSetBefore = accountInfoSetBefore;
	}

	//endregion

	//region Enum

	/**
	 * Registration fragments handling
	 */
	public enum RegistrationFragmentType
	{
		/**
		 * PERSONAL_INFO, ADDRESS and ACCOUNT form the order that back navigation walks in reverse.
		 */
		PERSONAL_INFO,
		ADDRESS,
		ACCOUNT,
		SOCIAL_LOGIN
	}

	//endregion
}
