// Stand-in for the iFlytek voice ads SDK (not served by any registry): banner ad events.
package com.iflytek.voiceads;

public interface IFLYAdListener {

    void onConfirm();

    void onCancel();

    void onAdReceive();

    void onAdFailed(AdError error);

    void onAdExposure();

    void onAdClose();

    void onAdClick();
}
