/*
 * Mutable holder for a student's sign-up data: names, date of birth, profession, contact details,
 * login credentials, the chosen instructor id, a related hash and an address. Each value is set
 * and read on its own through its accessor pair, with no checks, so any field but the address can
 * still be null when read. Only the address gets a value at construction, and it has no setter.
 */
package com.weltanor.drivingschool.models;

/**
 * The sign-up form, filled step by step by the registration screens. The address is created here
 * and filled through its getter; nothing replaces it.
 */
public class AddStudentModelLocal {
    private String dateOfBirth;
    private String profession;
    private String username;
    /**
     * Boxed, so an instructor not yet chosen reads as null rather than 0.
     */
    private Integer instructorId;
    private String telephone;
    private AddressModelLocal addressModelLocal;
    private String email;
    private String firstName;
    private String lastName;
    private String password;
    private String relatedHash;

    /**
     * Creating the address here means getAddressModelLocal never returns null on a new form. The
     * same instance is returned for the object's whole life, so edits made through it by one
     * screen are seen by every other holder of this form.
     */
    public AddStudentModelLocal() {
        addressModelLocal = new AddressModelLocal();
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Integer getInstructorId() {
        return instructorId;
    }

    public void setInstructorId(Integer instructorId) {
        this.instructorId = instructorId;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public AddressModelLocal getAddressModelLocal() {
        return addressModelLocal;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRelatedHash() {
        return relatedHash;
    }

    public void setRelatedHash(String relatedHash) {
        this.relatedHash = relatedHash;
    }
}
