/*
 * Connects MainActivity's view fields to its layout and sends taps on title_right_txt, search_txt
 * and voice_img to its onViewClicked. Nine fields are filled. voice_img gets a listener but has no
 * field in the activity, so only this class holds it. unbind nulls the fields, detaches the three
 * listeners and can run only once.
 */
package com.weltetro.garbage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd.ShadowLayout;
import com.weltetro.garbage.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131165428;

  private View view2131165367;

  private View view2131165531;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the decor view, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    // The ShadowLayout lookup checks the view's class like the others and throws if the view at
    // shadow_layout is something else.
    target.shadowLayout = Utils.findRequiredViewAsType(source, R.id.shadow_layout, "field 'shadowLayout'", ShadowLayout.class);
    target.topBgImg = Utils.findRequiredViewAsType(source, R.id.top_bg_img, "field 'topBgImg'", ImageView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    // Found as a plain View first, so the same instance is both cast into titleRightTxt and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.title_right_txt, "field 'titleRightTxt' and method 'onViewClicked'");
    target.titleRightTxt = Utils.castView(view, R.id.title_right_txt, "field 'titleRightTxt'", TextView.class);
    view2131165428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_txt, "field 'searchTxt' and method 'onViewClicked'");
    target.searchTxt = Utils.castView(view, R.id.search_txt, "field 'searchTxt'", TextView.class);
    view2131165367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is attached here; the view is stored in view2131165531 alone so that unbind
    // can reach it.
    view = Utils.findRequiredView(source, R.id.voice_img, "method 'onViewClicked'");
    view2131165531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Throws on a repeated unbind, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdit = null;
    target.shadowLayout = null;
    target.topBgImg = null;
    target.searchLayout = null;
    target.recyclerView = null;
    target.titleLayout = null;
    target.titleTxt = null;
    target.titleRightTxt = null;
    target.searchTxt = null;

    // Detaching each listener releases the anonymous class's reference to the activity through
    // target.
    view2131165428.setOnClickListener(null);
    view2131165428 = null;
    view2131165367.setOnClickListener(null);
    view2131165367 = null;
    view2131165531.setOnClickListener(null);
    view2131165531 = null;
  }
}
