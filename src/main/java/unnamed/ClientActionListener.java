package unnamed;

import java.util.List;

import io.codevo.odea.octopus.internal.EventDispatcher;

/** Receives the client actions the Octopus backend sent, in the order received. */
public interface ClientActionListener {
    void onClientActions(List<EventDispatcher.ClientAction> actions);
}
