/*
 * Reanimated node that reads an array of node ids from the "block" entry of its config map. When
 * evaluated, it looks up and evaluates each node in turn.
 */
package unnamed;

import com.facebook.react.bridge.ReadableMap;
import com.swmansion.reanimated.NodesManager;
import com.swmansion.reanimated.nodes.Node;

public final class BlockNode extends Node {
  public final int[] blockIds;

  public BlockNode(int i, ReadableMap readableMap, NodesManager nodesManager) {
    super(i, readableMap, nodesManager);
    this.blockIds =
        GeneralUtils2.toIntArray(
            readableMap.getArray("block"));
  }

  // Evaluates every node of the block in order and yields the last value.
  @Override
  public final Object evaluate() {
    // Stays null when the block array is empty.
    Object valueOf = null;
    for (int i : this.blockIds) {

      // Earlier results are overwritten, so only the last node's value is returned.
      valueOf = this.mNodesManager.findNodeById(i, Node.class).value();
    }
    return valueOf;
  }
}
