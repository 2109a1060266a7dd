package unnamed;

import io.codevo.odea.sealmfa.JweMessage;

import kotlin.jvm.functions.Function1;

/**
 * Both methods are generic in R, the result type of the block they receive.
 */
public interface ConfigScope {
    <R> R withSession(Function1<? super JweMessage, ? extends R> block);

    <R> R withContext(Function1<? super JwsSigner, ? extends R> block);

}
