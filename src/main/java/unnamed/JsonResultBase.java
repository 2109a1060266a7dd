package unnamed;

/** A check result written as JSON by its subclass (which adds its fields to super.toJson()). */
public abstract class JsonResultBase extends ResultBase {
    public JsonResultBase(boolean success) {
        super(success);
    }
}
