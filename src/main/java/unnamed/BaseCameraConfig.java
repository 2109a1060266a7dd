package unnamed;

/** Parameters a block cipher is initialised with. */
public abstract class BaseCameraConfig {
}
