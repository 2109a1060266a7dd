// Stand-in for react-native-reanimated's animated node base (a React Native library no registry
// the build reaches serves): only the members the project calls; value() evaluates the node.
package com.swmansion.reanimated.nodes;

import com.facebook.react.bridge.ReadableMap;
import com.swmansion.reanimated.NodesManager;

public abstract class Node {
    public final int nodeID;
    public final NodesManager mNodesManager;

    public Node(int nodeID, ReadableMap config, NodesManager nodesManager) {
        this.nodeID = nodeID;
        this.mNodesManager = nodesManager;
        nodesManager.register(this);
    }

    public abstract Object evaluate();

    public Object value() {
        return evaluate();
    }
}
