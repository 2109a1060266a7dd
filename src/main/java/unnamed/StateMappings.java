package unnamed;

import io.grpc.ConnectivityState;

/** The switch map over a channel's state: READY 1, CONNECTING 2, IDLE 3, TRANSIENT_FAILURE 4, SHUTDOWN 5. */
public final class StateMappings {
    public static final int[] $SwitchMap$io$grpc$ConnectivityState = new int[ConnectivityState.values().length];

    static {
        $SwitchMap$io$grpc$ConnectivityState[ConnectivityState.READY.ordinal()] = 1;
        $SwitchMap$io$grpc$ConnectivityState[ConnectivityState.CONNECTING.ordinal()] = 2;
        $SwitchMap$io$grpc$ConnectivityState[ConnectivityState.IDLE.ordinal()] = 3;
        $SwitchMap$io$grpc$ConnectivityState[ConnectivityState.TRANSIENT_FAILURE.ordinal()] = 4;
        $SwitchMap$io$grpc$ConnectivityState[ConnectivityState.SHUTDOWN.ordinal()] = 5;
    }

    private StateMappings() {
    }
}
