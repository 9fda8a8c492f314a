// Stand-in for the GDT (com.qq.e) ad SDK (not served by any registry): a native express ad view, here a plain
// placeholder box with the word 广告.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class NativeExpressADView extends TextView {

    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setText("广告");
        setTextSize(18);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF1565C0);
        setGravity(Gravity.CENTER);
        setMinHeight((int) (100 * context.getResources().getDisplayMetrics().density));
    }

    public void render() {
        listener.onRenderSuccess(this);
    }
}
