package com.avos.avoscloud;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for LeanCloud's AVObject (no registry serves its SDK): the cloud store is kept in this
 * process. A save stores a copy of the fields under the class name; queries find copies again by
 * equal fields. As with the real service, work runs later on the main thread.
 */
public class AVObject {

    /**
     * Saved objects live only in this static map, so they are lost when the process ends, unlike
     * LeanCloud, which keeps them on its servers; ids here come from a counter shared by all
     * classes.
     */
    private static final Map<String, Map<String, Map<String, Object>>> STORE = new HashMap<>();
    private static int nextId;

    private final String className;
    private String objectId;
    private final Map<String, Object> fields = new HashMap<>();

    public AVObject(String className) {
        this.className = className;
    }

    public void put(String key, Object value) {
        fields.put(key, value);
    }

    public Object get(String key) {
        return fields.get(key);
    }

    public String getString(String key) {
        Object value = fields.get(key);
        return value == null ? null : value.toString();
    }

    public Set<String> keySet() {
        return fields.keySet();
    }

    public void saveInBackground() {
        final Map<String, Object> copy = new HashMap<>(fields);
        post(new Runnable() {
            @Override
            public void run() {
                if (objectId == null) {
                    objectId = String.valueOf(++nextId);
                }
                table(className).put(objectId, copy);
            }
        });
    }

    static Map<String, Map<String, Object>> table(String className) {
        if (!STORE.containsKey(className)) {
            STORE.put(className, new LinkedHashMap<String, Map<String, Object>>());
        }
        return STORE.get(className);
    }

    static AVObject load(String className, String objectId, Map<String, Object> fields) {
        AVObject object = new AVObject(className);
        object.objectId = objectId;
        object.fields.putAll(fields);
        return object;
    }

    static void post(Runnable work) {
        new Handler(Looper.getMainLooper()).post(work);
    }
}
