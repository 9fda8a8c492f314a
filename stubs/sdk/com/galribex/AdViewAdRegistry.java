// Stand-in for the AdView ad SDK's adapter registry (SDK not served by any registry): adapter classes by key
// ("<network>_banner", "<network>_native"), filled by the committed adapters' static load(AdViewAdRegistry).
package com.galribex;

import com.galribex.adapters.AdViewAdapter;
import com.galribex.util.Tools;

import java.util.HashMap;
import java.util.Map;

public class AdViewAdRegistry {

    private static final String[] ADAPTERS = {
            "com.galribex.adapters.XunFeiAdapter",
            "com.galribex.natives.adapters.GDTAdapter",
            "com.galribex.natives.adapters.XunFeiAdapter"};

    private final Map<String, Class<? extends AdViewAdapter>> classes = new HashMap<>();

    public void registerClass(String key, Class<? extends AdViewAdapter> adapterClass) {
        classes.put(key, adapterClass);
    }

    public Class<? extends AdViewAdapter> adapterClassForKey(String key) {
        return classes.get(key);
    }

    /** Calls each adapter's static load(AdViewAdRegistry), so each registers itself if its SDK is present. */
    public void loadAdapters() {
        for (String name : ADAPTERS) {
            try {
                Class.forName(name).getMethod("load", AdViewAdRegistry.class).invoke(null, this);
            } catch (Exception e) {
                Tools.logInfo("adapter not loaded: " + name + ", " + e);
            }
        }
    }
}
