package unnamed;

public final class ReleaseCallback implements ListenerGroup.Action {
    /**
     * The event info argument is ignored. invoke only calls onReleased.
     */
    public ReleaseCallback(PlaybackListener.EventInfo callback) {
    }

    @Override
    public final void invoke(Object target) {
        ((PlaybackListener) target).onReleased();
    }
}
