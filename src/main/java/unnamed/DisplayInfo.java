package unnamed;

/** A display a check reports (its findings carry the display's name and what it matched). */
public final class DisplayInfo {
    public String name;
}
