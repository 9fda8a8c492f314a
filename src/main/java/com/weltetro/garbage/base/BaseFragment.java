/*
 * Base fragment that stores the attaching Context and its Activity in fields from onAttach on, so
 * subclasses and showToast can use them; until attach, both are null.
 */
package com.weltetro.garbage.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.weltetro.common.widgets.toast.MyToast;

/**
 * Fragment基类
 */
public class BaseFragment extends Fragment {

    protected Context mContext;
    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    public void showToast(String msg) {
        MyToast.getInstance().showToast(mContext, msg);
    }
}
