/*
 * Plain holder of one instructor's id, first and last name and company name, filled through
 * setters.
 */
package com.weltanor.drivingschool.models;

/**
 * Instructor offered for a canton in the sign-up instructor dialog.
 */
public class ChooseInstructorModelLocal {
    /**
     * Boxed, so an instructor without an id reads as null.
     */
    private Integer instructorId;
    private String firstName;
    private String lastName;
    private String companyName;

    public Integer getInstructorId() {
        return instructorId;
    }

    public void setInstructorId(Integer instructorId) {
        this.instructorId = instructorId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
