/*
 * Holds a server challenge, an optional hash and a list of requested EF entries, with value-style
 * equals, hashCode and toString implementations.
 */
package unnamed;

import io.codevo.odea.tapauth.nfc.EF;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ServerToken
{
    public final byte[] challenge;
    public final byte[] hash;
    public final List<EF> requestedEFs;
    
    public ServerToken(final ArrayList requestedEFs, final byte[] challenge, final byte[] hash) {
        // Only challenge is checked for null. hash may be null; it then counts as 0 in hashCode
        // and prints as "null" through Arrays.toString.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(challenge, "challenge");
        this.challenge = challenge;
        this.hash = hash;
        this.requestedEFs = requestedEFs;
    }
    
    @Override
    public final boolean equals(final Object o) {
        // Intrinsics.areEqual falls back to Object.equals, which for arrays compares references.
        // Two tokens are therefore equal here only when they share the same challenge and hash
        // array objects, or when both hashes are null.
        return this == o || (o instanceof ServerToken && kotlin.jvm.internal.Intrinsics.areEqual(this.challenge, ((ServerToken)o).challenge) && kotlin.jvm.internal.Intrinsics.areEqual(this.hash, ((ServerToken)o).hash) && kotlin.jvm.internal.Intrinsics.areEqual(this.requestedEFs, ((ServerToken)o).requestedEFs));
    }
    
    @Override
    public final int hashCode() {
        // Combines the parts with multiplier 31 as (challengeHash * 31 + hashHash) * 31 +
        // listHash, where hashHash is 0 for a null hash. requestedEFs must be non-null here.
        return this.requestedEFs.hashCode() + (Arrays.hashCode(this.challenge) * 31 + ((this.hash == null) ? 0 : Arrays.hashCode(this.hash))) * 31;
    }
    
    @Override
    public final String toString() {
        return "ServerToken(challenge=" + Arrays.toString(this.challenge) + ", hash=" + Arrays.toString(this.hash) + ", requestedEFs=" + this.requestedEFs + ")";
    }
}
