package unnamed;

/** Something set up once when its owner starts. */
public interface Initializer {
    void initialize();
}
