/*
 * Keeps the logged-in user's session state in one shared instance. It holds the login model, the
 * derived instructor flag and the local student. The login token is stored in shared preferences
 * rather than in memory.
 */
package com.weltanor.drivingschool.controllers;

import com.weltanor.drivingschool.models.LoginUserModel;
import com.weltanor.drivingschool.models.StudentLocal;
import com.weltanor.drivingschool.utils.SharedPreferencesUtils;

/**
 * Holds the state of the logged-in user
 */
public class LoginController
{
	//region Fields

	public static final String TAG = LoginController.class.getSimpleName();
	private StudentLocal studentLocal;
	/**
	 * Stays false until a login result carrying the instructor role is set.
	 */
	private boolean isUserInstructor = false;
	private LoginUserModel loginUserModel;

	//endregion

	//region constructors

	public static LoginController getInstance()
	{
		return SingletonHelper.INSTANCE;
	}

	private static class SingletonHelper
	{
		private static final LoginController INSTANCE = new LoginController();
	}

	//endregion

	//region setters getters

	public boolean isUserInstructor()
	{
		return isUserInstructor;
	}

	public void setIsUserInstructor(boolean isUserInstructor)
	{
		this.isUserInstructor = isUserInstructor;
	}

	public LoginUserModel getLoginUserModel()
	{
		return loginUserModel;
	}

	/**
	 * Storing the model also derives the instructor flag, so the flag always matches the latest
	 * model.
	 */
	public void setLoginResults(LoginUserModel loginUserModel)
	{
		this.loginUserModel = loginUserModel;
		setCurrentUser(loginUserModel);
	}

	//endregion

	//region Public Methods

	/**
	 * Detect whether user is instructor or student
	 * @param loginUserModel
	 */
	public void setCurrentUser(LoginUserModel loginUserModel)
	{
		// Roles are compared case-insensitively; any role other than these two leaves the flag as
		// it was.
		if(loginUserModel.getUserRole().equalsIgnoreCase("ROLE_INSTRUCTOR"))
		{
			setIsUserInstructor(true);
		}
		else if(loginUserModel.getUserRole().equalsIgnoreCase("ROLE_STUDENT"))
		{
			setIsUserInstructor(false);
		}
	}

	public void setStudentLocal(StudentLocal studentLocal)
	{
		this.studentLocal = studentLocal;
	}

	public StudentLocal getStudentLocal()
	{
		return studentLocal;
	}

	public void recordLoginToken(String loginToken)
	{
		// The token goes to shared preferences, while the other fields here are held only in
		// memory.
		SharedPreferencesUtils.recordLoginToken(loginToken);
	}

	public String getLoginToken()
	{
		return SharedPreferencesUtils.getLoginToken();
	}

	//endregion
}
