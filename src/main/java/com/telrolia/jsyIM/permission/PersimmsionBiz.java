/*
 * Process-wide singleton that holds a list of permission strings, which loadPermissionCacheData
 * replaces as a whole.
 */
package com.telrolia.jsyIM.permission;

import java.util.ArrayList;
import java.util.List;

/** Holds the cache of the user's permissions in the chosen organization. */
public class PersimmsionBiz {

    private static final PersimmsionBiz instance = new PersimmsionBiz();
    private final List<String> permissionCache = new ArrayList<>();

    public static PersimmsionBiz getInstance() {
        return instance;
    }

    /** Replaces the cache with data; null empties it. */
    public void loadPermissionCacheData(List<String> data) {
        permissionCache.clear();
        if (data != null) {
            // The elements are copied, so later changes to the caller's list don't reach the
            // cache.
            permissionCache.addAll(data);
        }
    }
}
