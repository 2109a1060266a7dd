/*
 * A BaseCameraConfig subclass that adds no fields or methods of its own.
 */
package unnamed;

public final class EmptyCameraConfig extends BaseCameraConfig {
}
