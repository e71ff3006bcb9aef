package com.weltanor.drivingschool.utils;

import com.weltanor.drivingschool.models.CantonModelLocal;

/**
 * Callback that receives the canton picked in the canton dialog.
 */
public interface IDialogOnPositiveCantonButton {
    void onCantonSelected(CantonModelLocal cantonModelLocal);
}
