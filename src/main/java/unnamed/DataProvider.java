package unnamed;

/** Gives a check the data it works on (the backend's current rules). */
public interface DataProvider<T> {
    T getData();
}
