package unnamed;

import io.codevo.odea.sealmfa.ua668u4b2;

/**
 * Both methods are generic in R, the result type of the block they receive.
 */
public interface ConfigScope {
    <R> R withSession(BooleanCallback<? super ua668u4b2, ? extends R> block);

    <R> R withContext(BooleanCallback<? super JwsSigner, ? extends R> block);

}
