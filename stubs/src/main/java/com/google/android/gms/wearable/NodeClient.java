// Stand-in for Play services' Wearable NodeClient: lists the nodes paired through Wearable.pairNode.
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.List;

public class NodeClient {
    private static final List<Node> nodes = new ArrayList<>();

    NodeClient() {
    }

    /**
     * Lists only nodes added through Wearable.pairNode, not connected devices as Play services
     * does.
     */
    public Task<List<Node>> getConnectedNodes() {
        synchronized (NodeClient.class) {
            return Tasks.forResult(new ArrayList<>(nodes));
        }
    }

    static synchronized void add(Node node) {
        nodes.add(node);
    }

    static synchronized void clear() {
        nodes.clear();
    }
}
