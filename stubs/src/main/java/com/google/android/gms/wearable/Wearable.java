// Stand-in for Play services' Wearable entry point: clients over one in-process data layer.
package com.google.android.gms.wearable;

import android.content.Context;

public class Wearable {
    public static DataClient getDataClient(Context context) {
        return new DataClient();
    }

    public static NodeClient getNodeClient(Context context) {
        return new NodeClient();
    }

    /** Pairs a node with the stand-in, so getConnectedNodes lists it. */
    public static void pairNode(String id, String displayName) {
        NodeClient.add(new Node(id, displayName));
    }

    /** Clears paired nodes, stored items and listeners. */
    public static void reset() {
        NodeClient.clear();
        DataClient.clear();
    }
}
