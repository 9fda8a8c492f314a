/*
 * Shows a paged list of entries fetched from the getTypeGuide endpoint and opens the tapped entry
 * in WebViewActivity. onCreate binds views, sets the title, builds the list through init and asks
 * for the first page. Scrolling to the end asks for the next page through the same request. The
 * scroll listener and the request callback share currentPage, guideList and the load state held by
 * loadMoreWrapper: each non-empty reply appends to guideList, advances currentPage and refreshes
 * the list.
 */
package com.weltetro.garbage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.weltetro.common.widgets.loadmore.EndlessRecyclerOnScrollListener;
import com.weltetro.common.widgets.loadmore.LoadMoreWrapper;
import com.weltetro.garbage.R;
import com.weltetro.garbage.activity.adapter.TypeGuideAdapter;
import com.weltetro.garbage.base.BaseActivity;
import com.weltetro.garbage.base.MyApplication;
import com.weltetro.garbage.beans.ResponseBean;
import com.weltetro.garbage.beans.gettypeguide.GetTypeGuideResBean;
import com.weltetro.garbage.net.HttpRequestManager;
import com.weltetro.garbage.net.ResultListenner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TypeGuideActivity extends BaseActivity {
    @BindView(R.id.title_left_txt)
    TextView titleLeftTxt;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_right_txt)
    TextView titleRightTxt;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Page number of the next request; starts at 1 and rises by one after each non-empty reply.
     */
    private int currentPage = 1;
    /**
     * Page size sent with every request and also the threshold that marks the last page.
     */
    private final int limit = 10;
    /**
     * Passed to the adapter when it is created; later pages are appended here and then the wrapper
     * is notified.
     */
    private List<GetTypeGuideResBean> guideList = new ArrayList<>();
    private LoadMoreWrapper loadMoreWrapper;
    private TypeGuideAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_guide);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);

        titleTxt.setText("分类指南");

        // init runs before getTypeGuide so loadMoreWrapper exists by the time the first reply's
        // callback uses it.
        init();
        getTypeGuide();
    }

    private void init(){
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL, false));
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Skips loading once the last page has come (LOADING_NO_MORE). Any other state
                // sends a request for currentPage.
                if(loadMoreWrapper.getLoadState() != LoadMoreWrapper.LOADING_NO_MORE){
                    loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING);
                    loadMore();
                }
            }
        });
        // Called here while adapter is still null, so it takes the creating branch and sets up the
        // adapter and the wrapper.
        setList();
    }

    private void loadMore(){
        getTypeGuide();
    }

    private void getTypeGuide(){
        // Both values go as strings, for example {"page":"1","limit":"10"} on the first request.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page","" + currentPage);
            jsonObject.put("limit","" + limit);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // The request runs asynchronously; the listener below runs once the reply comes back.
        HttpRequestManager.getInstance().sendPost(context, "getTypeGuide", "getTypeGuide",
                jsonObject, new ResultListenner() {
                    @Override
                    public void success(ResponseBean responseBean) {
                        // businessdata is a JSON array string, parsed into one GetTypeGuideResBean
                        // per entry.
                        String businessData = responseBean.getData().getBusinessdata();
                        List<GetTypeGuideResBean> resList = JSON.parseArray(businessData, GetTypeGuideResBean.class);
                        //显示数据
                        if(resList != null && resList.size() > 0){
                            // A short page, such as 7 of 10, sets LOADING_NO_MORE, the same as an
                            // empty page. Only a full page of 10 sets LOADING_MORE.
                            if(resList.size() < limit){
                                loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_NO_MORE);
                            }else {
                                loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_MORE);
                            }
                            // The page advances only on a non-empty reply. A failed reply leaves
                            // currentPage and the LOADING state as they were, so the next scroll
                            // to the end asks for the same page again. Example: after two full
                            // pages currentPage is 3; a third reply of 4 items sets
                            // LOADING_NO_MORE and moves currentPage to 4.
                            currentPage ++;
                            guideList.addAll(resList);
                            setList();
                        }else {
                            loadMoreWrapper.setLoadState(LoadMoreWrapper.LOADING_NO_MORE);
                        }
                    }

                    @Override
                    public void faild(int status, String str) {
                        // The "" + prefix turns a null message into the text "null" instead of
                        // passing null to showToast.
                        showToast("" + str);
                    }

                    @Override
                    public void httpfaild() {
                        showToast("请求失败");
                    }
                });
    }

    private void setList(){
        // Only the first call builds the adapter and the wrapper; every later call just tells the
        // wrapper its data changed.
        if(adapter == null){
            adapter = new TypeGuideAdapter(context, guideList, new TypeGuideAdapter.OnClickListener() {
                @Override
                public void onItemClick(GetTypeGuideResBean bean) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    // The keys URL, IS_SHARE, TITLE and DES are the ones WebViewActivity reads.
                    // IS_SHARE true makes it show the share button. The "" + prefix stores a null
                    // link or title as "null".
                    bundle.putString("URL", "" + bean.getLink());
                    bundle.putBoolean("IS_SHARE", true);
                    bundle.putString("TITLE", "" + bean.getTitle());
                    bundle.putString("DES", "垃圾分类专家是最专业、最全的知识宝库。");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            loadMoreWrapper = new LoadMoreWrapper(adapter, ContextCompat.getColor(context, R.color.text_color_black_content));
            // The RecyclerView holds the wrapper, not the adapter, so refreshes go through
            // loadMoreWrapper.
            recyclerView.setAdapter(loadMoreWrapper);
        }else {
            loadMoreWrapper.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.title_left_txt)
    public void onViewClicked() {
        finish();
    }
}
