/*
 * Connects the detail dialog's holder to its inflated layout, and later disconnects it. The
 * constructor looks up seven required views by id and stores each one on the holder. It also sends
 * clicks on the error and close images to the holder's onViewClicked. unbind nulls every holder
 * field and detaches both click listeners, and it works only once.
 */
package com.weltetro.garbage.activity.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.common.widgets.flowlayout.TagFlowLayout;
import com.weltetro.garbage.R;

public class DetailDialog$ViewHolder_ViewBinding implements Unbinder {
  private DetailDialog.ViewHolder target;

  /**
   * Kept here so unbind can still reach the error image to remove its listener after the holder's
   * own field has been set to null.
   */
  private View errorImgView;

  private View closeImgView;

  @UiThread
  public DetailDialog$ViewHolder_ViewBinding(DetailDialog.ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout has no view with this id, and the text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.error_img, "field 'errorImg' and method 'onViewClicked'");
    target.errorImg = Utils.castView(view, R.id.error_img, "field 'errorImg'", ImageView.class);
    errorImgView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'searchTxt'", TextView.class);
    target.detailImg = Utils.findRequiredViewAsType(source, R.id.detail_img, "field 'detailImg'", ImageView.class);
    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'contentTxt'", TextView.class);
    target.dialogLayout = Utils.findRequiredViewAsType(source, R.id.dialog_layout, "field 'dialogLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.close_img, "field 'closeImg' and method 'onViewClicked'");
    target.closeImg = Utils.castView(view, R.id.close_img, "field 'closeImg'", ImageView.class);
    closeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailDialog.ViewHolder target = this.target;
    // Clearing target right away means a second call to unbind stops here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorImg = null;
    target.searchTxt = null;
    target.detailImg = null;
    target.contentTxt = null;
    target.dialogLayout = null;
    target.closeImg = null;
    target.tagLayout = null;

    // Removing the listeners means the views no longer hold anonymous listeners that reference the
    // holder.
    errorImgView.setOnClickListener(null);
    errorImgView = null;
    closeImgView.setOnClickListener(null);
    closeImgView = null;
  }
}
