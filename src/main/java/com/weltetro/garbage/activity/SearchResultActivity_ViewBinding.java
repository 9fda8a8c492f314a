/*
 * Connects the activity's view fields and click handler to views found under a root view, and
 * clears them again in unbind. The one-argument constructor uses the window's decor view as that
 * root. Each required lookup throws if the id is missing or the view has the wrong type, using the
 * description string to name the field. The two clickable views route to onViewClicked and are
 * kept in fields so unbind can detach their listeners.
 */
package com.weltetro.garbage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetro.garbage.R;
import com.weltetro.garbage.widgets.ClearEditText;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  private View titleLeftTxtView;

  private View voiceImgView;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_left_txt, "field 'titleLeftTxt' and method 'onViewClicked'");
    target.titleLeftTxt = Utils.castView(view, R.id.title_left_txt, "field 'titleLeftTxt'", TextView.class);
    titleLeftTxtView = view;
    // The debouncing listener collapses rapid repeated taps into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.voice_img, "field 'voiceImg' and method 'onViewClicked'");
    target.voiceImg = Utils.castView(view, R.id.voice_img, "field 'voiceImg'", ImageView.class);
    voiceImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noSearchResultTxt = Utils.findRequiredViewAsType(source, R.id.no_search_result_txt, "field 'noSearchResultTxt'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.adVeiw = Utils.findRequiredViewAsType(source, R.id.ad_veiw, "field 'adVeiw'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftTxt = null;
    target.searchEdit = null;
    target.voiceImg = null;
    target.recyclerView = null;
    target.noSearchResultTxt = null;
    target.progressBar = null;
    target.adVeiw = null;

    // Listeners are removed from the saved views so those views stop referring to the activity.
    titleLeftTxtView.setOnClickListener(null);
    titleLeftTxtView = null;
    voiceImgView.setOnClickListener(null);
    voiceImgView = null;
  }
}
