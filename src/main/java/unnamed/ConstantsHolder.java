/*
 * Exposes one shared ParamsFactory, created when this interface initializes.
 */
package unnamed;

public interface ConstantsHolder {
    ParamsFactory DEFAULT_FACTORY = new ParamsFactory();
}
