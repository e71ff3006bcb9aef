package com.weltanor.drivingschool.utils;

import com.weltanor.drivingschool.models.AppointmentCategoryModel;

/**
 * Callback that receives the category picked in the appointment category dialog.
 */
public interface IDialogAppointmentCategory {
    void onAppointmentCategorySelected(AppointmentCategoryModel appointmentCategoryModel);
}
