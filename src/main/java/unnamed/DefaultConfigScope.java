package unnamed;

import io.codevo.odea.sealmfa.JweMessage;

import kotlin.jvm.functions.Function1;

/** Runs each block on a new, empty message: a JWE for withSession, a JWS for withContext. */
public final class DefaultConfigScope implements ConfigScope {
    @Override
    public <R> R withSession(Function1<? super JweMessage, ? extends R> block) {
        return block.invoke(new JweMessage());
    }

    @Override
    public <R> R withContext(Function1<? super JwsSigner, ? extends R> block) {
        return block.invoke(new JwsSigner());
    }
}
