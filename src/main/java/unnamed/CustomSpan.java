package unnamed;

/** Marks the text spans the app draws itself. */
public interface CustomSpan {
}
