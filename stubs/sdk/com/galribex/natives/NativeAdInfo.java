// Stand-in for the AdView ad SDK's NativeAdInfo (SDK not served by any registry): what a native adapter returns per ad.
package com.galribex.natives;

import android.view.View;

import com.galribex.util.obj.Ration;

public class NativeAdInfo {

    private Ration ration;
    private Object origin;
    private View nativeView;
    private String title, iconUrl, imageUrl, description;

    public void setRation(Ration ration) {
        this.ration = ration;
    }

    public void setOrigin(Object origin) {
        this.origin = origin;
    }

    public void setNativeView(View nativeView) {
        this.nativeView = nativeView;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
