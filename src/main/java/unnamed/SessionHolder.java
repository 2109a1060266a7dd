package unnamed;

/** The device-session store of the running SDK, set by SealMfa's start. */
public final class SessionHolder {
    public static volatile DeviceSessionStore dispatcher;

    private SessionHolder() {
    }
}
