// Stand-in for the AdView ad SDK's banner manager (SDK not served by any registry): one banner box per app key,
// filled by the banner adapter registered for the configured network (84, iFlytek).
package com.galribex.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galribex.AdViewAdRegistry;
import com.galribex.adapters.AdViewAdapter;
import com.galribex.interfaces.AdViewBannerListener;
import com.galribex.util.obj.Ration;

import java.util.HashMap;
import java.util.Map;

public class AdViewBannerManager extends AdViewManager {

    private static final int NETWORK = 84;
    private static AdViewBannerManager instance;

    private final Context appContext;
    private final AdViewAdRegistry registry = new AdViewAdRegistry();
    private final Map<String, AdViewAdapter> adapters = new HashMap<>();

    private AdViewBannerManager(Context appContext) {
        this.appContext = appContext;
    }

    public static synchronized AdViewBannerManager getInstance(Context context) {
        // A new application (a new Robolectric test) gets a new manager, so no box outlives its app.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new AdViewBannerManager(context.getApplicationContext());
        }
        return instance;
    }

    /** The banner box for key, made on first use. */
    public View getAdViewLayout(Context context, String key) {
        ViewGroup box = views.get(key);
        if (box == null) {
            box = new FrameLayout(context);
            views.put(key, box);
        }
        return box;
    }

    public void requestAd(Context context, String key, AdViewBannerListener listener) {
        contexts.put(key, context);
        listeners.put(key, listener);
        getAdViewLayout(context, key);
        registry.loadAdapters();
        Class<? extends AdViewAdapter> adapterClass = registry.adapterClassForKey(NETWORK + "_banner");
        AdViewAdapter old = adapters.remove(key);
        if (old != null) old.clean();
        if (adapterClass == null) {
            listener.onAdFailed(key);
            return;
        }
        Ration ration = new Ration();
        ration.type = NETWORK;
        ration.key = ration.key2 = ration.suffixKey = key;
        try {
            AdViewAdapter adapter = adapterClass.newInstance();
            adapters.put(key, adapter);
            adapter.initAdapter(context, this, ration);
            adapter.handle();
        } catch (Exception e) {
            e.printStackTrace();
            listener.onAdFailed(key);
        }
    }
}
