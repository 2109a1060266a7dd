// Stand-in for react-native-reanimated's NodesManager (a React Native library no registry the
// build reaches serves): only the members the project calls; it keeps the nodes by id.
package com.swmansion.reanimated;

import android.util.SparseArray;

import com.swmansion.reanimated.nodes.Node;

public class NodesManager {
    private final SparseArray<Node> nodes = new SparseArray<>();

    public void register(Node node) {
        nodes.put(node.nodeID, node);
    }

    /** The node of that id, of that type; a missing node or one of another type throws. */
    public <T extends Node> T findNodeById(int id, Class<T> type) {
        Node node = nodes.get(id);
        if (node == null) {
            throw new IllegalArgumentException("Requested node with id " + id + " does not exist");
        }
        return type.cast(node);
    }
}
