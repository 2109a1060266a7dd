/*
 * Collects the values read from an identity document's machine-readable zone, plus page images and
 * front-side readings, into one shared object. Callers pass pieces of scanned lines to the check*
 * methods. Most of these validate a piece, either by comparing MrzUtils.calculateCheckDigit with a
 * digit read from the text or by finding the code as an R.string field, and store it only while
 * the field is still null. Name lines are voted on across up to ten reads by the
 * *NameSurnameStatistics methods. These keep partial results in fields between calls and then hand
 * the row to cleanMrzFiller and parseNameSurname. initialize() must run before them, because it
 * allocates the read buffers; the is*Loaded and check*LineCompleted methods report which fields
 * are filled.
 */
package com.torletor.idverify.models;

import android.content.Context;

import com.valrevia.enverify.R;
import com.torletor.idverify.utils.MrzUtils;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import unnamed.CharAccess;
import unnamed.HashCodeUtil;
import unnamed.StringSlicer;

// Singleton holding the identity document fields.
// Validates each MRZ field and accumulates partial name data across multiple reads.
public class CustomerIdentityDoc {

    //DOCUMENT
    // Not final: the host wrapper's subclass (com.valrevia.enverify.models) puts its object here, so the SDK
    // and the host activities fill and read one document.
    public static CustomerIdentityDoc INSTANCE = new CustomerIdentityDoc();

    /**
     * Parsed MRZ values. Most check* methods below write one of these only while it is null, so
     * the first read that passes validation stays until initialize() clears it; checkNationality
     * is the exception and can overwrite.
     */
    public String idType;
    public String idIssuer;
    public String identityNo;
    public String documentNo;
    public String name;
    public String surname;
    public String optionalData1;
    public String gender;
    public String birthday;
    public String expiryDate;
    public String nationality;
    public String optionalData2;
    public String country;

    /**
     * Compared with "I<TD2" in checkExpiryDay, where that value lets a non-numeric expiry field go
     * on to the check-digit test.
     */
    public String idDocumentType;
    /**
     * Set at most once by init(); initialize() does not touch it.
     */
    public Context appContext;
    public String customerID;
    /**
     * Check-digit characters taken from the scanned text. As char fields they hold the zero char
     * until a check method stores a digit.
     */
    public char checkDigitID;
    public char checkDigitDocumentNo;
    public char checkDigitExpiryDate;
    public char checkDigitBirthDay;

    //IMAGES
    public byte[] face;
    /**
     * Image buffers, including face above, are stored by reference exactly as passed to
     * updateImage or the setters.
     */
    public byte[] backPage;
    public byte[] frontPage;
    public byte[] holoPage;

    /**
     * Front-side, hologram and barcode readings; this class only stores them and clears them in
     * initialize().
     */
    public String holoIdentityNo;
    public String frontIdentityNo;
    public String barcodeValue;
    public String frontBirthDay;
    public String frontDocumentNo;
    public String frontExpiryDate;

    // Accumulated raw name lines from several reads.
    // They are combined to fill in characters missed by a single reading.
    public char[][] nameRows;
    /**
     * Consensus row for ID cards. A zero char marks a position no vote has settled yet; any other
     * char stays fixed across calls until a reset replaces the array.
     */
    public char[] nameRow;
    /**
     * Passport buffers: ten reads and a 39-character consensus row, used by
     * checkPassNameSurnameStatistics.
     */
    public char[][] passNameRows;
    public char[] passNameRow;
    /**
     * TD-2 buffers: ten reads and a 31-character consensus row, used by
     * checkTD2NameSurnameStatistics.
     */
    public char[][] td2NameRows;
    public char[] td2NameRow;

    /**
     * Shared by all three statistics methods. nameLineCount is both the number of stored reads and
     * the next free slot; nameMaxLength is the length of the shortest read so far, and 99 means no
     * read yet.
     */
    public int nameLineCount, nameMaxLength;

    /**
     * Only read and written through the accessors in this class.
     */
    public boolean firstLineCompleted;
    public boolean secondLineCompleted;
    public boolean thirdLineCompleted;

    //Singleton
    public static CustomerIdentityDoc getInstance(){
        return INSTANCE;
    }

    public void init(Context context){
        // Only the first context is kept, and it is the application context rather than the one
        // passed in, so later calls are ignored.
        if(appContext==null) {
            appContext = context.getApplicationContext();
        }
    }

    public void initialize(){
        // Clears every string and image field through its setter so a new document starts empty.
        // The check-digit chars and appContext are left as they are.
        setIdType(null);
        setIdIssuer(null);
        setIdentityNo(null);
        setDocumentNo(null);
        setName(null);
        setSurname(null);
        setGender(null);
        setBirthday(null);
        setNationality(null);
        setCustomerID(null);
        setFace(null);
        setBackPage(null);
        setFrontPage(null);
        setHoloPage(null);
        setExpiryDate(null);
        setOptionalData1(null);
        setOptionalData2(null);
        setCountry(null);
        setHoloIdentityNo(null);
        setFrontIdentityNo(null);
        setBarcodeValue(null);
        setFrontBirthDay(null);
        setFrontDocumentNo(null);
        setFrontExpiryDate(null);
        setIdDocumentType(null);

        // 99 exceeds any line length handled here, so the first read always lowers nameMaxLength
        // to its own length.
        nameLineCount = 0;
        nameMaxLength = 99;
        // Fresh buffers, each holding ten reads. The statistics methods index these arrays
        // directly, so calling them before initialize() fails on null.
        nameRows = new char[10][30];
        nameRow = new char[30];
        passNameRows = new char[10][39];
        passNameRow = new char[39];
        td2NameRows = new char[10][31];
        td2NameRow = new char[31];

        firstLineCompleted = false;
        secondLineCompleted = false;
        thirdLineCompleted = false;
    }

