package com.torletor.idverify.models;

import android.content.Context;

/** The customer being verified, as the host names them. Process-wide singleton. */
public class User {
    private static final User INSTANCE = new User();
    public Context appContext;
    public String firstName;
    public String lastName;
    public String userid;

    public static User getInstance() {
        return INSTANCE;
    }

    /** Only the first context is kept, as its application context. */
    public void init(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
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

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
