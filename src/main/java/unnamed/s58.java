package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (AppInstanceIdRunnable): only the members they use.
 */
public abstract class s58 {
    public s58.GRef g;

    public abstract s58.PRef p();

    public static abstract class GRef {
        public void b(Object p0) {
        }

        public void b(String p0) {
        }

        public void set(Object p0) {
        }

        public void set(String p0) {
        }
    }

    public static abstract class PRef {
        public abstract boolean e();
    }
}
