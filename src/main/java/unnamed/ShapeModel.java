package unnamed;

/** The shape a bounded shape holds. */
public interface ShapeModel {
}
