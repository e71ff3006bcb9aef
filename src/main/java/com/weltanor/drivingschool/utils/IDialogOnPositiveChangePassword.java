package com.weltanor.drivingschool.utils;

/**
 * Callback that receives the old and the new password from the change password dialog.
 */
public interface IDialogOnPositiveChangePassword {
    void onPositiveButtonClick(String oldPassword, String newPassword);
}
