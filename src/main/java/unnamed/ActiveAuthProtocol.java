package unnamed;

import net.sf.scuba.smartcards.CardService;
import net.sf.scuba.smartcards.CardServiceException;

import org.jmrtd.protocol.AAAPDUSender;
import org.jmrtd.protocol.SecureMessagingWrapper;

/** Active authentication's INTERNAL AUTHENTICATE: the chip signs the challenge (jmrtd's AA APDU sender). */
public final class ActiveAuthProtocol {
    private final AAAPDUSender sender;

    public ActiveAuthProtocol(CardService service) {
        this.sender = new AAAPDUSender(service);
    }

    /** The chip's signed response to the challenge, over the given secure messaging. */
    public byte[] perform(SecureMessagingWrapper wrapper, byte[] challenge) throws CardServiceException {
        return sender.sendInternalAuthenticate(wrapper, 256, challenge);
    }
}
