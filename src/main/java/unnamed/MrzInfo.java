package unnamed;

/**
 * The three MRZ fields BAC derives its keys from: document number, date of birth and date of expiry
 * (YYMMDD), as printed.
 */
public final class MrzInfo {
    public final String documentNumber;
    public final String birthDate;
    public final String expireDate;

    public MrzInfo(String documentNumber, String birthDate, String expireDate) {
        this.documentNumber = documentNumber;
        this.birthDate = birthDate;
        this.expireDate = expireDate;
    }
}