    //ATTRIBUTES
    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIdIssuer() {
        return idIssuer;
    }

    public void setIdIssuer(String idIssuer) {
        this.idIssuer = idIssuer;
    }

    public String getIdentityNo() {
        return identityNo;
    }

    public void setIdentityNo(String identityNo) {
        // MRZ filler '<' is removed, so "12345<<" is stored as "12345"; null stays null.
        this.identityNo = (identityNo != null) ? identityNo.replace("<","") : null;
    }

    public String getDocumentNo() {
        return documentNo;
    }

    public void setDocumentNo(String documentNo) {
        this.documentNo = documentNo;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getIdDocumentType() {
        return idDocumentType;
    }

    public void setIdDocumentType(String idDocumentType) {
        this.idDocumentType = idDocumentType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOptionalData1() {
        return optionalData1;
    }

    public void setOptionalData1(String optionalData1) {
        this.optionalData1 = optionalData1;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        // Filler '<' is stripped, as for identityNo.
        this.nationality = (nationality != null) ? nationality.replace("<","") : null;
    }

    public String getOptionalData2() {
        return optionalData2;
    }

    public void setOptionalData2(String optionalData2) {
        this.optionalData2 = optionalData2;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public char getCheckDigitID() {
        return checkDigitID;
    }

    public void setCheckDigitID(char checkDigitID) {
        this.checkDigitID = checkDigitID;
    }

    public char getCheckDigitDocumentNo() {
        return checkDigitDocumentNo;
    }

    public void setCheckDigitDocumentNo(char checkDigitDocumentNo) {
        this.checkDigitDocumentNo = checkDigitDocumentNo;
    }

    public char getCheckDigitExpiryDate() {
        return checkDigitExpiryDate;
    }

    public void setCheckDigitExpiryDate(char checkDigitExpiryDate) {
        this.checkDigitExpiryDate = checkDigitExpiryDate;
    }

    public char getCheckDigitBirthDay() {
        return checkDigitBirthDay;
    }

    public void setCheckDigitBirthDay(char checkDigitBirthDay) {
        this.checkDigitBirthDay = checkDigitBirthDay;
    }

    public byte[] getFace() {
        return face;
    }

    public void setFace(byte[] face) {
        this.face = face;
    }

    public byte[] getHoloPage() {
        return holoPage;
    }

    public void setHoloPage(byte[] holoPage) {
        this.holoPage = holoPage;
    }

    public byte[] getBackPage() {
        return backPage;
    }

    public void setBackPage(byte[] backPage) {
        this.backPage = backPage;
    }

    public byte[] getFrontPage() {
        return frontPage;
    }

    public void setFrontPage(byte[] frontPage) {
        this.frontPage = frontPage;
    }

    public String getHoloIdentityNo() {
        return holoIdentityNo;
    }
    public void setHoloIdentityNo(String holoIdentityNo) {
        this.holoIdentityNo = holoIdentityNo;
    }

    public String getFrontIdentityNo() {
        return frontIdentityNo;
    }

    public void setFrontIdentityNo(String frontIdentityNo) {
        this.frontIdentityNo = frontIdentityNo;
    }

    public String getBarcodeValue() {
        return barcodeValue;
    }

    public void setBarcodeValue(String barcodeValue) {
        this.barcodeValue = barcodeValue;
    }

    public void setFrontBirthDay(String frontBirthDay) {
        this.frontBirthDay = frontBirthDay;
    }

    public void setFrontDocumentNo(String frontDocumentNo) {
        this.frontDocumentNo = frontDocumentNo;
    }

    public void setFrontExpiryDate(String frontExpiryDate) {
        this.frontExpiryDate = frontExpiryDate;
    }

    public String getFrontBirthDay() {
        return frontBirthDay;
    }

    public String getFrontDocumentNo() {
        return frontDocumentNo;
    }


    public String getFrontExpiryDate() {
        return frontExpiryDate;
    }

    public boolean isFirstLineCompleted() {
        return firstLineCompleted;
    }

    public void setFirstLineCompleted(boolean firstLineCompleted) {
        this.firstLineCompleted = firstLineCompleted;
    }

    public boolean isSecondLineCompleted() {
        return secondLineCompleted;
    }

    public void setSecondLineCompleted(boolean secondLineCompleted) {
        this.secondLineCompleted = secondLineCompleted;
    }

    public boolean isThirdLineCompleted() {
        return thirdLineCompleted;
    }

    public void setThirdLineCompleted(boolean thirdLineCompleted) {
        this.thirdLineCompleted = thirdLineCompleted;
    }

    //Useful Methods

    // Stores an image buffer in the field named by its type label.
    public void updateImage(byte[] bytes, String type) {
        // A label other than the four listed throws IllegalStateException, and a null label throws
        // NullPointerException from the string switch.
        switch (type) {
            case "holopage":
                this.setHoloPage(bytes);
                break;
            case "face":
                this.setFace(bytes);
                break;
            case "backpage":
                this.setBackPage(bytes);
                break;
            case "frontpage":
                this.setFrontPage(bytes);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + type);
        }
    }

    // Returns true only when every MRZ field has been parsed and validated.
    public boolean isIdLoaded(){
        // Checks eleven fields; nationality and identityNo are not among them.
        return getIdType()!=null && getIdIssuer()!=null && getDocumentNo()!=null
                && getOptionalData1()!=null && getBirthday()!=null && getGender()!=null && getExpiryDate()!=null
                && getCountry()!=null && getOptionalData2()!=null && getName()!=null && getSurname()!=null;
    }

    public boolean isPassLoaded(){
        // Same as isIdLoaded but without optionalData2, so ten fields.
        return getIdType()!=null && getIdIssuer()!=null && getDocumentNo()!=null
                && getOptionalData1()!=null && getBirthday()!=null && getGender()!=null && getExpiryDate()!=null
                && getCountry()!=null
                && getName()!=null && getSurname()!=null;
    }

    // Clears 'K' characters that are not followed by a '<' filler, and trailing 'K' characters.
    public final void cleanMrzFiller(char[] arr, int start, int end){
        // start is the index of the last surname character and end the index of the last
        // given-name character, as found by the statistics methods. The scan of the surname region
        // begins at index 2 by default. For issuer "TUR" it is skipped entirely when gender is set
        // and is not "F", or when a '<' already appears between index 2 and start-2.
        int startPoint = 2, i = 0;
        // idIssuer must be non-null here, because equals is called on it.
        if(getIdIssuer().equals("TUR")){
            if(getGender()!=null && !getGender().equals("F")) {
                startPoint = start;
            } else {
                for (int j = 2; j <= start - 2; j++) {
                    if (arr[j] == '<') {
                        startPoint = start;
                        break;
                    }
                }
            }
        }
        // Surname region. A 'K' with '<' one or two places after it is kept, and the scan jumps
        // past that filler; any other 'K' is zeroed. On '<' the loop moves three places on,
        // counting its own increment.
        for (i = startPoint; i <= start - 2; i++) {
            if(arr[i]=='K'){
                int startPoint2 = 0;
                if(arr[i+1]=='<') startPoint2 = 1;
                if(arr[i+2]=='<') startPoint2 = 2;
                // A zeroed position fails the zero-char test in the caller, so that position is
                // voted on again with the next read.
                if(startPoint2==0) {
                    arr[i] = 0;
                }else{
                    i += startPoint2+2;
                }
            } else if (arr[i]=='<') {
                i+=2;
            }
        }

        // Given-name region, starting six places after start, which is the fourth character after
        // the "<<" separator. Here a 'K' is kept if '<' follows within three places, and a plain
        // '<' skips four places in all.
        for (int j = start + 6; j <= end - 3 ; j++) {
            if(arr[j]=='K'){
                int endPoint = 0;
                if(arr[j+1]=='<') endPoint = 1;
                if(arr[j+2]=='<') endPoint = 2;
                if(arr[j+3]=='<') endPoint = 3;
                if(endPoint==0) {
                    arr[j] = 0;
                }else{
                    j += endPoint+3;
                }
            } else if(arr[j]=='<'){
                j += 3;
            }
        }
        // Walks back from end over 'K', '<' and zero chars, zeroing each 'K', and stops at the
        // first other character.
        for (int j = end; ; j--) {
            if(arr[j]=='K' || arr[j]=='<' || arr[j]==0){
                if(arr[j]=='K') arr[j] = 0;
            }else{
                break;
            }
        }

    }

    // Accumulates MRZ name lines across frames until a complete surname<<firstname structure is detected.
    public boolean checkNameSurnameStatistics(String scannedText){
        // Stores the read (with every '0' turned into 'O') in the next slot, then rebuilds nameRow
        // by voting across all stored reads. It returns true only when parseNameSurname accepts
        // the row. Every reset sets nameRow, nameLineCount and nameMaxLength back to their initial
        // state; the stored reads are then overwritten from slot 0.
        nameRows[nameLineCount] = scannedText.replaceAll("0","O").toCharArray();
        Arrays.toString(nameRows[nameLineCount]);
        int ls = nameRows[nameLineCount].length;
        nameLineCount++;
        // Voting only covers the first nameMaxLength positions, which every stored read has.
        // nameRow has 30 slots, so the shortest read must be no longer than 30 characters.
        if(scannedText.length()<nameMaxLength)
            nameMaxLength = scannedText.length();
        // A single read cannot be voted on, so the first call after a reset always returns false.
        if(nameLineCount>1){
            int nullCount = 0, fillerCount = 0, endPoint = nameRow.length-1, startPoint = 0, startPoint2 = endPoint;
            for(int i=0;i<nameMaxLength;i++){
                // An unsettled position is decided by scanning reads from newest to oldest: the
                // first character met a second time wins, and a '<' wins at once. For example,
                // reads A, B and A settle to A, while reads A, B and C leave the position at zero.
                if(nameRow[i]==0) {
                    Map<Character, Integer> dublicateChars = new HashMap<>();
                    for(int k=nameLineCount-1;k>=0; --k){
                       char c = nameRows[k][i];
                        if(dublicateChars.containsKey(c)) {
                            nameRow[i] = c;
                            break;
                        }
                        else if(c=='<') {
                            nameRow[i] = c;
                            break;
                        }
                        else dublicateChars.put(c, 1);
                    }
                }
                // A filler position is kept only if the two newest reads both show 'K' or '<'
                // there; otherwise every result is discarded.
                if(nameRow[i]=='<'){
                    for(int k=nameLineCount-1;k>=nameLineCount-2;k--){
                        char c = nameRows[k][i];
                        if(c!='K' && c!='<') {
                            nameRow = new char[30];
                            nameLineCount = 0;
                            nameMaxLength = 99;
                            return false;
                        }
                    }
                    // Two adjacent fillers form a "<<" separator. For "DOE<<JOHN<<", the first
                    // separator is at i=4, so startPoint2=2, the 'E'. The second is at i=10, so
                    // endPoint=8, the 'N', and the scan stops there.
                    if(i>startPoint && nameRow[i-1]=='<'){
                        if(++fillerCount==1){
                            startPoint2 = i-2;
                        }
                        if(fillerCount==2){
                            endPoint = i-2;
                            break;
                        }
                        startPoint = i+1;
                    }
                } else if(nameRow[i]==0) {
                    nullCount++;
                    if(nullCount>=2){
                        nameRow = new char[30];
                        nameLineCount = 0;
                        nameMaxLength = 99;
                        return false;
                    }
                }else if(nameRows[nameLineCount-1][i]=='<'){
                        nameRow = new char[30];
                        nameLineCount = 0;
                        nameMaxLength = 99;
                        return false;
                }
            }
            // After a complete surname<<names<< structure, every position from the closing
            // separator onward becomes '<'. In the example above, that is index 10 to the end of
            // the row.
            if(fillerCount==2){
                for (int i2 = endPoint+2; i2 < nameRow.length; i2++) {
                    nameRow[i2] = '<';
                }
            }
            Arrays.toString(nameRow);
            // Once ten reads are stored, unsettled positions are filled with '<' and the row is
            // always parsed. On return, the counter has either been reset or true is returned.
            if(nameLineCount>=10){
                for (int j = 0; j < nameRow.length; j++) {
                    if(nameRow[j]==0) nameRow[j] = '<';
                }
            }else {
                // Below ten reads, any zero left in the row, including one made by cleanMrzFiller
                // or one past the scanned range, returns false without a reset, so the next read
                // can settle it.
                cleanMrzFiller(nameRow, startPoint2, endPoint);
                for (char c : nameRow) {
                    if (c == 0) {
                        return false;
                    }
                }
            }
            // A row that parses keeps its state; a rejected row starts the vote over.
            if (parseNameSurname(new String(nameRow))) {
                return true;
            }else{
                nameRow = new char[30];
                nameLineCount = 0;
                nameMaxLength = 99;
                return false;
            }
        }
        return false;
    }

    // Passport counterparts of the checkNameSurnameStatistics block above.
    public boolean checkPassNameSurnameStatistics(String scannedText){
        // Same voting on passport name lines, using passNameRows and a 39-character passNameRow,
        // and sharing nameLineCount and nameMaxLength with the other two variants.
        passNameRows[nameLineCount] = scannedText.replaceAll("0","O").toCharArray();
        Arrays.toString(passNameRows[nameLineCount]);
        int ls = passNameRows[nameLineCount].length;
        nameLineCount++;
        if(scannedText.length()<nameMaxLength)
            nameMaxLength = scannedText.length();
        if(nameLineCount>1){
            int nullCount = 0, fillerCount = 0, endPoint = passNameRow.length-1, startPoint = 0, startPoint2 = endPoint;
            for(int i=0;i<nameMaxLength;i++){
                if(passNameRow[i]==0) {
                    Map<Character, Integer> duplicateChars = new HashMap<>();
                    for(int k=nameLineCount-1;k>=0; --k){
                        char c = passNameRows[k][i];
                        if(duplicateChars.containsKey(c)) {
                            passNameRow[i] = c;
                            break;
                        }
                        else if(c=='<') {
                            passNameRow[i] = c;
                            break;
                        }
                        else duplicateChars.put(c, 1);
                    }
                }
                if(passNameRow[i]=='<'){
                    for(int k=nameLineCount-1;k>=nameLineCount-2;k--){
                        char c = passNameRows[k][i];
                        if(c!='K' && c!='<') {
                            passNameRow = new char[39];
                            nameLineCount = 0;
                            nameMaxLength = 99;
                            return false;
                        }
                    }
                    if(i>startPoint && passNameRow[i-1]=='<'){
                        if(++fillerCount==1){
                            startPoint2 = i-2;
                        }
                        if(fillerCount==2){
                            endPoint = i-2;
                            break;
                        }
                        startPoint = i+1;
                    }
                } else if(passNameRow[i]==0) {
                    nullCount++;
                    if(nullCount>=2){
                        passNameRow = new char[39];
                        nameLineCount = 0;
                        nameMaxLength = 99;
                        return false;
                    }
                }else if(passNameRows[nameLineCount-1][i]=='<'){
                    passNameRow = new char[39];
                    nameLineCount = 0;
                    nameMaxLength = 99;
                    return false;
                }
            }
            if(fillerCount==2){
                for (int i2 = endPoint+2; i2 < passNameRow.length; i2++) {
                    passNameRow[i2] = '<';
                }
            }
            Arrays.toString(passNameRow);
            if(nameLineCount>=10){
                for (int j = 0; j < passNameRow.length; j++) {
                    if(passNameRow[j]==0) passNameRow[j] = '<';
                }
            }else {
                cleanMrzFiller(passNameRow, startPoint2, endPoint);
                for (char c : passNameRow) {
                    if (c == 0) {
                        return false;
                    }
                }
            }
            if (parseNameSurname(new String(passNameRow))) {
                return true;
            }else{
                passNameRow = new char[39];
                nameLineCount = 0;
                nameMaxLength = 99;
                return false;
            }
        }
        return false;
    }

    // TD-2 counterparts of the checkNameSurnameStatistics block above.
    public boolean checkTD2NameSurnameStatistics(String scannedText){
        // Same voting on TD-2 name lines, using td2NameRows and a 31-character td2NameRow.
        td2NameRows[nameLineCount] = scannedText.replaceAll("0","O").toCharArray();
        Arrays.toString(td2NameRows[nameLineCount]);
        int ls = td2NameRows[nameLineCount].length;
        nameLineCount++;
        if(scannedText.length()<nameMaxLength)
            nameMaxLength = scannedText.length();
        if(nameLineCount>1){
            int nullCount = 0, fillerCount = 0, endPoint = td2NameRow.length-1, startPoint = 0, startPoint2 = endPoint;
            for(int i=0;i<nameMaxLength;i++){
                if(td2NameRow[i]==0) {
                    Map<Character, Integer> duplicateChars = new HashMap<>();
                    for(int k=nameLineCount-1;k>=0; --k){
                        char c = td2NameRows[k][i];
                        if(duplicateChars.containsKey(c)) {
                            td2NameRow[i] = c;
                            break;
                        }
                        else if(c=='<') {
                            td2NameRow[i] = c;
                            break;
                        }
                        else duplicateChars.put(c, 1);
                    }
                }
                if(td2NameRow[i]=='<'){
                    for(int k=nameLineCount-1;k>=nameLineCount-2;k--){
                        char c = td2NameRows[k][i];
                        if(c!='K' && c!='<') {
                            td2NameRow = new char[31];
                            nameLineCount = 0;
                            nameMaxLength = 99;
                            return false;
                        }
                    }
                    if(i>startPoint && td2NameRow[i-1]=='<'){
                        if(++fillerCount==1){
                            startPoint2 = i-2;
                        }
                        if(fillerCount==2){
                            endPoint = i-2;
                            break;
                        }
                        startPoint = i+1;
                    }
                } else if(td2NameRow[i]==0) {
                    nullCount++;
                    if(nullCount>=2){
                        td2NameRow = new char[31];
                        nameLineCount = 0;
                        nameMaxLength = 99;
                        return false;
                    }
                }else if(td2NameRows[nameLineCount-1][i]=='<'){
                    td2NameRow = new char[31];
                    nameLineCount = 0;
                    nameMaxLength = 99;
                    return false;
                }
            }
            if(fillerCount==2){
                for (int i2 = endPoint+2; i2 < td2NameRow.length; i2++) {
                    td2NameRow[i2] = '<';
                }
            }
            Arrays.toString(td2NameRow);
            if(nameLineCount>=10){
                for (int j = 0; j < td2NameRow.length; j++) {
                    if(td2NameRow[j]==0) td2NameRow[j] = '<';
                }
            }else {
                cleanMrzFiller(td2NameRow, startPoint2, endPoint);
                for (char c : td2NameRow) {
                    if (c == 0) {
                        return false;
                    }
                }
            }
            if (parseNameSurname(new String(td2NameRow))) {
                return true;
            }else{
                td2NameRow = new char[31];
                nameLineCount = 0;
                nameMaxLength = 99;
                return false;
            }
        }
        return false;
    }

    /**
     * ID-card first line: document number, optional data 1, type and issuer.
     */
    public boolean checkIdMrzFirstLineCompleted(){
        return getDocumentNo()!=null && getOptionalData1()!=null &&
                getIdType()!=null && getIdIssuer()!=null;
    }

    /**
     * Passport first line, which carries the names instead of the document number.
     */
    public boolean checkPassMrzFirstLineCompleted(){
        return getName()!=null && getSurname()!=null &&
                getIdType()!=null && getIdIssuer()!=null;
    }

    /**
     * ID-card second line.
     */
    public boolean checkIdMrzSecondLineCompleted(){
        return getBirthday()!=null && getGender()!=null && getExpiryDate()!=null && getCountry()!=null && getOptionalData2()!=null;
    }

    /**
     * Passport second line.
     */
    public boolean checkPassMrzSecondLineCompleted(){
        return getDocumentNo()!=null && getCountry()!=null && getBirthday()!=null && getGender()!=null
                && getExpiryDate()!=null && getOptionalData1()!=null;
    }

    // Concatenates all MRZ fields with their check digits for MRZ checksum validation.
    public String getMRZLinesForCheckDigit() {
        // documentNo must be non-null here; a null value fails on length().
        String documentNo = this.getDocumentNo();
        StringBuilder strb;
        // A document number longer than nine characters gets a '<' after its ninth character, e.g.
        // "ABCDEFGHIJK" becomes "ABCDEFGHI<JK". A shorter one gets '<' appended up to nine
        // characters. documentNo must be non-null.
        if(documentNo.length()!=9){
            if(documentNo.length()>9){
                strb = new StringBuilder(documentNo);
                strb.insert(9, "<");
                documentNo = strb.toString();
            }else {
                strb = HashCodeUtil.builderOf(documentNo);
                while (strb.length()<9){
                    strb.append('<');
                }
                documentNo = strb.toString();
            }
        }
        // The fields are joined in a fixed order, each value followed by its check digit, and
        // optional data 2 comes last. A null string field appends "null", and an unset check digit
        // appends the zero char.
        return HashCodeUtil.builderOf(documentNo)
                .append(this.getCheckDigitDocumentNo())
                .append(this.getOptionalData1())
                .append(this.getBirthday())
                .append(this.getCheckDigitBirthDay())
                .append(this.getExpiryDate())
                .append(this.getCheckDigitExpiryDate())
                .append(this.getOptionalData2()).toString();
    }

    /**
     * Only acts while optionalData1 is null. The document-number check digit is the char that
     * CharAccess.charAt(str, 1) returns, with 'O' read as '0'.
     */
    public boolean checkPassOptional(String str){
        if(this.getOptionalData1()==null) {
            String DATA_IDDocumentNumber, DATA_IDDocNumberCheckDigit, DATA_IDOptional1CheckDigit;
            char IDDocNumberCheckDigit = CharAccess.charAt(str, 1);
            if(IDDocNumberCheckDigit=='O') IDDocNumberCheckDigit = '0';
            if(Character.isDigit(IDDocNumberCheckDigit)){
                // The data itself is str without its final two characters; the character before
                // the final one is the data's check digit, where '<' or 'O' counts as '0'. For
                // example, for "X1234<<5" the data is "X1234<" and '<' becomes '0'.
                DATA_IDOptional1CheckDigit = str.substring(0, str.length()-1);
                char IDOtional1CheckDigit = DATA_IDOptional1CheckDigit.charAt(DATA_IDOptional1CheckDigit.length()-1);
                if(IDOtional1CheckDigit=='<' || IDOtional1CheckDigit=='O') IDOtional1CheckDigit = '0';
                if(Character.isDigit(IDOtional1CheckDigit)){
                    DATA_IDDocumentNumber = str.substring(0, str.length() - 2);
                    DATA_IDDocNumberCheckDigit = DATA_IDDocumentNumber;
                    // If the check digit does not match, the data is checked again with every 'O'
                    // turned into '0', and the converted form is what gets stored.
                    if(MrzUtils.calculateCheckDigit(DATA_IDDocNumberCheckDigit) != IDOtional1CheckDigit){
                        DATA_IDDocNumberCheckDigit = DATA_IDDocNumberCheckDigit.replace("O", "0");
                        if(MrzUtils.calculateCheckDigit(DATA_IDDocNumberCheckDigit) != IDOtional1CheckDigit) {
                            return false;
                        }
                    }
                    setOptionalData1(DATA_IDDocNumberCheckDigit);
                    setCheckDigitID(IDDocNumberCheckDigit);
                    return true;
                }else return false;
            }else return false;
        }
        return false;
    }

    public boolean checkIdOptional1(String str){
        if(this.getOptionalData1()==null && this.getDocumentNo()!=null){
            String optional1;
            StringBuilder builder;
            // The value is not validated, so this returns true whenever optional data 1 is empty
            // and a document number exists. A document number of up to nine characters pads str to
            // 15 characters with '<', and longer input is not cut. For a longer number, str is
            // ignored and 23 minus the number's length fillers are used; a 12-character number
            // gives 11 of them.
            if(this.getDocumentNo().length()<=9){
                optional1 = String.format("%-15s", str);
                optional1 = optional1.replace(' ', '<');
            }else{
                builder = new StringBuilder();
                for (int i = 0; i < 23 - this.getDocumentNo().length(); i++) {
                    builder.append("<");
                }
                optional1 = builder.toString();
            }
            setOptionalData1(optional1);
            return true;
        }
        return false;
    }

    // Stores optional data 2; its last character is taken as the check digit.
    public boolean checkIdOptional2(String str){
        // The digit is the char that CharAccess.charAt(str, 1) gives; 'O' is taken as '0', and
        // anything else non-digit is rejected. checkDigitID is shared with checkPassOptional, so
        // the later call wins.
        if(this.getOptionalData2()==null) {
            char optional2CheckDigit = CharAccess.charAt(str, 1);
            if (!Character.isDigit(optional2CheckDigit)) {
                if(optional2CheckDigit=='O') optional2CheckDigit = '0';
                else return false;
            }
            setOptionalData2(str.substring(0, str.length() - 1));
            setCheckDigitID(optional2CheckDigit);
            return true;
        }
        return false;
    }

    public boolean checkIdDocNo(String str){
        if(this.getDocumentNo()==null) {
            // str must hold at least 15 characters. A digit at index 14 means a nine-character
            // number at indices 5 to 13 followed by its check digit.
            char docNoCheckDigit = str.charAt(14), oldDocNoCheckDigit;
            if(docNoCheckDigit=='O') docNoCheckDigit = '0';
            if (docNoCheckDigit != '<') {
                if (Character.isDigit(docNoCheckDigit)) {
                    // Tried as read, then with 'O' turned into '0'. The stored number drops
                    // fillers, and the stored check digit is the one read from index 14.
                    String DATA_DocumentNumber = str.substring(5, 14);
                    oldDocNoCheckDigit = docNoCheckDigit;
                    if (MrzUtils.calculateCheckDigit(DATA_DocumentNumber) != docNoCheckDigit) {
                        DATA_DocumentNumber = DATA_DocumentNumber.replace("O", "0");
                        if (MrzUtils.calculateCheckDigit(DATA_DocumentNumber) != docNoCheckDigit) {
                            return false;
                        }
                    }
                    setDocumentNo(DATA_DocumentNumber.replace("<", ""));
                    setCheckDigitDocumentNo(oldDocNoCheckDigit);
                    return true;
                } else return false;
            } else {
                // A '<' at index 14 marks a longer number that continues after the filler. The
                // text from index 5 has its trailing '<' removed, and its last char is taken as
                // the check digit. For "xxxxxABCDEFGHI<JK5<<<", the raw text is "ABCDEFGHI<JK5"
                // and the data is "ABCDEFGHI<JK".
                String IDDocumentNumberDTNoRaw = str.substring(5, str.length()), DATA_DocumentNumber;
                IDDocumentNumberDTNoRaw = IDDocumentNumberDTNoRaw.replaceAll("<*$", "");
                docNoCheckDigit = CharAccess.charAt(IDDocumentNumberDTNoRaw, 1);
                if (docNoCheckDigit == 'O') docNoCheckDigit = '0';
                if (Character.isDigit(docNoCheckDigit)) {
                    DATA_DocumentNumber = IDDocumentNumberDTNoRaw.replaceAll(".$", "");
                    oldDocNoCheckDigit = docNoCheckDigit;
                    // Four forms are tried in turn: as read, without fillers, with 'O' turned into
                    // '0', and finally with both changes. Whichever form matches first is stored,
                    // without '<'.
                    if (MrzUtils.calculateCheckDigit(DATA_DocumentNumber) != docNoCheckDigit) {
                        String withoutFillers = DATA_DocumentNumber.replace("<", "");
                        if (MrzUtils.calculateCheckDigit(withoutFillers) == docNoCheckDigit) {
                            DATA_DocumentNumber = withoutFillers;
                        } else {
                            DATA_DocumentNumber = DATA_DocumentNumber.replace("O", "0");
                            if (MrzUtils.calculateCheckDigit(DATA_DocumentNumber) != docNoCheckDigit) {
                                DATA_DocumentNumber = DATA_DocumentNumber.replace("<", "");
                                if (MrzUtils.calculateCheckDigit(DATA_DocumentNumber) != docNoCheckDigit) {
                                    return false;
                                }
                            }
                        }
                    }
                    setDocumentNo(DATA_DocumentNumber.replace("<", ""));
                    setCheckDigitDocumentNo(oldDocNoCheckDigit);
                    return true;
                } else return false;
            }
        }
        return false;
    }

    public boolean checkIdTCDocNo(String str){
        if(this.getDocumentNo()==null) {
            // Every 'O' becomes '0', except that positions 0 and 3 are turned back into 'O' when
            // they hold '0'; so "0AB0123" becomes "OABO123". The number must have at least four
            // characters.
            char docNoCheckDigit = CharAccess.charAt(str, 1);
            if(docNoCheckDigit=='O') docNoCheckDigit = '0';
            if (Character.isDigit(docNoCheckDigit)) {
                String DATA_IDDocumentNumber = str.substring( 0, str.length()-1 );
                DATA_IDDocumentNumber = DATA_IDDocumentNumber.replace("O","0");
                char[] letters = DATA_IDDocumentNumber.toCharArray();
                if(letters[0] =='0') letters[0] = 'O';
                if(letters[3] =='0') letters[3] = 'O';
                DATA_IDDocumentNumber =  String.valueOf(letters);
                // Only one form is tried; a digit that does not match falls through to return
                // false.
                if(MrzUtils.calculateCheckDigit(DATA_IDDocumentNumber) == docNoCheckDigit){
                    setDocumentNo(DATA_IDDocumentNumber.replace("<", ""));
                    setCheckDigitDocumentNo(docNoCheckDigit);
                    return true;
                }
            } else return false;
        }
        return false;
    }

    public boolean checkIdTCOptional1(String str){
        if(this.getOptionalData1()==null) {
            str = str.replace("O","0");
            // The value is stored as optional data 1 only when checkTurkishID accepts it; that
            // call also stores identityNo.
            if(checkTurkishID(str)){
                setOptionalData1(str);
                return true;
            }
        }
        return false;
    }

    /**
     * Removes fillers and stores the result as identityNo, returning true, only when
     * MrzUtils.validateIdNumber returns false for it.
     */
    public boolean checkTurkishID(String value) {
        value = value.replace("<","");
        if(!MrzUtils.validateIdNumber(value)) {
            setIdentityNo(value);
            return true;
        }else return false;
    }

    public boolean checkPassDocNo(String str){
        if(this.getDocumentNo()==null) {
            char docNoCheckDigit = CharAccess.charAt(str, 1);
            if(docNoCheckDigit=='O') docNoCheckDigit = '0';
            if(Character.isDigit(docNoCheckDigit)){
                // Fillers are removed before the check digit is computed, and a retry is made with
                // 'O' turned into '0'. Only documentNo is stored here; checkDigitDocumentNo keeps
                // its previous value.
                String DATA_DocumentNumber = str.substring( 0, str.length()-1 );
                DATA_DocumentNumber = DATA_DocumentNumber.replace("<","");
                if(MrzUtils.calculateCheckDigit(DATA_DocumentNumber) != docNoCheckDigit){
                    DATA_DocumentNumber = DATA_DocumentNumber.replace("O","0");
                    if(MrzUtils.calculateCheckDigit(DATA_DocumentNumber) != docNoCheckDigit) return false;
                }
                setDocumentNo(DATA_DocumentNumber);
                return true;
            }else return false;
        }
        return false;
    }

    /**
     * Every 'O' in the number is turned into '0' before a single check-digit test. The check digit
     * is stored with the number, which is kept without fillers.
     */
    public boolean checkTD2DocNo(String str){
        if(this.getDocumentNo()==null) {
            char docNoCheckDigit = CharAccess.charAt(str, 1);
            if(docNoCheckDigit=='O') docNoCheckDigit = '0';
            if(Character.isDigit(docNoCheckDigit)){
                String DATA_DocumentNumber = str.substring( 0, str.length()-1 );
                DATA_DocumentNumber = DATA_DocumentNumber.replace("O","0");
                if(MrzUtils.calculateCheckDigit(DATA_DocumentNumber) == docNoCheckDigit){
                    setDocumentNo(DATA_DocumentNumber.replace("<", ""));
                    setCheckDigitDocumentNo(docNoCheckDigit);
                    return true;
                }
            }else return false;
        }
        return false;
    }

    /**
     * Only "M", "F" or "<" is accepted, and only the first accepted value is kept.
     */
    public boolean checkGender(String str){
        if(this.getGender()==null) {
            if(str.equals("M") || str.equals("F") || str.equals("<")) {
                setGender(str);
                return true;
            }
        }
        return false;
    }

    /**
     * After 'O' is turned into '0', the whole piece must be digits, which also rules out an empty
     * one. It is then split by CharAccess.charAt(str, 1) and StringSlicer.dropLast into a check
     * digit and a date, and both are stored only when they match.
     */
    public boolean checkBirthDay(String str){
        if(this.getBirthday()==null) {
            str = str.replace("O","0");
            Pattern p = Pattern.compile("\\d+");
            if(str!=null && p.matcher(str).matches()){
                char birthDayCheckDigit = CharAccess.charAt(str, 1);
                String birthDay = StringSlicer.dropLast(str, 1, 0);
                if(MrzUtils.calculateCheckDigit(birthDay) == birthDayCheckDigit) {
                    setCheckDigitBirthDay(birthDayCheckDigit);
                    setBirthday(birthDay);
                    return true;
                }else return false;
            }else return false;
        }
        return false;
    }

    public boolean checkExpiryDay(String str){
        if(this.getExpiryDate()==null) {
            str = str.replace("O","0");
            Pattern p = Pattern.compile("\\d+");
            // The all-digits test is skipped when the shared instance's document type is "I<TD2".
            // The check-digit test still applies, and its result is stored as the expiry date.
            if(!Objects.equals(CustomerIdentityDoc.getInstance().getIdDocumentType(), "I<TD2")) {
                if(str!=null && !p.matcher(str).matches()) return false;
            }
            char birthDayCheckDigit = CharAccess.charAt(str, 1);
            String birthDay = StringSlicer.dropLast(str, 1, 0);
            if(MrzUtils.calculateCheckDigit(birthDay) == birthDayCheckDigit) {
                setCheckDigitExpiryDate(birthDayCheckDigit);
                setExpiryDate(birthDay);
                return true;
            }else return false;
        }
        return false;
    }

    public boolean checkNationality(String str) {
        // A code starting with '<', or with '<' only in second place as in "D<E", is rejected.
        // "D<<" passes and gives the key "D". str needs at least two characters, and three when
        // the second is '<'.
        if (str.charAt(0) == '<') return false;
        if (str.charAt(1) == '<' && str.charAt(2) != '<') return false;

        int resCountryID = -1;
        String key = str.replace("<", "");
        key = key.replace("0", "O");
        try {
            // The code must name a declared R.string field. Any lookup failure is swallowed and
            // leaves -1, which rejects the code; '0' was turned into 'O' first, so a zero read in
            // place of the letter still matches.
            Field idField = R.string.class.getDeclaredField(key);
            resCountryID = idField.getInt(idField);
        } catch (Exception e) {
        }
        if (resCountryID == -1) return  false;

        // Unlike the other checks, this one overwrites an earlier value. It returns true only when
        // the nationality changes, and it copies the new value into idIssuer as well.
        if (this.getNationality() == null) {
            this.setNationality(key);
            if (!Objects.equals(this.idIssuer, key)) {
                this.setIdIssuer(key);
            }
            return true;
        } else if (Objects.equals(this.getNationality(), key)) {
            return false;
        }else {
            this.setNationality(key);
            if (!Objects.equals(this.idIssuer, key)) {
                this.setIdIssuer(key);
            }
            return true;
        }

    }

    /**
     * Same code rules and resource lookup as checkNationality. It only fills an empty country and
     * leaves idIssuer alone.
     */
    public boolean checkCountry(String str) {
        if (this.getCountry() == null) {
            if (str.charAt(0) == '<') return false;
            if (str.charAt(1) == '<' && str.charAt(2) != '<') return false;
            int resCountryID = -1;
            String key = str.replace("<", "");
            key = key.replace("0", "O");
            try {
                Field idField = R.string.class.getDeclaredField(key);
                resCountryID = idField.getInt(idField);
            } catch (Exception e) {
            }
            if (resCountryID == -1)  return  false;
            this.setCountry(key) ;

            return true;
        }

        return false;
    }

    public boolean parseNameSurname(String name) {
        // The surname is everything before the first "<<". Without "<<", the surname is the whole
        // text, minus a final '<' if there is one. Any remaining '<' becomes a space.
        int endOfSurname = name.indexOf("<<");
        String surname;
        if (endOfSurname != -1) {
            surname = name.substring(0, endOfSurname);
        } else {
            char lastChar = CharAccess.charAt(name, 1);
            if (lastChar == '<') {
                surname = StringSlicer.dropLast(name, 1, 0);
            } else {
                surname = name;
            }
        }
        surname = surname.replace("<", " ");
        this.setSurname(surname);
        int startOfNames = endOfSurname + 2;
        String names;
        // Given names exist only when "<<" is found with more than two characters after its start;
        // "DOE<<" yields none. For "DOE<<JOHN<PAUL<<<<", names are cut at the next "<<" and become
        // "JOHN PAUL" after the fillers are stripped and replaced.
        if (endOfSurname != -1 && endOfSurname < name.length() - 2) {
            names = name.substring(startOfNames);
            endOfSurname = names.indexOf("<<");
            if (endOfSurname == -1) {
                char lastChar = CharAccess.charAt(names, 1);
                if (lastChar == '<') {
                    endOfSurname = names.length() - 1;
                    names = names.substring(0, endOfSurname);
                }
            } else {
                names = names.substring(0, endOfSurname);
            }

            names = MrzUtils.stripTrailingFillers(names);
            names = names.replace("<", " ");
            names = MrzUtils.stripLeadingFillers(names);
        } else {
            names = "";
        }

        this.setName(names);
        // An empty surname or empty given names clears both fields and rejects the row, except for
        // issuers "MYS" and "IND", which accept either being empty.
        if (!Objects.equals(this.getIdIssuer(), "MYS") && !Objects.equals(this.getIdIssuer(), "IND") && (names.equals("") || surname.equals(""))) {
            this.setName(null);
            this.setSurname(null);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // idType must be non-null. Types starting with "I" list fields in ID-card order; others
        // use passport order, with the names second. Null fields print as "null".
        if (getIdType().startsWith("I")) {
            builder.append(getIdType()).append(" ")
                    .append(getIdIssuer()).append(" ")
                    .append(getDocumentNo()).append(" ")
                    .append(getOptionalData1()).append(" ")
                    .append(getBirthday()).append(" ")
                    .append(getGender()).append(" ")
                    .append(getExpiryDate()).append(" ")
                    .append(getCountry()).append(" ")
                    .append(getOptionalData2()).append(" ")
                    .append(getName()).append(" ")
                    .append(getSurname());
        } else {
            builder.append(getIdType()).append(" ")
                    .append(getIdIssuer()).append(" ")
                    .append(getName()).append(" ")
                    .append(getSurname()).append(" ")
                    .append(getDocumentNo()).append(" ")
                    .append(getBirthday()).append(" ")
                    .append(getGender()).append(" ")
                    .append(getExpiryDate()).append(" ")
                    .append(getCountry()).append(" ")
                    .append(getOptionalData1());
        }
        return builder.toString();
    }

}
