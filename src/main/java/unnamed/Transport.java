package unnamed;

/** The transport a SocketProvider hands out; no caller uses its members yet. */
public interface Transport {
}
