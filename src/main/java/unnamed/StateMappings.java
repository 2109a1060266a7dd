package unnamed;

import io.grpc.ConnectivityState;

/**
 * The switch map over a channel's state: READY 1; IDLE and CONNECTING 2 (the call buffers a request
 * until the connection is up); TRANSIENT_FAILURE 3, SHUTDOWN 4.
 */
public final class StateMappings {
    public static final int[] $SwitchMap$io$grpc$ConnectivityState = new int[ConnectivityState.values().length];

    static {
        $SwitchMap$io$grpc$ConnectivityState[ConnectivityState.READY.ordinal()] = 1;
        $SwitchMap$io$grpc$ConnectivityState[ConnectivityState.CONNECTING.ordinal()] = 2;
        $SwitchMap$io$grpc$ConnectivityState[ConnectivityState.IDLE.ordinal()] = 2;
        $SwitchMap$io$grpc$ConnectivityState[ConnectivityState.TRANSIENT_FAILURE.ordinal()] = 3;
        $SwitchMap$io$grpc$ConnectivityState[ConnectivityState.SHUTDOWN.ordinal()] = 4;
    }

    private StateMappings() {
    }
}
