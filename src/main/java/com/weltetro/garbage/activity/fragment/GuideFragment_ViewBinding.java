/*
 * Connects GuideFragment's view fields to the inflated layout: the constructor looks up each id in
 * source and stores the typed view on the target, and unbind clears the same fields.
 * ButterKnife.bind in GuideFragment.onCreateView creates this object and returns it as the
 * Unbinder.
 */
package com.weltetro.garbage.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltetro.common.widgets.flowlayout.TagFlowLayout;
import com.weltetro.garbage.R;
import com.weltetro.garbage.widgets.ClearEditText;

public class GuideFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private GuideFragment target;

    @UiThread
    public GuideFragment_ViewBinding(GuideFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view is not of the given
        // class; the quoted field name appears in that error.
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", ClearEditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", TagFlowLayout.class);
        target.pageLayout = Utils.findRequiredViewAsType(source, R.id.page_layout, "field 'pageLayout'", LinearLayout.class);
        target.noSearchResultTxt = Utils.findRequiredViewAsType(source, R.id.no_search_result_txt, "field 'noSearchResultTxt'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.webViewLayout = Utils.findRequiredViewAsType(source, R.id.web_view_layout, "field 'webViewLayout'", RelativeLayout.class);
        target.tagTitleTxt = Utils.findRequiredViewAsType(source, R.id.tag_title_txt, "field 'tagTitleTxt'", TextView.class);
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
        target.adVeiw = Utils.findRequiredViewAsType(source, R.id.ad_veiw, "field 'adVeiw'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideFragment target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binder drops its target first, so any later unbind fails at the check above.
        this.target = null;

        // Nulling each field releases the fragment's references to the views of the old layout.
        target.searchEdit = null;
        target.recyclerView = null;
        target.webView = null;
        target.tagLayout = null;
        target.pageLayout = null;
        target.noSearchResultTxt = null;
        target.progressBar = null;
        target.webViewLayout = null;
        target.tagTitleTxt = null;
        target.searchLayout = null;
        target.rootView = null;
        target.adVeiw = null;
    }
}
