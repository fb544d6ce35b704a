// Stand-in for Play services' Wearable PutDataRequest: what DataClient.putDataItem stores.
package com.google.android.gms.wearable;

public class PutDataRequest {
    final String path;
    final DataMap dataMap;

    PutDataRequest(String path, DataMap dataMap) {
        this.path = path;
        this.dataMap = dataMap;
    }

    /** The in-process layer delivers at once, so there is nothing to hurry. */
    public PutDataRequest setUrgent() {
        return this;
    }
}
