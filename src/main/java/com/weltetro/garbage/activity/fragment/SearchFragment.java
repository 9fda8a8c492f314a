/*
 * Lets the user look up garbage by typed keyword, by spoken words, or by a photo. Typed or
 * recognised text ends in search(), which opens SearchResultActivity with the trimmed keyword. The
 * camera path runs takePicture(), then onActivityResult(), then compress(), which sends a shrunken
 * JPEG to PhotographingGarbageActivity. On API 23+ both the voice and camera clicks first check
 * runtime permissions; missing ones are requested through EasyPermissions, whose grant callback
 * resumes the matching action. The recognizer is built lazily in initBaiduVoice() and released in
 * onPause() and search(), and its listener sends every recognition event back through handler on
 * the main thread.
 */
package com.weltetro.garbage.activity.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltetro.common.utils.SystemUtils;
import com.weltetro.garbage.R;
import com.weltetro.garbage.activity.PhotographingGarbageActivity;
import com.weltetro.garbage.activity.SearchResultActivity;
import com.weltetro.garbage.activity.dialog.VoiceDialog;
import com.weltetro.garbage.base.BaseFragment;
import com.weltetro.garbage.base.MyApplication;
import com.weltetro.garbage.othermodule.baidu.AutoCheck;
import com.weltetro.garbage.othermodule.baidu.recog.MyRecognizer;
import com.weltetro.garbage.othermodule.baidu.recog.listener.MessageStatusRecogListener;
import com.weltetro.garbage.utils.FileUtil;
import com.weltetro.garbage.widgets.ClearEditText;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

