package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Each thread this factory makes gets the same name. Nothing is added to tell the threads apart.
 */
public final class NamedThreadFactory2 implements ThreadFactory {
    public final String name;
    public final boolean daemon;

    public NamedThreadFactory2(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = new Thread(r, name);
        thread.setDaemon(daemon);
        return thread;
    }
}
