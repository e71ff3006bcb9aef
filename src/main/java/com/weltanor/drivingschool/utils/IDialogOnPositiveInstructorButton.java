package com.weltanor.drivingschool.utils;

import com.weltanor.drivingschool.models.ChooseInstructorModelLocal;

/**
 * Callback that receives the instructor picked in the instructor dialog.
 */
public interface IDialogOnPositiveInstructorButton {
    void onInstructorSelected(ChooseInstructorModelLocal chooseInstructorModelLocal);
}
