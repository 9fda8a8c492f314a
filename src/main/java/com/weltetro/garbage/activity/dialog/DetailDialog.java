/*
 * Shows one search result in a dialog with a transparent background that the user can cancel. show
 * inflates the layout, binds the inner holder, opens the dialog and reports the result's type id
 * to the "setinc" endpoint. It then fills the keyword, the coloured tag chips, the image and the
 * text. The holder's click handler closes the dialog through dismiss, or it starts
 * ErrorCorrectingActivity with the result. alertDialog is assigned only in show, so calling
 * dismiss earlier does nothing.
 */
package com.weltetro.garbage.activity.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltetro.common.widgets.flowlayout.FlowLayout;
import com.weltetro.common.widgets.flowlayout.TagAdapter;
import com.weltetro.common.widgets.flowlayout.TagFlowLayout;
import com.weltetro.garbage.R;
import com.weltetro.garbage.activity.ErrorCorrectingActivity;
import com.weltetro.garbage.beans.ResponseBean;
import com.weltetro.garbage.beans.search.SearchResBean;
import com.weltetro.garbage.net.HttpRequestManager;
import com.weltetro.garbage.net.ResultListenner;
import com.weltetro.garbage.othermodule.glide.GlideManager;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailDialog {
    private Context context;
    /**
     * Null until show runs, and each call to show replaces it with a new dialog.
     */
    private AlertDialog alertDialog;
    private SearchResBean searchResBean;

    public DetailDialog(Context context, SearchResBean searchResBean) {
        this.context = context;
        this.searchResBean = searchResBean;
    }

    public void show() {
        // Inflated with no parent because the view is placed straight into the dialog window, not
        // into a container.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_detail, null);
        ViewHolder viewHolder = new ViewHolder(view);
        alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        // Removes the window's default background, so only the inflated layout is drawn.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
        // Set after show, because AlertDialog installs its own content when it is first shown, and
        // that would replace a view set earlier.
        alertDialog.getWindow().setContentView(view);
        // Sends the counter request on every show, before the views are filled.
        setinc(searchResBean.getTypeId() + "");
        // Appending "" turns a null keyword into the visible text "null".
        viewHolder.searchTxt.setText(searchResBean.getKey_word() + "");
        // A null or empty type list hides the tag row completely.
        if (searchResBean.getType() != null && searchResBean.getType().size() > 0) {
            viewHolder.tagLayout.setVisibility(View.VISIBLE);
            viewHolder.tagLayout.setAdapter(new TagAdapter<SearchResBean.TypeBean>(searchResBean.getType()) {
                @Override
                public View getView(FlowLayout parent, int position, SearchResBean.TypeBean o) {
                    View view = LayoutInflater.from(context).inflate(R.layout.item_tag, parent, false);
                    TextView contentTxt = view.findViewById(R.id.txt);
                    contentTxt.setText(o.getName() + "");
                    // Both colours are strings parsed by Color.parseColor, such as "#FF0000". A
                    // string it cannot parse throws while the chip is being built.
                    contentTxt.setTextColor(Color.parseColor(o.getBg_color()));
                    // mutate gives this chip its own copy of the background, so setting its fill
                    // colour does not recolour other views that share the same drawable. The cast
                    // needs the tag background to be a GradientDrawable.
                    GradientDrawable gradientDrawable = (GradientDrawable) contentTxt.getBackground().mutate();
                    gradientDrawable.setColor(Color.parseColor(o.getHya_color()));
                    return view;
                }
            });
        } else {
            viewHolder.tagLayout.setVisibility(View.GONE);
        }
        // A null or empty image address falls back to the bundled detail picture.
        if (!TextUtils.isEmpty(searchResBean.getImage())) {
            GlideManager.getInstance().loadImage(context, viewHolder.detailImg, searchResBean.getImage());
        } else {
            GlideManager.getInstance().loadLocalImage(context, viewHolder.detailImg, R.mipmap.detail_img);
        }
        // If the content is empty, the text view keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(searchResBean.getContent())) {
            viewHolder.contentTxt.setText(searchResBean.getContent() + "");
        }
    }

    public void dismiss() {
        // Makes dismiss do nothing before show, or once the dialog is already closed.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * Posts the id under the key "id". All three callbacks are empty, so the dialog ignores the
     * response and never waits for it.
     */
    private void setinc(String id) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", id + "");
            HttpRequestManager.getInstance().sendPost(context, "setinc", "setinc", jsonObject, new ResultListenner() {
                @Override
                public void success(ResponseBean responseBean) {

                }

                @Override
                public void faild(int code, String msg) {

                }

                @Override
                public void httpfaild() {

                }
            });
        } catch (JSONException e) {
            // If building the JSON fails, the stack trace is printed and no request is sent.
            e.printStackTrace();
        }
    }

    /**
     * An inner class rather than a static one, so its click handler can use the enclosing dialog's
     * dismiss, context and searchResBean.
     */
    class ViewHolder {
        @BindView(R.id.error_img)
        ImageView errorImg;
        @BindView(R.id.search_txt)
        TextView searchTxt;
        @BindView(R.id.detail_img)
        ImageView detailImg;
        @BindView(R.id.content_txt)
        TextView contentTxt;
        @BindView(R.id.dialog_layout)
        RelativeLayout dialogLayout;
        @BindView(R.id.close_img)
        ImageView closeImg;
        @BindView(R.id.tag_layout)
        TagFlowLayout tagLayout;

        ViewHolder(View view) {
            // Fills the annotated fields. Every field is required, so a layout that lacks any of
            // these ids fails here.
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.close_img, R.id.error_img})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.close_img:
                    // Closes the dialog through the outer guarded dismiss.
                    dismiss();
                    break;
                case R.id.error_img:
                    Intent intent = new Intent(context, ErrorCorrectingActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole result is passed as a Serializable extra named "DATA". The dialog
                    // stays open behind the new activity.
                    bundle.putSerializable("DATA", searchResBean);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    break;
            }
        }
    }
}
