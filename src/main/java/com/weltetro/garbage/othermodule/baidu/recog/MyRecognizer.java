package com.weltetro.garbage.othermodule.baidu.recog;

import android.content.Context;
import android.content.Intent;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.util.Map;

/**
 * 语音识别：wraps the platform's SpeechRecognizer. Create and use it on the main thread.
 * After release() every call does nothing; make a new MyRecognizer instead.
 */
public class MyRecognizer {
    private SpeechRecognizer recognizer;

    public MyRecognizer(Context context, RecognitionListener listener) {
        recognizer = SpeechRecognizer.createSpeechRecognizer(context);
        recognizer.setRecognitionListener(listener);
    }

    /**
     * 开始识别：free-form Chinese speech with partial results; params go on as string extras
     * (e.g. "ASR_START" with its JSON text).
     */
    public void start(Map<String, Object> params) {
        if (recognizer == null) {
            return;
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
        for (Map.Entry<String, Object> e : params.entrySet()) {
            intent.putExtra(e.getKey(), String.valueOf(e.getValue()));
        }
        recognizer.startListening(intent);
    }

    /** 停止录音，已说的话仍会返回结果。 */
    public void stop() {
        if (recognizer != null) {
            recognizer.stopListening();
        }
    }

    /** 取消本次识别，不返回结果。 */
    public void cancel() {
        if (recognizer != null) {
            recognizer.cancel();
        }
    }

    /** 释放识别器。 */
    public void release() {
        if (recognizer != null) {
            recognizer.destroy();
            recognizer = null;
        }
    }
}
