/*
 * Shows a sorting guide: a horizontal strip of category icons loaded from the "citycategory"
 * request and, for the selected category, an HTML description plus a flow of keyword tags loaded
 * from "getInfoByType". Loading starts in setUserVisibleHint once the fragment is attached and no
 * categories are held yet. getFunction fills cityCategoryList, builds or refreshes the adapter,
 * then selects the first entry. Picking an icon stores its index in selection and either reuses
 * the per-type result kept in hashMap or requests it; updateDetail reads the name and colours from
 * cityCategoryList at selection. The fragment also hosts a banner ad in adVeiw, shown or hidden by
 * the ad callbacks, and a search box that opens SearchResultActivity.
 */
package com.weltetro.garbage.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.galribex.interfaces.AdViewBannerListener;
import com.galribex.manager.AdViewBannerManager;
import com.weltetro.common.utils.DensityUtils;
import com.weltetro.common.utils.Log;
import com.weltetro.common.utils.SystemUtils;
import com.weltetro.common.utils.Utils;
import com.weltetro.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.weltetro.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.weltetro.common.widgets.flowlayout.FlowLayout;
import com.weltetro.common.widgets.flowlayout.TagAdapter;
import com.weltetro.common.widgets.flowlayout.TagFlowLayout;
import com.weltetro.garbage.R;
import com.weltetro.garbage.activity.SearchResultActivity;
import com.weltetro.garbage.activity.dialog.DetailDialog;
import com.weltetro.garbage.base.BaseFragment;
import com.weltetro.garbage.beans.ResponseBean;
import com.weltetro.garbage.beans.getcitycategory.GetCityCategoryResBean;
import com.weltetro.garbage.beans.gettypeinfo.GetTypeInfoResBean;
import com.weltetro.garbage.beans.search.SearchResBean;
import com.weltetro.garbage.net.HttpRequestManager;
import com.weltetro.garbage.net.ResultListenner;
import com.weltetro.garbage.othermodule.glide.GlideManager;
import com.weltetro.garbage.widgets.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 导航
 */
