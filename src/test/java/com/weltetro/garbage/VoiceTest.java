/*
 * Exercises voice search from three screens: the launcher's search fragment, the home screen and
 * the search result screen. Robolectric's shadow speech recognizer is driven by hand. Each test
 * taps the microphone view and fires the recognizer's ready, partial, final or error callbacks. It
 * then checks the screen's reaction: the listening dialog, the live text, SearchResultActivity
 * started with the words, the error toast, or a second search request. One test checks that
 * RECORD_AUDIO is requested first and that nothing listens until it is granted.
 */
package com.weltetro.garbage;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.widget.EditText;
import android.widget.TextView;

import com.weltetro.garbage.activity.MainActivity;
import com.weltetro.garbage.activity.MainActivity1;
import com.weltetro.garbage.activity.SearchResultActivity;
import com.weltetro.garbage.activity.fragment.SearchFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** RECORD_AUDIO, the recognizer's callbacks, the voice dialog, and the words searched, from all three screens. */
public class VoiceTest extends AppTest {

    /**
     * Idles the main looper before reading the latest recognizer, so a recognizer made or started
     * by a posted task already exists. Each call site goes through here, so every trigger reaches
     * the newest recognizer.
     */
    private static ShadowSpeechRecognizer recognizer() {
        idle();
        return shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
    }

    /**
     * Packs one phrase the way a recognizer reports it: a single-element list under
     * RESULTS_RECOGNITION. The same shape serves both partial and final results.
     */
    private static Bundle words(String text) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Collections.singletonList(text)));
        return bundle;
    }

    /**
     * Grants on the application's shadow, so it has to run before the tap that checks the
     * permission. The denied test deliberately skips it at first.
     */
    private static void grantAudio() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void searchTabShowsTheDialogAndSearchesTheWords() {
        grantAudio();
        MainActivity1 main = start(MainActivity1.class);
        click(fragment(main, SearchFragment.class).getView().findViewById(R.id.voice_img));
        // The app must ask for partial results and pass an ASR_START JSON extra whose pid is 1736.
        // Both are read from the last intent the recognizer was given.
        Intent asked = recognizer().getLastRecognizerIntent();
        assertTrue(asked.getBooleanExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, false));
        assertTrue(asked.getStringExtra("ASR_START").contains("\"pid\":1736"));

        recognizer().triggerOnReadyForSpeech(new Bundle());
        // Idles so that whatever the callback posted to the main looper has run before the dialog
        // is looked up.
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The partial 废电 and the final 废电池 differ, so the test can tell the live dialog text from
        // the words actually searched.
        recognizer().triggerOnPartialResults(words("废电"));
        idle();
        assertEquals("废电", ((TextView) dialog.findViewById(R.id.voice_txt)).getText().toString());
        recognizer().triggerOnResults(words("废电池"));
        idle();
        // The final result must start SearchResultActivity with the words as KEY_WORD and also
        // dismiss the same dialog.
        assertEquals("废电池", started(main, SearchResultActivity.class).getStringExtra("KEY_WORD"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void deniedPermissionStartsNothingAndAnErrorIsToasted() {
        MainActivity1 main = start(MainActivity1.class);
        click(fragment(main, SearchFragment.class).getView().findViewById(R.id.voice_img));
        // The first permission asked for must be RECORD_AUDIO. Answering it with a denial must
        // leave the recognizer without any intent, so no listening starts.
        assertEquals(Manifest.permission.RECORD_AUDIO, answerRequested(main, false)[0]);
        assertNull(recognizer().getLastRecognizerIntent());

        // granted in the system's settings: the next tap starts listening
        grantAudio();
        click(fragment(main, SearchFragment.class).getView().findViewById(R.id.voice_img));
        assertNotNull(recognizer().getLastRecognizerIntent());
        recognizer().triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        idle();
        // The toast must contain the error's numeric code, found by searching the text for
        // ERROR_NO_MATCH's value.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(String.valueOf(SpeechRecognizer.ERROR_NO_MATCH)));
    }

    @Test
    public void homeScreenShowsLoadingAndSearchesTheWords() {
        grantAudio();
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.voice_img));
        recognizer().triggerOnReadyForSpeech(new Bundle());
        idle();
        // The home screen's loading dialog is checked through ShadowDialog rather than
        // ShadowAlertDialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        recognizer().triggerOnResults(words("果皮"));
        idle();
        assertEquals("果皮", started(main, SearchResultActivity.class).getStringExtra("KEY_WORD"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void homeScreenClosedWithoutASearchReleasesTheRecognizer() {
        // setup runs create, start and resume with no tap and no permission. recognizer() still
        // has to find one, so the home screen makes its recognizer while starting.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowSpeechRecognizer recognizer = recognizer();
        home.pause().stop().destroy();
        // The shadow kept from before teardown must report the recognizer destroyed once the
        // activity is destroyed.
        assertTrue(recognizer.isDestroyed());
    }

    @Test
    public void resultScreenSearchesTheWordsAgain() throws Exception {
        grantAudio();
        // Started with 纸 as KEY_WORD, so one search request has gone out before the voice tap.
        Activity result = start(SearchResultActivity.class,
                new Intent().putExtra("KEY_WORD", "纸"));
        click(result.findViewById(R.id.voice_img));
        recognizer().triggerOnResults(words("果皮"));
        // Polls instead of idling because the request arrives asynchronously. A count of two means
        // the voice words caused a second search after the one for 纸.
        waitFor(() -> received("search").size() == 2);
        assertEquals("果皮", ((EditText) result.findViewById(R.id.search_edit)).getText().toString());
        // The second request's JSON body must carry the recognized words under data.search.
        assertEquals("果皮", received("search").get(1).getJSONObject("data").getString("search"));
    }
}
