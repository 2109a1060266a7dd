package unnamed;

/**
 * Every method throws NoSuchMethodError, so an instance must never be queried.
 */
public final class UnsupportedStub implements RequestSource {

    @Override
    public final RequestInfo getRequest() {
        throw new NoSuchMethodError();
    }

    @Override
    public final int getCount() {
        throw new NoSuchMethodError();
    }

    @Override
    public final boolean isEnabled() {
        throw new NoSuchMethodError();
    }
}
