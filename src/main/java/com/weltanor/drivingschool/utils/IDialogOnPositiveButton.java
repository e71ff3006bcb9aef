package com.weltanor.drivingschool.utils;

/**
 * Callback that receives the email entered in the forgot password dialog.
 */
public interface IDialogOnPositiveButton {
    void onPositiveButtonClick(String email);
}
