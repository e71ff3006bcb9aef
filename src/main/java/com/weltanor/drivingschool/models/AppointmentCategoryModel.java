package com.weltanor.drivingschool.models;

/**
 * Appointment category shown in the category dialog: its display name and its code (one of the
 * Utils.APPOINTMENT_CATEGORY_MODEL_CODE_* values).
 */
public class AppointmentCategoryModel {
    private String name;
    private String code;

    public AppointmentCategoryModel(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
