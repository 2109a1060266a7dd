package unnamed;

import io.codevo.odea.octopus.internal.Check;

/** Base of the Octopus emulator checks; a clean run reports no findings. */
public abstract class ProviderBase implements Check<ProviderResult> {

    public static ProviderResult emptyResult() {
        return new ProviderResult(true, false, null);
    }

    public static ProviderResult defaultResult() {
        return emptyResult();
    }
}
