/*
 * Connects SearchFragment to its layout. The constructor looks up the edit box, search layout and
 * voice image by id, stores them in the fragment's fields, and gives voice_img and takePhoto
 * debounced click listeners that call onViewClicked. unbind() reverses this by nulling those
 * fields and removing the listeners, and it may run only once.
 */
package com.weltetro.garbage.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.garbage.R;
import com.weltetro.garbage.widgets.ClearEditText;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  private View voiceImgView;
  private View takePhotoView;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", ClearEditText.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.voice_img, "field 'voiceImg' and method 'onViewClicked'");
    target.voiceImg = Utils.castView(view, R.id.voice_img, "field 'voiceImg'", ImageView.class);
    voiceImgView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The fragment has no field for takePhoto, so its view is kept only here so that unbind() can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.takePhoto, "method 'onViewClicked'");
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // target is cleared by the first call, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdit = null;
    target.searchLayout = null;
    target.voiceImg = null;

    voiceImgView.setOnClickListener(null);
    voiceImgView = null;
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
  }
}
