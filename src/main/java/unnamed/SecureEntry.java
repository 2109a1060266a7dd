package unnamed;

import io.codevo.odea.sealmfa.DeviceOwner;

/**
 * A device owner as the owner store keeps it, readable and editable: its record also holds the
 * owner's certificate chain.
 */
public interface SecureEntry extends DeviceOwner, DeviceOwner.Editor {
    String getCertificateChain();
}
