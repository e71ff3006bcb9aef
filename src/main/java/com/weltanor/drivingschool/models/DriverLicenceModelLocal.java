/*
 * Collects a student's licence data through setters; the Base64 photo is the one field that also
 * has a getter.
 */
package com.weltanor.drivingschool.models;

import java.util.List;

/**
 * A student's driving licence: the photo as Base64 text, expiry date, number and categories.
 */
public class DriverLicenceModelLocal {
    private Long studentId;
    /**
     * Base64 text is about four thirds the size of the image's bytes, so a large photo makes a
     * long String.
     */
    private String fileAsBase64;
    private String expiryDate;
    private String registrationNumber;
    private List<CategoryModelLocal> categoryList;

    public void setStudentId(Long studentId) {
        this.studentId = studentId;
    }

    public String getFileAsBase64() {
        return fileAsBase64;
    }

    public void setFileAsBase64(String fileAsBase64) {
        this.fileAsBase64 = fileAsBase64;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    /**
     * The list reference is stored as given, so later changes the caller makes to that list show
     * here too.
     */
    public void setCategoryList(List<CategoryModelLocal> categoryList) {
        this.categoryList = categoryList;
    }
}
