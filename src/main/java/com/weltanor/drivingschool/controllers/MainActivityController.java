/*
 * Single shared holder of main-screen state. It keeps the lesson request being built and a flag
 * telling whether the create-appointment lesson model has been loaded. It also opens MainActivity
 * after sending the Firebase token.
 */
package com.weltanor.drivingschool.controllers;

import android.app.Activity;
import android.content.Intent;

import com.weltanor.drivingschool.gui.activities.MainActivity;
import com.weltanor.drivingschool.models.LessonModelLocalRequest;
import com.weltanor.drivingschool.push_notif.FirebaseController;

public class MainActivityController
{
	//region Fields

	private LessonModelLocalRequest lessonModelLocalRequest;
	/**
	 * False until a caller records that the create-appointment lesson model was loaded.
	 */
	private boolean isCreateAppointmentLessonModelAlreadyLoaded;

	//endregion

	//region constructors

	private MainActivityController()
	{
		// Starts with an empty request, so the getter returns an object until a setter replaces
		// it.
		lessonModelLocalRequest = new LessonModelLocalRequest();
	}

	public static MainActivityController getInstance()
	{
		return SingletonHelper.INSTANCE;
	}

	private static class SingletonHelper
	{
		private static MainActivityController INSTANCE = new MainActivityController();
	}

	//endregion

	//region Public Methods

	public void startMainActivityWithUpdates(Activity activity)
	{
		// The token is sent first, then MainActivity starts.
		FirebaseController.getInstance().sendFirebaseToken();
		startMainActivity(activity);
	}

	/**
	 * This method starts the MainActivity
	 * @param activity
	 */
	private void startMainActivity(Activity activity)
	{
		// Plain explicit intent with no extras or flags; the calling activity stays on the back
		// stack.
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
	}

	//endregion

	//region setters getters

	public LessonModelLocalRequest getLessonModelLocalRequest()
	{
		return lessonModelLocalRequest;
	}

	public void setLessonModelLocalRequest(LessonModelLocalRequest lessonModelLocalRequest)
	{
		this.lessonModelLocalRequest = lessonModelLocalRequest;
	}

	public boolean isCreateAppointmentLessonModelAlreadyLoaded()
	{
		return isCreateAppointmentLessonModelAlreadyLoaded;
	}

	public void setCreateAppointmentLessonModelAlreadyLoaded(boolean createAppointmentLessonModelAlreadyLoaded)
	{
		isCreateAppointmentLessonModelAlreadyLoaded = createAppointmentLessonModelAlreadyLoaded;
	}

	//endregion
}
