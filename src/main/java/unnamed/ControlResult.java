package unnamed;

/**
 * What ControlRunner got from one check: its result, or the error or timeout that stopped it, and
 * whether the result counts on this API level and build.
 */
public final class ControlResult<ResultT> {
    public final String name;
    public final ResultT result;
    public final Exception error;
    public final boolean apiLevelValid;
    public final boolean excludeInRelease;

    public ControlResult(String name, ResultT result, Exception error, boolean apiLevelValid, boolean excludeInRelease) {
        this.name = name;
        this.result = result;
        this.error = error;
        this.apiLevelValid = apiLevelValid;
        this.excludeInRelease = excludeInRelease;
    }

    @Override
    public String toString() {
        return name + ": " + (error != null ? "error " + error : String.valueOf(result));
    }
}
