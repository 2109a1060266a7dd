package com.torletor.idverify.models;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * What the NFC read took from the document's chip (DG1 MRZ fields, DG2 face, DG11 details) and the
 * outcome of chip, active and passive authentication (null while a check has not run). Process-wide
 * singleton; initialize() clears it for a new read.
 */
public class CustomerChip {
    private static final CustomerChip INSTANCE = new CustomerChip();
    public Context appContext;
    public boolean nfcToastMessages = true;
    public String birthday;
    public String name;
    public String surname;
    public String nationality;
    public String gender;
    public String expiryDate;
    public String documentNo;
    public String identityType;
    public String identityNo;
    public Bitmap face;
    public String nameOfHolder;
    public String surnameOfHolder;
    public String placeOfBirth;
    public String fullDateOfBirth;
    public String response;
    public String publicKey;
    public String challenge;
    public String vsessionID;
    public Boolean chipAuthSucceeded;
    public Boolean activeAuthSucceeded;
    public Boolean passiveAuthSucceeded;
    public Boolean dataValidated;

    public static CustomerChip getInstance() {
        return INSTANCE;
    }

    /** Only the first context is kept, as its application context. */
    public void init(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }

    /** Clears every read value; the toast setting and the session id stay. */
    public void initialize() {
        birthday = null;
        name = null;
        surname = null;
        nationality = null;
        gender = null;
        expiryDate = null;
        documentNo = null;
        identityType = null;
        identityNo = null;
        face = null;
        nameOfHolder = null;
        surnameOfHolder = null;
        placeOfBirth = null;
        fullDateOfBirth = null;
        response = null;
        publicKey = null;
        challenge = null;
        chipAuthSucceeded = null;
        activeAuthSucceeded = null;
        passiveAuthSucceeded = null;
        dataValidated = null;
    }

    public boolean isNfcToastMessages() {
        return nfcToastMessages;
    }

    public void setNfcToastMessages(boolean nfcToastMessages) {
        this.nfcToastMessages = nfcToastMessages;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getDocumentNo() {
        return documentNo;
    }

    public void setDocumentNo(String documentNo) {
        this.documentNo = documentNo;
    }

    public String getIdentityType() {
        return identityType;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public String getIdentityNo() {
        return identityNo;
    }

    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
    }

    public Bitmap getFace() {
        return face;
    }

    public void setFace(Bitmap face) {
        this.face = face;
    }

    public String getNameOfHolder() {
        return nameOfHolder;
    }

    public void setNameOfHolder(String nameOfHolder) {
        this.nameOfHolder = nameOfHolder;
    }

    public String getSurnameOfHolder() {
        return surnameOfHolder;
    }

    public void setSurnameOfHolder(String surnameOfHolder) {
        this.surnameOfHolder = surnameOfHolder;
    }

    public String getPlaceOfBirth() {
        return placeOfBirth;
    }

    public void setPlaceOfBirth(String placeOfBirth) {
        this.placeOfBirth = placeOfBirth;
    }

    public String getFullDateOfBirth() {
        return fullDateOfBirth;
    }

    public void setFullDateOfBirth(String fullDateOfBirth) {
        this.fullDateOfBirth = fullDateOfBirth;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getChallenge() {
        return challenge;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public String getVsessionID() {
        return vsessionID;
    }

    public void setVsessionID(String vsessionID) {
        this.vsessionID = vsessionID;
    }

    public Boolean isChipAuthSucceeded() {
        return chipAuthSucceeded;
    }

    public void setChipAuthSucceeded(Boolean chipAuthSucceeded) {
        this.chipAuthSucceeded = chipAuthSucceeded;
    }

    public Boolean isActiveAuthSucceeded() {
        return activeAuthSucceeded;
    }

    public void setActiveAuthSucceeded(Boolean activeAuthSucceeded) {
        this.activeAuthSucceeded = activeAuthSucceeded;
    }

    public Boolean isPassiveAuthSucceeded() {
        return passiveAuthSucceeded;
    }

    public void setPassiveAuthSucceeded(Boolean passiveAuthSucceeded) {
        this.passiveAuthSucceeded = passiveAuthSucceeded;
    }

    public Boolean isDataValidated() {
        return dataValidated;
    }

    public void setDataValidated(Boolean dataValidated) {
        this.dataValidated = dataValidated;
    }
}
