// Stand-in for the iFlytek voice ads SDK (not served by any registry): loadAd answers on the main looper with
// placeholder texts.
package com.iflytek.voiceads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class IFLYNativeAd {

    private final String adUnitId;
    private final IFLYNativeListener listener;

    public IFLYNativeAd(Context context, String adUnitId, IFLYNativeListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    /**
     * Parameters are discarded in this stub, whereas the iFlytek SDK applies them to its ad
     * request.
     */
    public void setParameter(String key, String value) {
    }

    public void loadAd(final int count) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adUnitId)) {
                    listener.onAdFailed(new AdError("empty ad unit id"));
                    return;
                }
                List<NativeADDataRef> list = new ArrayList<>();
                for (int i = 1; i <= count; i++) list.add(new NativeADDataRef("广告 " + i, "广告说明 " + i));
                listener.onADLoaded(list);
            }
        });
    }
}
