package unnamed;

/** A client of a platform service; ReflectiveAdapter holds one as its target. */
public class ServiceClient {
}
