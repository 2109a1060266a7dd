/*
 * Extends the base user model with call and identity details, reached through a lazily created
 * static singleton. The plain setters and getters write and read public fields directly, while
 * init and the name and user id setters pass straight to the base class. updateInstance swaps the
 * singleton and wakes threads waiting on the called object's monitor.
 */
package com.valrevia.enverify.models;

import android.content.Context;

import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

@SuppressWarnings("unused")
public class User extends com.torletor.idverify.models.User {
    //singleton instance
    public static User userInstance;

    public static User getInstance() {
        if (userInstance == null) {
            userInstance = new User();
        }
        return userInstance;
    }

    /**
     * Starts as "None" rather than null, so getCallType returns a non-null value until setCallType
     * is called.
     */
    public String callType = "None";
    public String phone;
    public String identityType;
    public String identityNo;
    public String email;
    /**
     * This field and taxNumber start as empty strings, while phone, identityType, identityNo,
     * email and category stay null until their setters run.
     */
    public String screenRecordingPart = "";
    public String taxNumber = "";

    @Getter
    public String category;

    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public void setFirstName(String firstName) {
        super.setFirstName(firstName);
    }

    @Override
    public void setLastName(String lastName) {
        super.setLastName(lastName);
    }

    @Override
    public void setUserid(String userid) {
        super.setUserid(userid);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setScreenRecordingPart(String screenRecordingPart) {
        this.screenRecordingPart = screenRecordingPart;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Getter
    public boolean handicapped;

    public void setHandicapped(boolean handicapped) {
        this.handicapped = handicapped;
    }

    public String getPhone() {
        return phone;
    }

    public String getIdentityType() {
        return identityType;
    }

    public String getIdentityNo() {
        return identityNo;
    }

    public String getEmail() {
        return email;
    }

    public String getScreenRecordingPart() {
        return screenRecordingPart;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    // Written out as Lombok would, for compilers that run without annotation processing.
    public String getCategory() {
        return category;
    }

    public boolean isHandicapped() {
        return handicapped;
    }

    /**
     * Reads the field declared further down, which Lombok also annotates; Lombok generates no
     * getter where a method with that name already exists.
     */
    public UUID getCallBusinesUId() {
        return callBusinesUId;
    }

    /**
     * Replaces the static singleton, not this object's fields, so getInstance returns newInstance
     * afterwards. notifyAll needs the monitor that synchronized holds here.
     */
    public synchronized void updateInstance(User newInstance) {
        userInstance = newInstance;
        this.notifyAll();
    }

    public String getCallType() {
        return this.callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    @Getter
    @Setter
    public UUID callBusinesUId;

    @Getter
    @Setter
    public String kybCallTypeCode;

}
