// Stand-in for Play services' Wearable DataClient: one in-process data layer shared by all clients.
package com.google.android.gms.wearable;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataClient {
    public interface OnDataChangedListener {
        void onDataChanged(DataEventBuffer events);
    }

    private static final Map<String, DataItem> items = new LinkedHashMap<>();
    private static final List<OnDataChangedListener> listeners = new ArrayList<>();

    DataClient() {
    }

    public Task<DataItem> putDataItem(PutDataRequest request) {
        // Play services puts the id of the node that wrote an item in its URI host; this stub
        // always uses local.
        DataItem item = new DataItem(
                new Uri.Builder().scheme("wear").authority("local").path(request.path).build(),
                request.dataMap);
        synchronized (DataClient.class) {
            DataItem old = items.put(request.path, item);
            if (old != null && old.dataMap.equals(item.dataMap)) return Tasks.forResult(item);
        }
        new Handler(Looper.getMainLooper()).post(() -> deliver(item));
        // The returned task is already complete, while Play services completes it later.
        return Tasks.forResult(item);
    }

    public Task<DataItemBuffer> getDataItems() {
        synchronized (DataClient.class) {
            return Tasks.forResult(new DataItemBuffer(new ArrayList<>(items.values())));
        }
    }

    public Task<Void> addListener(OnDataChangedListener listener) {
        synchronized (DataClient.class) {
            listeners.add(listener);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeListener(OnDataChangedListener listener) {
        synchronized (DataClient.class) {
            listeners.remove(listener);
        }
        return Tasks.forResult(null);
    }

    private static void deliver(DataItem item) {
        List<OnDataChangedListener> current;
        synchronized (DataClient.class) {
            current = new ArrayList<>(listeners);
        }
        for (OnDataChangedListener listener : current) {
            listener.onDataChanged(new DataEventBuffer(
                    Collections.singletonList(new DataEvent(DataEvent.TYPE_CHANGED, item))));
        }
    }

    static synchronized void clear() {
        items.clear();
        listeners.clear();
    }
}
