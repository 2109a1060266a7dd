/*
 * Holds one adapter as its observer, set once at construction.
 */
package unnamed;

public final class ObserverHolder extends ObserverBase {

    public final GoogleMapDelegate.Observer observer;

    public ObserverHolder(ObserverAdapters.Adapter observer) {
        super();
        this.observer = observer;
    }
}
