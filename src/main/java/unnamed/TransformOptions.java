package unnamed;

/** The options a bitmap transformation is given. */
public interface TransformOptions {
}
