package unnamed;

/** Something identified by a text id (InputMethodCollector's entries call it Identifiable). */
public interface HasId {
    String getId();
}
