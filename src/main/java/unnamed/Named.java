package unnamed;

/**
 * Types exposing a name and a label as two separate strings.
 */
public interface Named {

    public String getName();

    public String getLabel();
}
