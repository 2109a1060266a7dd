package unnamed;

/** Told by a cookie persist task that it ran; keeps the flush handler that started it. */
public final class PersistCookiesCallback {
    public final ReactCookieHandler.FlushHandler flushHandler;

    public PersistCookiesCallback(ReactCookieHandler.FlushHandler flushHandler) {
        this.flushHandler = flushHandler;
    }
}
