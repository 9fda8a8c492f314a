/*
 * Shows a photo of an item, uploads it for recognition and lists the matches returned, with a way
 * to retake the photo. On create, the image bytes passed in the "datas" extra are shown and posted
 * through upLoadPicture. The reply either refills typeList and the list or switches to an error
 * view with a retake button. Retake launches the camera to write into mFile, whose path survives a
 * restart through the saved state. On a good result, compress shrinks the photo and feeds the
 * bytes back into upLoadPicture.
 */
package com.weltetro.garbage.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.weltetro.common.widgets.commonadapter.recyclerview.CommonAdapter;
import com.weltetro.common.widgets.commonadapter.recyclerview.base.ViewHolder;
import com.weltetro.common.widgets.flowlayout.FlowLayout;
import com.weltetro.common.widgets.flowlayout.TagAdapter;
import com.weltetro.common.widgets.flowlayout.TagFlowLayout;
import com.weltetro.garbage.R;
import com.weltetro.garbage.activity.dialog.DetailDialog;
import com.weltetro.garbage.base.BaseActivity;
import com.weltetro.garbage.base.MyApplication;
import com.weltetro.garbage.beans.ResponseBean;
import com.weltetro.garbage.beans.search.SearchResBean;
import com.weltetro.garbage.net.HttpRequestManager;
import com.weltetro.garbage.net.ResultListenner;
import com.weltetro.garbage.utils.FileUtil;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PhotographingGarbageActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.garbage_image)
    ImageView mGarbageImage;
    @BindView(R.id.title_left_txt)
    TextView mTitleLeftTxt;
    @BindView(R.id.title_txt)
    TextView mTitleTxt;
    @BindView(R.id.title_right_txt)
    TextView mTitleRightTxt;
    @BindView(R.id.title_layout)
    RelativeLayout mTitleLayout;
    @BindView(R.id.no_search_result_txt)
    TextView mNoSearchResultTxt;
    @BindView(R.id.reTake)
    ImageView mReTake;
    /**
     * Set by takePicture before the camera starts, or by onCreate from saved state; compress reads
     * it after the camera returns.
     */
    private File mFile;//拍照完保存文件
    /**
     * Must match the authority of the FileProvider the app declares, or getUriForFile fails.
     */
    private static final String AUTHORITY = "com.weltetro.garbage.fileprovider";
    private Bitmap bitmap;
    private String mFileName;
    /**
     * Last compressed upload bytes; only compress sets them.
     */
    private byte[] mDatas;
    private DetailDialog detailDialog;

    /**
     * Passed to startActivityForResult and checked in onActivityResult to pick out the camera's
     * reply.
     */
    private static final int REQUEST_CODE_CAPTURE_RAW = 6;
    private CommonAdapter<SearchResBean> adapter;
    /**
     * Same list instance the adapter was built with; upLoadPicture clears and refills it instead
     * of replacing it.
     */
    private List<SearchResBean> typeList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photograbage);
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);
        // The camera may outlive this process, so the photo's path comes back from the saved state.
        if (savedInstanceState != null && savedInstanceState.getString("PHOTO_FILE") != null) {
            mFile = new File(savedInstanceState.getString("PHOTO_FILE"));
        }
        init();
    }

    private void init() {
        mTitleTxt.setText("拍照识垃圾");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        if (getIntent() != null) {
            // The caller supplies the photo as image bytes under "datas"; they are decoded here
            // for display and again inside upLoadPicture.
            byte[] data = getIntent().getByteArrayExtra("datas");
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            mGarbageImage.setImageBitmap(bitmap);
            upLoadPicture(data);
        }
        Log.d("devlog", "init: ");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Decodes and shows the image, opens a loading dialog, then posts the raw bytes with sendPost
     * under "imgspot"; each of the three callbacks closes the dialog.
     */
    public void upLoadPicture(byte[] data) {
        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        mGarbageImage.setImageBitmap(bitmap);
        showLoadingDialog("");
        HttpRequestManager.getInstance().sendPost(this, "imgspot", "imgspot", data, new ResultListenner() {
            @Override
            public void success(ResponseBean bean) {
                dismissLoadingDialog();
                // The business data is read as a JSON array of results; a null or empty list leads
                // to the error view, just as a failed request does.
                List<SearchResBean> dataList = JSON.parseArray(bean.getData().getBusinessdata(), SearchResBean.class);
                if (dataList != null && dataList.size() > 0) {
                    showDataPage();
                    // Clearing before addAll replaces the old results: with 3 shown and 2
                    // returned, typeList ends up holding just those 2.
                    if (typeList.size() > 0) {
                        typeList.clear();
                    }
                    typeList.addAll(dataList);
                    setList();
                } else {
                    showErrorPage();
                }
            }

            @Override
            public void faild(int resultcode, String message) {
                // The server's message is shown as a toast before the error view; a network
                // failure in httpfaild shows the error view with no message.
                showToast("" + message);
                dismissLoadingDialog();
                showErrorPage();
            }

            @Override
            public void httpfaild() {
                dismissLoadingDialog();
                showErrorPage();
            }
        });
    }

    //显示错误页面
    private void showErrorPage() {
        // The retake button appears only with the error view, so a new photo is offered when
        // nothing was recognised.
        mRecyclerView.setVisibility(View.GONE);
        mNoSearchResultTxt.setVisibility(View.VISIBLE);
        mReTake.setVisibility(View.VISIBLE);
    }

    //显示数据页面
    private void showDataPage() {
        mRecyclerView.setVisibility(View.VISIBLE);
        mNoSearchResultTxt.setVisibility(View.GONE);
        mReTake.setVisibility(View.GONE);
    }

    private void setList() {
        // The adapter is built for the first result set only; later results reuse it and pass
        // typeList to it again.
        if (adapter == null) {
            adapter = new CommonAdapter<SearchResBean>(context, R.layout.item_recycler_view_search_result, typeList) {
                @Override
                protected void convert(ViewHolder holder, final SearchResBean searchResBean, int position) {
                    holder.setText(R.id.key_word_txt, searchResBean.getKey_word());
                    TagFlowLayout tagFlowLayout = holder.getView(R.id.tag_layout);
                    if (searchResBean.getType() != null && searchResBean.getType().size() > 0) {
                        tagFlowLayout.setVisibility(View.VISIBLE);
                        tagFlowLayout.setAdapter(new TagAdapter<SearchResBean.TypeBean>(searchResBean.getType()) {
                            @Override
                            public View getView(FlowLayout parent, int position, SearchResBean.TypeBean typeBean) {
                                View view = LayoutInflater.from(context).inflate(R.layout.item_tag, parent, false);
                                TextView txt = view.findViewById(R.id.txt);
                                txt.setText(typeBean.getName() + "");
                                // The text color comes from bg_color and the fill from hya_color,
                                // both parsed as color strings.
                                txt.setTextColor(Color.parseColor(typeBean.getBg_color()));
                                // mutate gives this tag its own drawable state, so recoloring it
                                // does not change other tags that share the same background
                                // resource.
                                GradientDrawable drawable = (GradientDrawable) txt.getBackground().mutate();
                                drawable.setColor(Color.parseColor(typeBean.getHya_color()));
                                return view;
                            }
                        });
                    } else {
                        tagFlowLayout.setVisibility(View.GONE);
                    }
                    holder.setOnClickListener(R.id.item_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A new dialog is made on every tap; the field keeps only the latest
                            // one.
                            detailDialog = new DetailDialog(context, searchResBean);
                            detailDialog.show();
                        }
                    });
                }
            };
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setList(typeList);
        }
    }

    /**
     * The back text closes the screen; the retake icon, shown only with the error view, starts the
     * camera.
     */
    @OnClick({R.id.title_left_txt, R.id.reTake})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_txt:
                finish();
                break;
            case R.id.reTake:

                takePicture();

                break;
        }
    }

    private void takePicture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Named by the current time in milliseconds, so each capture gets a new file in the
        // external cache directory.
        mFileName = System.currentTimeMillis() + ".jpg";
        String dir = MyApplication.getInstance().getExternalCacheDir() + File.separator;
        mFile = FileUtil.getFilePath(dir, mFileName);
        // The file is created before the camera runs; if creation fails, the error is only printed
        // and the capture still goes ahead.
        if (!mFile.exists()) {
            try {
                mFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Uri mPictrueUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mPictrueUri = FileProvider.getUriForFile(this, AUTHORITY, mFile);
        } else {
            mPictrueUri = Uri.fromFile(mFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mPictrueUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // If no app can take pictures, nothing starts and no result arrives.
        if (intent.resolveActivity(MyApplication.getInstance().getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CODE_CAPTURE_RAW);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CAPTURE_RAW) {
            // A cancelled capture leaves the current results as they are.
            if (resultCode == RESULT_OK) {
                compress();
            }
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads back.
        if (mFile != null) {
            outState.putString("PHOTO_FILE", mFile.getPath());
        }
    }

    public void compress() {
        // It is assigned first thing in the try, so the finally block finds it set.
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            try {
                byteArrayOutputStream = new ByteArrayOutputStream();
                // Scales the photo to fit within 320×320 to keep the upload small.
                bitmap = new Compressor(this)
                        .setMaxWidth(320)
                        .setMaxHeight(320)
                        .setQuality(70)
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .compressToBitmap(mFile);
                // Encodes the reduced bitmap into JPEG bytes at quality 70, because upLoadPicture
                // takes bytes, not a bitmap.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);

                mDatas = byteArrayOutputStream.toByteArray();
                // The upload gets the compressed bytes, so the image view then shows the reduced
                // photo.
                upLoadPicture(mDatas);

            } catch (IOException e) {
                // If reading or compressing mFile fails, the trace is printed and no upload
                // happens.
                e.printStackTrace();
            }
        } finally {
            try {
                byteArrayOutputStream.flush();
                byteArrayOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
