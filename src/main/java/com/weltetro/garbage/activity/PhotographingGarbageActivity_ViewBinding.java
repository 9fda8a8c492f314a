/*
 * Connects PhotographingGarbageActivity's eight view fields to its layout and sends taps on reTake
 * and title_left_txt to onViewClicked, which retakes the photo or closes the screen. The
 * activity's ButterKnife.bind(this) call reaches this binding with the window's decor view as the
 * root. unbind nulls the fields, detaches both listeners and throws if it is run again.
 */
package com.weltetro.garbage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.garbage.R;

public class PhotographingGarbageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings were already cleared.
   */
  private PhotographingGarbageActivity target;

  private View view2131165343;

  private View view2131165427;

  @UiThread
  public PhotographingGarbageActivity_ViewBinding(PhotographingGarbageActivity target) {
    // With the decor view as root, lookups work only after setContentView, which the activity's
    // onCreate calls before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotographingGarbageActivity_ViewBinding(final PhotographingGarbageActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, throws with the field name in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoSearchResultTxt = Utils.findRequiredViewAsType(source, R.id.no_search_result_txt, "field 'mNoSearchResultTxt'", TextView.class);
    // reTake is both a field and a click source, so the one view found is cast and also given the
    // listener; title_left_txt below is handled the same way.
    view = Utils.findRequiredView(source, R.id.reTake, "field 'mReTake' and method 'onViewClicked'");
    target.mReTake = Utils.castView(view, R.id.reTake, "field 'mReTake'", ImageView.class);
    view2131165343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGarbageImage = Utils.findRequiredViewAsType(source, R.id.garbage_image, "field 'mGarbageImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_left_txt, "field 'mTitleLeftTxt' and method 'onViewClicked'");
    target.mTitleLeftTxt = Utils.castView(view, R.id.title_left_txt, "field 'mTitleLeftTxt'", TextView.class);
    view2131165427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'mTitleTxt'", TextView.class);
    target.mTitleRightTxt = Utils.findRequiredViewAsType(source, R.id.title_right_txt, "field 'mTitleRightTxt'", TextView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotographingGarbageActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNoSearchResultTxt = null;
    target.mReTake = null;
    target.mGarbageImage = null;
    target.mTitleLeftTxt = null;
    target.mTitleTxt = null;
    target.mTitleRightTxt = null;
    target.mTitleLayout = null;

    // Listeners are removed through the stored views, because the target's fields are already null
    // at this point.
    view2131165343.setOnClickListener(null);
    view2131165343 = null;
    view2131165427.setOnClickListener(null);
    view2131165427 = null;
  }
}
