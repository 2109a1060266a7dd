package com.valranix.appconnect.sdk.core.event;

import java.util.Date;

/**
 * The customer's profile fields and custom attributes.
 */
public class CustomerAttributes extends AttributeBuilder<CustomerAttributes> {
    public void setEmail(String email) {
        put("email", email);
    }

    public void setPhoneNumber(String phoneNumber) {
        put("phoneNumber", phoneNumber);
    }

    public void setNationalId(String nationalId) {
        put("nationalId", nationalId);
    }

    public void setFirstName(String firstName) {
        put("firstName", firstName);
    }

    public void setLastName(String lastName) {
        put("lastName", lastName);
    }

    public void setGender(String gender) {
        put("gender", gender);
    }

    public void setDateOfBirth(Date dateOfBirth) {
        put("dateOfBirth", dateOfBirth);
    }
}
