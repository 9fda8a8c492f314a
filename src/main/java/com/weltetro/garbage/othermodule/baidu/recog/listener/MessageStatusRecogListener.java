/*
 * Adapter from the platform RecognitionListener to Handler messages. Only the ready, partial,
 * final and error callbacks send anything; speech begin and end, volume, buffers and events are
 * ignored. Both onResults and onError follow with what=3, so a screen can reset there whether
 * recognition succeeded or failed.
 */
package com.weltetro.garbage.othermodule.baidu.recog.listener;

import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;

import java.util.List;

/**
 * Turns the recognizer's callbacks into the screen's handler messages:
 * 2 ready for speech, 4 partial text, 0 final text, 1 error text, 3 session over
 * (after 0 on success, after 1 on error).
 */
public class MessageStatusRecogListener implements RecognitionListener {
    /** Error texts indexed by SpeechRecognizer.ERROR_* (1..13). */
    private static final String[] ERRORS = {"未知错误", "网络超时", "网络连接失败", "录音失败",
            "服务端错误", "客户端错误", "没有检测到语音输入", "没有识别到语音", "识别服务忙",
            "录音权限不足", "请求过于频繁", "识别服务已断开", "不支持该语言", "该语言暂不可用"};

    private final Handler handler;

    public MessageStatusRecogListener(Handler handler) {
        this.handler = handler;
    }

    private void send(int what, Object obj) {
        handler.sendMessage(handler.obtainMessage(what, obj));
    }

    /** The first entry of RESULTS_RECOGNITION, or "" when there is none. */
    private static String firstText(Bundle results) {
        List<String> list = results == null ? null
                : results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        // A null bundle, a missing list, an empty list or a null first entry all give "".
        return list == null || list.isEmpty() || list.get(0) == null ? "" : list.get(0);
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        send(2, null);
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        String text = firstText(partialResults);
        // Empty partial text is dropped, so what=4 always carries non-empty text.
        if (!text.isEmpty()) {
            send(4, text);
        }
    }

    @Override
    public void onResults(Bundle results) {
        send(0, firstText(results));
        send(3, null);
    }

    @Override
    public void onError(int error) {
        // Codes 1 to 13 pick their own text, while 0, negatives and anything above 13 fall back to
        // entry 0; error 7 gives "识别出错：没有识别到语音（错误码 7）".
        String name = error > 0 && error < ERRORS.length ? ERRORS[error] : ERRORS[0];
        send(1, "识别出错：" + name + "（错误码 " + error + "）");
        send(3, null);
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
