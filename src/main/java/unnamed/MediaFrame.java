package unnamed;

/** A media frame handed out by ReflectiveAdapter.getFrame. */
public class MediaFrame {
}
