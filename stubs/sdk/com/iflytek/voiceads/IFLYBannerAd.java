// Stand-in for the iFlytek voice ads SDK (not served by any registry): the banner is a plain placeholder, a
// solid box with the word 广告; loadAd answers on the main looper.
package com.iflytek.voiceads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

public class IFLYBannerAd extends TextView {

    private final String adUnitId;
    private IFLYAdListener listener;

    private IFLYBannerAd(Context context, String adUnitId) {
        super(context);
        this.adUnitId = adUnitId;
        setText("广告");
        setTextSize(18);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF2E7D32);
        setGravity(Gravity.CENTER);
        setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        setVisibility(GONE);
    }

    public static IFLYBannerAd createBannerAd(Context context, String adUnitId) {
        return new IFLYBannerAd(context, adUnitId);
    }

    public void setParameter(String key, String value) {
    }

    public void setAdSize(IFLYAdSize size) {
    }

    public void loadAd(IFLYAdListener adListener) {
        listener = adListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return; // destroyed meanwhile
                if (TextUtils.isEmpty(adUnitId)) listener.onAdFailed(new AdError("empty ad unit id"));
                else listener.onAdReceive();
            }
        });
    }

    public void showAd() {
        setVisibility(VISIBLE);
    }

    public void destroy() {
        listener = null;
    }
}
