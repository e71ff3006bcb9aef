/*
 * Callback that receives the model produced by a successful social login.
 */
package com.weltanor.drivingschool.controllers;

import com.weltanor.drivingschool.models.ISocialLoginModel;

public interface ISocialNetworkLoginListener
{
	void onLoginSuccess(ISocialLoginModel iSocialLoginModel);
}
