package com.avos.avoscloud;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for LeanCloud's AVQuery over the in-process store of {@link AVObject}. */
public class AVQuery<T extends AVObject> {

    private final String className;
    private final Map<String, Object> conditions = new HashMap<>();

    public AVQuery(String className) {
        this.className = className;
    }

    public AVQuery<T> whereEqualTo(String key, Object value) {
        conditions.put(key, value);
        return this;
    }

    /** Hands the callback, later on the main thread, every stored object whose fields equal the conditions. */
    public void findInBackground(final FindCallback<T> callback) {
        AVObject.post(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                List<T> found = new ArrayList<>();
                for (Map.Entry<String, Map<String, Object>> row : AVObject.table(className).entrySet()) {
                    if (row.getValue().entrySet().containsAll(conditions.entrySet())) {
                        found.add((T) AVObject.load(className, row.getKey(), row.getValue()));
                    }
                }
                // The error is always null here, whereas the real query passes network or server
                // failures through it.
                callback.done(found, null);
            }
        });
    }
}
