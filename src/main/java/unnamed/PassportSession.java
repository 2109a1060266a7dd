package unnamed;

import java.math.BigInteger;
import java.security.PublicKey;

import net.sf.scuba.smartcards.CardFileInputStream;
import net.sf.scuba.smartcards.CardService;
import net.sf.scuba.smartcards.CardServiceException;

import org.jmrtd.BACKeySpec;
import org.jmrtd.PassportService;
import org.jmrtd.lds.ChipAuthenticationInfo;
import org.jmrtd.lds.SecurityInfo;
import org.jmrtd.protocol.EACCAResult;
import org.jmrtd.protocol.SecureMessagingWrapper;

/**
 * The chip session of an NFC read (jmrtd's PassportService): BAC, file reads, chip authentication,
 * and the pieces active authentication needs (its protocol and the current secure messaging).
 */
public final class PassportSession extends PassportService {
    public final ActiveAuthProtocol activeAuthProtocol;
    public SecureMessagingWrapper secureMessaging;

    public PassportSession(CardService service) {
        super(service, PassportService.NORMAL_MAX_TRANCEIVE_LENGTH, PassportService.DEFAULT_MAX_BLOCKSIZE, false, false);
        this.activeAuthProtocol = new ActiveAuthProtocol(service);
    }

    public void selectApplet() throws CardServiceException {
        sendSelectApplet(false);
    }

    public void authenticate(BACKeySpec key) throws CardServiceException {
        doBAC(key);
        secureMessaging = getWrapper();
    }

    public CardFileInputStream readFile(short fid) throws CardServiceException {
        return getInputStream(fid);
    }

    /** Chip authentication with the DG14 key; the key's type follows from the protocol (ECDH or DH). */
    public EACCAResult performChipAuth(BigInteger keyId, String oid, PublicKey publicKey) throws CardServiceException {
        String publicKeyOid = "ECDH".equals(ChipAuthenticationInfo.toKeyAgreementAlgorithm(oid)) ? SecurityInfo.ID_PK_ECDH : SecurityInfo.ID_PK_DH;
        EACCAResult result = doEACCA(keyId, oid, publicKeyOid, publicKey);
        secureMessaging = getWrapper();
        return result;
    }
}
