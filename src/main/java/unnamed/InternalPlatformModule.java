package unnamed;

import java.util.List;

/**
 * The module is named "internal.platform" and exposes isAndroid and getVersion. Calling the module
 * itself yields UNDEFINED.
 */
public final class InternalPlatformModule
        extends BaseFunction
{
    public InternalPlatformModule()
    {
        super("internal.platform");
        this.functions.put("isAndroid", new IsAndroidFunction());
        this.functions.put("getVersion", new GetVersionFunction());
    }

    @Override
    public final Value evaluate(Context2 paramContext2, List<Value> paramList)
    {
        return Value.UNDEFINED;
    }
}
