// Stand-in for the iFlytek voice ads SDK (not served by any registry): native ad events.
package com.iflytek.voiceads;

import java.util.List;

public interface IFLYNativeListener {

    void onCancel();

    void onConfirm();

    void onADLoaded(List<NativeADDataRef> list);

    void onAdFailed(AdError error);
}
