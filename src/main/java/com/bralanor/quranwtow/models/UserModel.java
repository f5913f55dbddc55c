/*
 * Carries one user's email, name, id and profile value as public Strings with plain accessors;
 * nothing is validated or derived, and all four stay null until set.
 */
package com.bralanor.quranwtow.models;

public class UserModel {
    public String email;
    public String person_Name;
    public String user_Id;
    public String user_profile;

    /**
     * The empty constructor leaves every field null, so instances are filled field by field
     * afterwards.
     */
    public UserModel() {
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPerson_Name(String person_Name) {
        this.person_Name = person_Name;
    }

    public void setUser_Id(String user_Id) {
        this.user_Id = user_Id;
    }

    public void setUser_profile(String user_profile) {
        this.user_profile = user_profile;
    }

    public String getEmail() {
        return email;
    }

    public String getPerson_Name() {
        return person_Name;
    }

    public String getUser_Id() {
        return user_Id;
    }

    public String getUser_profile() {
        return user_profile;
    }
}
