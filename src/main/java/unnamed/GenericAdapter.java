/*
 * InfoResultCallback specialization that adds nothing; all three arguments go straight to the
 * superclass.
 */
package unnamed;

public final class GenericAdapter<T> extends InfoResultCallback<T> {
  public GenericAdapter(ResultProcessor processor, InputMetadata inputMetaData, OutputListener outputListener) {
    super(processor, inputMetaData, outputListener);
  }
}
