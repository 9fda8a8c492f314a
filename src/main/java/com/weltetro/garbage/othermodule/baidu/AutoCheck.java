/*
 * Runs each check once on a new thread and appends one line per problem found, then notifies the
 * caller's handler, whose thread reads the outcome. Holding the instance lock during the checks
 * and in obtainErrorMessage keeps a reader from seeing a half-built list. Errors are never
 * cleared, so a second checkAsr appends to the first call's lines.
 */
package com.weltetro.garbage.othermodule.baidu;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.speech.SpeechRecognizer;
import android.support.v4.content.ContextCompat;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 自动检测常规错误：checks in a background thread that recording is allowed, that a recognizer
 * is available and that "ASR_START" is valid JSON, then sends the handler what=100 with
 * obj = this. Read the problems with obtainErrorMessage() inside synchronized (autoCheck).
 */
public class AutoCheck {
    private final Context context;
    private final Handler handler;
    private final boolean enableOffline;
    private final StringBuilder errors = new StringBuilder();

    public AutoCheck(Context context, Handler handler, boolean enableOffline) {
        this.context = context;
        this.handler = handler;
        this.enableOffline = enableOffline;
    }

    public void checkAsr(final Map<String, Object> params) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (AutoCheck.this) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                            != PackageManager.PERMISSION_GRANTED) {
                        addError("没有录音权限（RECORD_AUDIO）");
                    }
                    if (!SpeechRecognizer.isRecognitionAvailable(context)) {
                        addError("本机没有可用的语音识别服务");
                    }
                    // params must not be null. A missing ASR_START key adds a line, and so does a
                    // value whose text is not a JSON object, a JSON array included.
                    Object start = params.get("ASR_START");
                    if (start == null) {
                        addError("缺少参数 ASR_START");
                    } else {
                        try {
                            new JSONObject(start.toString());
                        } catch (JSONException e) {
                            addError("参数 ASR_START 不是有效的 JSON：" + e.getMessage());
                        }
                    }
                    // Asking for offline mode is reported as a problem whatever the other checks
                    // found.
                    if (enableOffline) {
                        addError("不支持离线识别");
                    }
                }
                // The message is sent outside the lock, and also when no problem was found, so the
                // receiver must check for an empty message.
                handler.sendMessage(handler.obtainMessage(100, AutoCheck.this));
            }
        }).start();
    }

    private void addError(String line) {
        // Lines are separated by "\n" with none before the first, so two problems give "A\nB".
        errors.append(errors.length() == 0 ? "" : "\n").append(line);
    }

    /** The problems found, one per line; "" when none. */
    public synchronized String obtainErrorMessage() {
        return errors.toString();
    }
}
