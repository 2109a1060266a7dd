package unnamed;

/** One step of a start-up chain. */
public interface InitTask {
    void run() throws Exception;
}
