/*
 * Hosts a four-tab screen: a NoScrollViewPager holds the search, guide, test and settings
 * fragments, and a bottom bar of icon and label pairs chooses among them. Tab clicks and page
 * changes both go through setIconState, which switches the page without animation and repaints
 * each tab by index from parallel lists and arrays. The pager adapter keeps guideFragment pointed
 * at the live guide instance so onCityChanged can forward to it. Activity results are passed to
 * UMShareAPI, and back must be pressed twice within two seconds to exit.
 */
package com.weltetro.garbage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltetro.common.widgets.NoScrollViewPager;
import com.weltetro.garbage.R;
import com.weltetro.garbage.activity.fragment.CeShiFragment;
import com.weltetro.garbage.activity.fragment.GuideFragment;
import com.weltetro.garbage.activity.fragment.SearchFragment;
import com.weltetro.garbage.activity.fragment.SettingFragment;
import com.weltetro.garbage.base.BaseActivity;
import com.weltetro.garbage.base.MyApplication;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

public class MainActivity1 extends BaseActivity {
    @BindView(R.id.tab_search_img)
    ImageView tabSearchImg;
    @BindView(R.id.tab_search_txt)
    TextView tabSearchTxt;
    @BindView(R.id.tab_search_layout)
    RelativeLayout tabSearchLayout;
    @BindView(R.id.tab_zhinan_img)
    ImageView tabZhinanImg;
    @BindView(R.id.tab_zhinan_txt)
    TextView tabZhinanTxt;
    @BindView(R.id.tab_zhinan_layout)
    RelativeLayout tabZhinanLayout;
    @BindView(R.id.tab_ceshi_img)
    ImageView tabCeshiImg;
    @BindView(R.id.tab_ceshi_txt)
    TextView tabCeshiTxt;
    @BindView(R.id.tab_ceshi_layout)
    RelativeLayout tabCeshiLayout;
    @BindView(R.id.tab_setting_img)
    ImageView tabSettingImg;
    @BindView(R.id.tab_setting_txt)
    TextView tabSettingTxt;
    @BindView(R.id.tab_setting_layout)
    RelativeLayout tabSettingLayout;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tab_layout)
    LinearLayout tabLayout;
    @BindView(R.id.line_view)
    ImageView lineView;
    @BindView(R.id.root_view)
    RelativeLayout rootView;

    private MyPagerAdapter adapter;

    /**
     * Pages in tab order: 0 search, 1 guide, 2 test, 3 settings. Index i here must match textList,
     * imgList and both image arrays.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<TextView> textList = new ArrayList<>();
    private ArrayList<ImageView> imgList = new ArrayList<>();

    /**
     * Indexed by tab position. It must keep the same length and order as imagesSelected, textList
     * and imgList, or setIconState paints the wrong icon.
     */
    private int[] imagesUnSelected = new int[]{
            R.mipmap.icon_tab_sousuo,
            R.mipmap.icon_tab_zhinan,
            R.mipmap.icon_tab_ceshi,
            R.mipmap.icon_tab_shezhi
    };
    private int[] imagesSelected = new int[]{
            R.mipmap.icon_tab_sousuo_selected,
            R.mipmap.icon_tab_zhinan_selected,
            R.mipmap.icon_tab_ceshi_selected,
            R.mipmap.icon_tab_shezhi_selected
    };

    private SearchFragment searchFragment;
    private GuideFragment guideFragment;
    private CeShiFragment ceShiFragment;
    private SettingFragment settingFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);
        ButterKnife.bind(this);

        MyApplication.getInstance().addActivity(this);

        initViewPager();
    }

    private void initViewPager() {
        // Replaces the field's initial list, so the adapter gets a list built only by this call.
        fragmentList = new ArrayList<>();
        searchFragment = new SearchFragment();
        fragmentList.add(searchFragment);
        guideFragment = new GuideFragment();
        fragmentList.add(guideFragment);
        ceShiFragment = new CeShiFragment();
        fragmentList.add(ceShiFragment);
        settingFragment = new SettingFragment();
        fragmentList.add(settingFragment);
        // The adapter holds this same list. After a restore the pager shows the fragments that the
        // manager restored instead; instantiateItem points guideFragment at the one shown.
        adapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        // The first tab's selected look must come from the layout, since setting item 0 on a new
        // pager does not call onPageSelected.
        viewPager.setCurrentItem(0);
        // A limit equal to the page count keeps all four pages alive instead of letting the pager
        // destroy and rebuild them on tab switches.
        viewPager.setOffscreenPageLimit(fragmentList.size());

        textList.add(tabSearchTxt);
        textList.add(tabZhinanTxt);
        textList.add(tabCeshiTxt);
        textList.add(tabSettingTxt);

        imgList.add(tabSearchImg);
        imgList.add(tabZhinanImg);
        imgList.add(tabCeshiImg);
        imgList.add(tabSettingImg);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes cannot reach here on a no-scroll pager, but a page change made in code
                // still repaints the tabs through this path.
                setIconState(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * State pager adapter over a fixed list. getItem returns the prebuilt instance for a position,
     * and the count is the list size.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragmentList;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The base class reuses a fragment it already has for this position and otherwise
            // calls getItem, so the result may not be the instance stored in fragmentList.
            Object fragment = super.instantiateItem(container, position);
            if (fragment instanceof GuideFragment) {
                guideFragment = (GuideFragment) fragment;
            }
            return fragment;
        }
    }

    /**
     * Each tab layout maps to its page index; the index order matches fragmentList.
     */
    @OnClick({R.id.tab_search_layout, R.id.tab_ceshi_layout, R.id.tab_setting_layout, R.id.tab_zhinan_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_search_layout:
                setIconState(0);
                break;
            case R.id.tab_zhinan_layout:
                setIconState(1);
                break;
            case R.id.tab_ceshi_layout:
                setIconState(2);
                break;
            case R.id.tab_setting_layout:
                setIconState(3);
                break;
        }
    }

    /**
     * Shows page position and repaints all tabs: the chosen one gets the selected icon and
     * text_color, the rest get unselected icons and the black content color. When the page
     * actually changes, setCurrentItem fires onPageSelected, which calls this method again; the
     * second pass repaints the same state.
     */
    private void setIconState(int position) {
        viewPager.setCurrentItem(position, false);
        for (int i = 0; i < textList.size(); i++) {
            if (position == i) {
                textList.get(i).setTextColor(ContextCompat.getColor(context, R.color.text_color));
                imgList.get(i).setImageResource(imagesSelected[i]);
            } else {
                textList.get(i).setTextColor(getResources().getColor(R.color.text_color_black_content));
                imgList.get(i).setImageResource(imagesUnSelected[i]);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /** 使用SSO授权必须添加如下代码 */
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Time of the last hint-showing back press; 0 makes the first press always show the hint.
     */
    private long firstTime = 0;

    @Override
    public void onBackPressed() {
        long secondTime = System.currentTimeMillis();
        // A second press within 2000 ms exits the app; a later one only shows the hint again and
        // restarts the window.
        if (secondTime - firstTime > 2000) {
            showToast("再按一次退出应用");
            firstTime = secondTime;
        } else {
            super.onBackPressed();
            MyApplication.getInstance().exitApp();
        }
    }

    /**
     * Forwards a city change to the guide page if it has been instantiated; no other page is told.
     */
    public void onCityChanged() {
        if (guideFragment != null) {
            guideFragment.onCityChanged();
        }
    }
}