public class GuideFragment extends BaseFragment implements AdViewBannerListener{
    @BindView(R.id.search_edit)
    ClearEditText searchEdit;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.tag_layout)
    TagFlowLayout tagLayout;
    @BindView(R.id.page_layout)
    LinearLayout pageLayout;
    @BindView(R.id.no_search_result_txt)
    TextView noSearchResultTxt;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.web_view_layout)
    RelativeLayout webViewLayout;
    @BindView(R.id.tag_title_txt)
    TextView tagTitleTxt;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.ad_veiw)
    LinearLayout adVeiw;
    // 引入布局注解
    Unbinder unbinder;

    /**
     * Raw-typed icon adapter, created once in setList and afterwards only handed the refreshed
     * list.
     */
    private CommonAdapter adapter;
    /**
     * Categories in display order; selection indexes into it, so it must be non-empty whenever
     * selection is read.
     */
    private List<GetCityCategoryResBean> cityCategoryList = new ArrayList<>();
    /**
     * Index of the highlighted icon; onCityChanged resets it to 0, getFunction does not.
     */
    private int selection = 0;
    /**
     * Cache of getInfoByType results keyed by the category's type value, so reselecting a category
     * skips the request.
     */
    private HashMap<Integer, GetTypeInfoResBean> hashMap = new HashMap<>();
    /**
     * Holds only the most recently opened dialog; each tag click replaces it.
     */
    private DetailDialog detailDialog;
    /**
     * Display width in pixels, read in init and used to size each icon.
     */
    private int screenWidth;
    /**
     * Set in onAttach; setUserVisibleHint checks it for null so no request starts before the
     * fragment is attached.
     */
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the root's layout parameters from the XML are not applied against a
        // container.
        View view = inflater.inflate(R.layout.fragment_guide, null);
        // Fills the @BindView fields through GuideFragment_ViewBinding; the returned Unbinder is
        // kept in unbinder.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 初始化控件
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pads the root by the status bar height so the content starts below the status bar.
        int stateBarHeigh = Utils.getStateBarHeigh(context);
        rootView.setPadding(0,stateBarHeigh,0,0 );
        // init depends on context, which onAttach has already set by the time onViewCreated runs.
        init();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fetches only while no categories are loaded, so later visibility changes after a
        // successful load do nothing; while the list is still empty each call fetches again and
        // also requests another ad.
        if (context != null && cityCategoryList.size() <= 0){
            getFunction();
            createAd();
        }
    }

    private void init() {
        screenWidth = Utils.getDisplayWidth(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 按下搜索键后，如果输入框内不为空则提交内容
                    String s = searchEdit.getText().toString();
                    if (!TextUtils.isEmpty(s)) {
                        SystemUtils.hideKeyboard(getContext(), searchEdit);// 隐藏键盘
                        search(s);
                    }
                    // Returning true marks the search action as handled even when the box is
                    // empty.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 跳转到搜索结果页
     * @param s
     */
    private void search(String s) {
        // An empty keyword starts nothing, so the method can also be called without the caller's
        // check.
        if (!TextUtils.isEmpty(s)) {
            Intent intent = new Intent(getContext(), SearchResultActivity.class);
            Bundle bundle = new Bundle();
            // SearchResultActivity receives the keyword under the "KEY_WORD" extra.
            bundle.putString("KEY_WORD", s);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    private void setList(){
        // The first load creates the adapter over cityCategoryList; later loads only pass the
        // refreshed list to the existing one.
        if (adapter == null) {
            adapter = new CommonAdapter<GetCityCategoryResBean>(getContext(),R.layout.item_recycler_view_home_icon,cityCategoryList) {
                @Override
                protected void convert(ViewHolder holder, final GetCityCategoryResBean dataBean, final int position) {
                    ImageView imgView = holder.getView(R.id.icon_img);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgView.getLayoutParams();
                    // Splits the screen width among all icons after 13 dp gaps on both sides of
                    // each; e.g. a 1080 px screen, four categories and Dp2px giving 195 px for 65
                    // dp yields (1080 - 195) / 4 = 221 px, used for both width and height.
                    layoutParams.width = (screenWidth - DensityUtils.Dp2px(getContext(),13*(cityCategoryList.size()+1)))/cityCategoryList.size();
                    layoutParams.height = layoutParams.width;
                    imgView.setLayoutParams(layoutParams);
                    // Only the row at selection shows the selected image; every other row shows
                    // the unselected one.
                    if (position == selection){
                        GlideManager.getInstance().loadImage(getContext(),imgView,dataBean.getSelectedimg(),R.mipmap.pic_loading,R.mipmap.pic_loading);
                    }else{
                        GlideManager.getInstance().loadImage(getContext(),imgView,dataBean.getUnselectedimg(),R.mipmap.pic_loading,R.mipmap.pic_loading);
                    }
                    holder.setOnClickListener(R.id.icon_img, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the current icon does nothing; otherwise all rows are
                            // rebound so the old and new icons swap images before the details
                            // load.
                            if (selection != position) {
                                selection = position;
                                notifyDataSetChanged();
                                onSelectionChange(dataBean);
                            }

                        }
                    });
                }
            };
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setList(cityCategoryList);
        }
    }

    /**
     * 选择框点击的时候
     * @param dataBean
     */
    private void onSelectionChange(GetCityCategoryResBean dataBean) {
        // A cached result is shown at once; otherwise the details are requested and shown when
        // they arrive.
        if (hashMap.containsKey(dataBean.getType())){
            updateDetail(hashMap.get(dataBean.getType()));
        }else {
            getInfoByType(dataBean.getType());
        }
    }

    private void getFunction() {
        JSONObject object = new JSONObject();
        HttpRequestManager.getInstance().sendPost(getContext(),"citycategory", "citycategory", object, new ResultListenner() {
            @Override
            public void success(ResponseBean response) {
                // businessdata is a JSON array string parsed into category beans; a null or empty
                // result leaves the current list and view unchanged.
                List<GetCityCategoryResBean> dataBean = JSON.parseArray(response.getData().getBusinessdata(), GetCityCategoryResBean.class);
                if (dataBean != null && dataBean.size() > 0) {
                    if (cityCategoryList.size() > 0) {
                        // Clearing first makes a reload after onCityChanged replace the categories
                        // instead of appending to them.
                        cityCategoryList.clear();
                    }
                    cityCategoryList.addAll(dataBean);
                    setList();
                    // Shows details for the first category; this matches the highlighted icon when
                    // selection is 0, as on the first load and after onCityChanged.
                    onSelectionChange(cityCategoryList.get(0));
                }
            }

            @Override
            public void faild(int errorCode, String errorMsg) {
                // Concatenating with "" turns a null message into the text "null" rather than
                // passing null.
                showToast(errorMsg + "");
            }

            @Override
            public void httpfaild() {
                showToast("请求失败");
            }
        });
    }


    private void getInfoByType(final int type) {
        JSONObject object = new JSONObject();
        try {
            // The type is sent as a string, e.g. 2 becomes "2".
            object.put("type", type + "");
        } catch (JSONException e) {
            e.printStackTrace();
            // If the body cannot be built, no request is sent.
            return;
        }
        HttpRequestManager.getInstance().sendPost(context,"getInfoByType", "getInfoByType", object, new ResultListenner() {
            @Override
            public void success(ResponseBean response) {
                GetTypeInfoResBean dataBean = JSON.parseObject(response.getData().getBusinessdata(), GetTypeInfoResBean.class);
                if (dataBean != null) {
                    // Cached under the type that was requested. It is shown only while that type
                    // is still selected, since updateDetail reads colours and the name from the
                    // current selection, which may have changed while the request was running.
                    hashMap.put(type,dataBean);
                    if (cityCategoryList.get(selection).getType() == type) {
                        showPage();
                        updateDetail(dataBean);
                    }
                }else{
                    // Nothing is cached on a null result, so the next selection of this type
                    // requests it again.
                    showErrorPage("暂无数据");
                }
            }

            @Override
            public void faild(int errorCode, String errorMsg) {
                // Failures hide the page and show the message in noSearchResultTxt.
                showErrorPage(errorMsg + "");
            }

            @Override
            public void httpfaild() {
                showErrorPage("请求失败");
            }
        });
    }

    private void updateDetail(GetTypeInfoResBean dataBean) {
        // The title and colours come from the current selection, not from dataBean.
        tagTitleTxt.setText(cityCategoryList.get(selection).getName() + "  包含：");
        // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for anything else.
        tagTitleTxt.setBackgroundColor(Color.parseColor(cityCategoryList.get(selection).getBg_color()));
        if (!TextUtils.isEmpty(dataBean.getContent())){
            webView.setVisibility(View.VISIBLE);
            webView.setBackgroundColor(Color.TRANSPARENT);
            // The cast needs webViewLayout's background to be a GradientDrawable; recolouring it
            // tints the panel seen through the transparent WebView.
            GradientDrawable bac = (GradientDrawable) webViewLayout.getBackground();
            bac.setColor(Color.parseColor(cityCategoryList.get(selection).getHya_color()));
            // Renders the HTML string as UTF-8 with an empty base URL and no history URL.
            webView.loadDataWithBaseURL("", dataBean.getContent(), "text/html", "utf-8", null);
        }else{
            webView.setVisibility(View.GONE);
        }
        // The tag title and the tag layout are shown or hidden together, depending on whether the
        // type has any keywords.
        if (dataBean.getType_list() != null && dataBean.getType_list().size() > 0) {
            tagLayout.setVisibility(View.VISIBLE);
            tagTitleTxt.setVisibility(View.VISIBLE);
            // A new TagAdapter is set on every update, so the tags are rebuilt from this type's
            // list.
            tagLayout.setAdapter(new TagAdapter<SearchResBean>(dataBean.getType_list()) {
                @Override
                public View getView(FlowLayout parent, int position, final SearchResBean typeBean) {
                    // Inflating against the parent without attaching gives tagTxt layout
                    // parameters; the cast below needs its container in item_tag to be a
                    // LinearLayout.
                    View view = LayoutInflater.from(context).inflate(R.layout.item_tag, parent, false);
                    TextView tagTxt = view.findViewById(R.id.txt);
                    tagTxt.setText(typeBean.getKey_word() + "");
                    tagTxt.setTextColor(ContextCompat.getColor(context, R.color.text_color_content));
                    tagTxt.setTextSize(16);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tagTxt.getLayoutParams();
                    layoutParams.topMargin = DensityUtils.Dp2px(context, 12);
                    tagTxt.setLayoutParams(layoutParams);
                    tagTxt.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_tag));
                    tagTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each tag opens a DetailDialog for its own SearchResBean.
                            detailDialog = new DetailDialog(context, typeBean);
                            detailDialog.show();
                        }
                    });
                    return view;
                }
            });
        }else {
            tagTitleTxt.setVisibility(View.GONE);
            tagLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 显示页面,隐藏菊花和错误
     */
    private void showPage() {
        progressBar.setVisibility(View.GONE);
        noSearchResultTxt.setVisibility(View.GONE);
        pageLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示菊花,隐藏错误和页面
     */
    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        noSearchResultTxt.setVisibility(View.GONE);
        pageLayout.setVisibility(View.GONE);
    }

    /**
     * 显示错误,隐藏菊花和页面
     */
    private void showErrorPage(String errMsg) {
        progressBar.setVisibility(View.GONE);
        noSearchResultTxt.setVisibility(View.VISIBLE);
        // An empty message keeps whatever text the error view already shows.
        if (!TextUtils.isEmpty(errMsg)){
            noSearchResultTxt.setText(errMsg);
        }
        pageLayout.setVisibility(View.GONE);
    }

    /**
     * Moves back to the first icon and empties the type cache, then reloads categories;
     * getFunction then selects index 0, which is requested anew because the cache is empty.
     */
    public void onCityChanged() {
        selection = 0;
        if (hashMap != null && hashMap.size() > 0){
            hashMap.clear();
        }
        getFunction();
    }

    private void createAd(){
        // Asks AdViewBannerManager for the banner view registered under this key; it may be null.
        View adView = AdViewBannerManager.getInstance(context).getAdViewLayout(context, "YOUR_ADVIEW_APP_KEY");
        if (adView != null) {
            ViewGroup parent = (ViewGroup) adView.getParent();
            if (parent != null) {
                // Android refuses to add a view that already has a parent, so all children of its
                // current parent are removed first.
                parent.removeAllViews();
            }
        }
        // Registers this fragment as the listener whose callbacks show or hide adVeiw.
        AdViewBannerManager.getInstance(context).requestAd(context, "YOUR_ADVIEW_APP_KEY", this);
        if (adView != null) {
            adView.setTag("YOUR_ADVIEW_APP_KEY");
            // The banner is placed in adVeiw, whose visibility is then decided by onAdDisplay and
            // onAdFailed.
            adVeiw.addView(adView);
            adVeiw.invalidate();
        }
    }

    @Override
    public void onAdClick(String s) {
        Log.loge("ADViewLOG-onAdClick");
    }

    @Override
    public void onAdDisplay(String s) {
        Log.loge("ADViewLOG-onAdDisplay");
        // The ad container becomes visible only once an ad is displayed.
        adVeiw.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClose(String s) {
        // Click, close and ready events are only logged.
        Log.loge("ADViewLOG-onAdClose");
    }

    @Override
    public void onAdFailed(String s) {
        Log.loge("ADViewLOG-onAdFailed");
        // A failed ad hides the container so it takes no space.
        adVeiw.setVisibility(View.GONE);
    }

    @Override
    public void onAdReady(String s) {
        Log.loge("ADViewLOG-onAdReady");
    }
}