public class SearchFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    /**
     * Each array feeds one branch of onViewClicked, and only the entries not yet granted are
     * copied into the matching missing list.
     */
    private String[] permissions = {Manifest.permission.RECORD_AUDIO};
    private String[] camerapermissions = {Manifest.permission.CAMERA};
    /**
     * The permissions found missing at the latest click; each click clears and refills its list.
     */
    private List<String> noPermissions = new ArrayList<>();
    /**
     * Camera counterpart of noPermissions, cleared and refilled on each photo click.
     */
    private List<String> cameranoPermissions = new ArrayList<>();
    @BindView(R.id.search_edit)
    ClearEditText searchEdit;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.voice_img)
    ImageView voiceImg;
    /**
     * Built in onViewCreated; handler shows it, fills in its text and dismisses it, and any
     * dismissal cancels recognition.
     */
    private VoiceDialog voiceDialog;

    /**
     * Null whenever no recognizer exists: initBaiduVoice() creates it, while search() and
     * onPause() release it and set it back to null, so each use either checks for null or calls
     * initBaiduVoice() first.
     */
    protected MyRecognizer myRecognizer;

    private static final String TAG = "SearchFragment";

    /**
     * FileProvider.getUriForFile fails unless this string matches a provider authority configured
     * for the app.
     */
    private static final String AUTHORITY = "com.weltetro.garbage.fileprovider";

    /**
     * 拍照
     */
    private static final int REQUEST_CODE_CAPTURE_RAW = 6;

    /**
     * Set by takePicture() and read by compress() once the camera returns, so both stay valid only
     * until the next capture. mFile's path is kept in the saved state, since the process may be
     * killed while the camera app is in front.
     */
    private String mFileName;

    private File mFile;

    /**
     * Holds the decoded, scaled photo only while compress() runs; its finally block recycles it.
     */
    private Bitmap bitmap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root view's layout_ attributes are not applied against a
        // container.
        View view = inflater.inflate(R.layout.fragment_search, null);
        // Fills the three view fields and routes voice_img and takePhoto clicks to onViewClicked.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restores the photo path after the process is recreated, so a camera result that arrives
        // later can still be compressed from the same file.
        if (savedInstanceState != null && savedInstanceState.getString("PHOTO_FILE") != null) {
            mFile = new File(savedInstanceState.getString("PHOTO_FILE"));
        }
        // A dismissal by the user, or by case 3 of handler, cancels any recognition still running.
        voiceDialog = new VoiceDialog(getContext(), new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                cancel();
            }
        });
        // Must run after binding, since it attaches a listener to searchEdit.
        init();
    }

    //初始化百度识别语音工具类
    protected void initBaiduVoice() {
        // Repeated calls from onResume() and start() reuse one recognizer; a new one is built only
        // after search() or onPause() has nulled it.
        if (myRecognizer == null) {
            // The listener reports recognition events as Messages to handler, so their handling
            // runs on the main thread.
            MessageStatusRecogListener listener = new MessageStatusRecogListener(handler);
            myRecognizer = new MyRecognizer(getContext(), listener);
        }
    }

    /**
     * 点击软键盘上的搜索
     */
    private void init() {
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Returning true for it, even when
                // the box is empty, suppresses the default action, while every other action
                // returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
                        SystemUtils.hideKeyboard(getContext(), searchEdit);
                        search();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 搜索该关键词的垃圾
     */
    private void search() {
        // Recognition stops once results are shown; onResume() rebuilds the recognizer on return.
        if (myRecognizer != null) {
            myRecognizer.release();
            myRecognizer = null;
        }
        // Trimmed, so input of only spaces passes the editor's emptiness check but opens nothing
        // here. For example, "  " trims to "" and no Intent is sent.
        String keyWord = searchEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(keyWord)) {
            Intent intent = new Intent(getContext(), SearchResultActivity.class);
            Bundle mBundle = new Bundle();
            // The search term travels under the extra key KEY_WORD.
            mBundle.putString("KEY_WORD", keyWord);
            intent.putExtras(mBundle);
            startActivity(intent);
        }
    }

    @OnClick({R.id.voice_img, R.id.takePhoto})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.takePhoto:
                // Below API 23 permissions are granted at install time, so the camera opens
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    cameranoPermissions.clear();
                    for (String permission : camerapermissions) {
                        if (ActivityCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                            cameranoPermissions.add(permission);
                        }
                    }
                    // Any missing camera permission diverts the click to a request; the photo is
                    // then taken from onPermissionsGranted.
                    if (cameranoPermissions.size() > 0) { // 有权限没有通过
                        requsestCameraPermissions();
                    } else {
                        takePicture();
                    }
                } else {
                    takePicture();
                }
                break;
            case R.id.voice_img:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    noPermissions.clear();
                    for (String permission : permissions) {
                        if (ActivityCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                            noPermissions.add(permission);
                        }
                    }
                    // Any missing audio permission diverts the click to a request; recognition
                    // then starts from onPermissionsGranted.
                    if (noPermissions.size() > 0) { // 有权限没有通过
                        requsestPermissions();
                    } else {
                        start();
                    }
                } else {
                    start();
                }
                break;
        }
    }

    /**
     * 调用系统拍照
     */
    private void takePicture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //指定存放拍摄的照片的位置
        mFileName = System.currentTimeMillis() + ".jpg";
        // The current time in milliseconds names each capture, so successive photos get distinct
        // files in the external cache directory.
        mFile = FileUtil.getFilePath(MyApplication.getInstance().getExternalCacheDir() + File.separator, mFileName);
        // An empty target file is created in advance; if creation fails, the error is only logged
        // and the capture still starts.
        if (!mFile.exists())
            try {
                mFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(mContext, AUTHORITY, mFile) : Uri.fromFile(mFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // If no installed app handles image capture, nothing starts and the click has no effect.
        if (intent.resolveActivity(MyApplication.getInstance().getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CODE_CAPTURE_RAW);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture skips compress(), leaving the pre-created empty file in the cache.
        if (requestCode == REQUEST_CODE_CAPTURE_RAW && resultCode == Activity.RESULT_OK) {
            compress();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the path is saved; onViewCreated rebuilds mFile from it under the same PHOTO_FILE
        // key.
        if (mFile != null) {
            outState.putString("PHOTO_FILE", mFile.getPath());
        }
    }

    /**
     * Scales the captured photo to fit within 320x320, then encodes it as JPEG at quality 70
     * into a byte array for PhotographingGarbageActivity. The whole image travels inside the
     * Intent, so it must stay small enough for the binder transaction limit.
     */
    public void compress() {
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            // An IOException while reading mFile skips the launch below and is only logged.
            bitmap = new Compressor(mActivity)
                    .setMaxWidth(320)
                    .setMaxHeight(320)
                    .setQuality(70)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .compressToBitmap(mFile);
            // Re-encodes the scaled bitmap as JPEG at quality 70; the resulting bytes are what the
            // next screen receives.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            // The photo arrives at the next screen as the byte[] extra named datas.
            startActivity(new Intent(mActivity, PhotographingGarbageActivity.class).putExtra("datas", byteArray));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                byteArrayOutputStream.flush();
                byteArrayOutputStream.close();
                // Recycled after its bytes have been copied out, freeing its pixel memory; it must
                // not be drawn after this.
                if (bitmap != null) {
                    bitmap.recycle();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void requsestPermissions() {
        // Copies the missing list into an array of exactly its size, the form EasyPermissions
        // takes.
        String[] deniedPermissions = new String[noPermissions.size()];
        noPermissions.toArray(deniedPermissions);
        // Request code 1 marks the audio request; EasyPermissions shows the rationale text when
        // the user has declined before.
        EasyPermissions.requestPermissions(
                this,
                "语音识别需要使用系统录音功能，是否开启权限?",
                1,
                deniedPermissions);
    }

    private void requsestCameraPermissions() {
        String[] deniedPermissions = new String[cameranoPermissions.size()];
        cameranoPermissions.toArray(deniedPermissions);
        // Request code 2 marks the camera request, but onPermissionsGranted chooses the action by
        // permission name, not by this code.
        EasyPermissions.requestPermissions(
                this,
                "图片识别需要使用系统拍照功能，是否开启权限?",
                2,
                deniedPermissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        // Audio is checked first, so a granted list holding both permissions starts voice
        // recognition only.
        if (list.contains(Manifest.permission.RECORD_AUDIO)) {
            start();
        } else if (list.contains(Manifest.permission.CAMERA)) {
            takePicture();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {

    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }

    /**
     * Created on the main thread with the no-argument constructor, so its messages run on the main
     * looper and may touch views. Case 4 only updates the dialog text, case 2 shows the dialog,
     * case 3 dismisses it, and case 1 shows msg.obj as a toast.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:    //识别结果，填入并搜索
                    // msg.obj must be non-null, since toString() is called before the emptiness
                    // check.
                    if (!TextUtils.isEmpty(msg.obj.toString())) {
                        voiceDialog.setVoiceTxt("" + msg.obj.toString());
                        searchEdit.setText(msg.obj.toString());
                        // search() releases the recognizer, so a non-empty result ends the voice
                        // session.
                        search();
                    }
                    break;
                case 4:
                    voiceDialog.setVoiceTxt("" + msg.obj.toString());
                    break;
                case 2:
                    voiceDialog.show();
                    break;
                case 3:
                    voiceDialog.dismiss();
                    break;
                case 1:
                    showToast("" + msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 开始语音识别
     */
    protected void start() {
        initBaiduVoice();
        Map<String, Object> params = new HashMap<>();
        // Options string passed to the recognizer under the ASR_START key, exactly as written.
        String json = "{\"accept-audio-data\":false,\"disable-punctuation\":false,\"accept-audio-volume\":true,\"pid\":1736}";
        params.put("ASR_START", json);
        Log.i(TAG, "设置的start输入参数：" + params);

        // AutoCheck checks the same params; on what 100 this handler fetches the error message
        // while holding the AutoCheck object's lock. myRecognizer.start is called as soon as
        // checkAsr returns.
        new AutoCheck(getContext().getApplicationContext(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 100) {
                    AutoCheck autoCheck = (AutoCheck) msg.obj;
                    synchronized (autoCheck) {
                        autoCheck.obtainErrorMessage();
                    }
                }
            }

        }, false).checkAsr(params);
        // initBaiduVoice() above guarantees myRecognizer is non-null here.
        myRecognizer.start(params);
    }

    protected void cancel() {
        // Called from the dialog's dismiss listener, which can fire after search() or onPause()
        // has already released the recognizer.
        if (myRecognizer != null) {
            myRecognizer.cancel();
        }
    }

    @Override
    public void onResume() {
        // Rebuilds the recognizer that onPause() released, so voice input works again when the
        // user returns.
        initBaiduVoice();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Frees the recognizer while the fragment is not in the foreground; onResume() creates a
        // new one.
        if (myRecognizer != null) {
            myRecognizer.release();
            myRecognizer = null;
        }
    }
}
