/*
 * Follows a photo from the takePhoto button in SearchFragment to the result page. The test checks
 * the camera permission request and the ACTION_IMAGE_CAPTURE intent, whose EXTRA_OUTPUT is a
 * FileProvider uri. It plays the camera by writing a JPEG into the external cache file that uri
 * names and delivering RESULT_OK. PhotographingGarbageActivity then uploads to imgspot and shows
 * either the no-result text with reTake or a matching row. The two Before hooks register a fake
 * camera and clear FileProvider's cached roots so each test resolves uris against its own storage.
 * The second test recreates each screen while the camera is out and expects the upload to still
 * happen.
 */
package com.weltetro.garbage;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.weltetro.garbage.activity.MainActivity1;
import com.weltetro.garbage.activity.PhotographingGarbageActivity;
import com.weltetro.garbage.activity.fragment.SearchFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Camera permission, the camera with a FileProvider uri, compression, upload and the result or retake page. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTest extends AppTest {
    /**
     * Photos filled with this colour are expected to come back as the 果皮 item, while the all-white
     * photo gets no match.
     */
    private static final int FRUIT_PEEL = 0xFFF5D000;

    @Before
    public void installCamera() {
        // Without an activity matching this filter, the capture intent would resolve to nothing.
        // The DEFAULT category is needed for an implicit intent to match.
        ComponentName camera = new ComponentName("com.example.camera", "Camera");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, filter);
    }

    /** FileProvider keeps the roots it read in a static map, and each test has new storage. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // getDeclaredField throws if the support library's FileProvider has no field of this name.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    private static byte[] photo(int colour) {
        // A 200 by 150 bitmap of one colour gives a small, predictable image. NATIVE graphics mode
        // lets compress produce real JPEG bytes.
        Bitmap bitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    /** The camera the activity started last. */
    private static ShadowActivity.IntentForResult camera(Activity from) {
        ShadowActivity.IntentForResult camera = shadowOf(from).getNextStartedActivityForResult();
        // Checking the action here makes a wrongly launched activity fail at this point rather
        // than later at the uri lookup.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        return camera;
    }

    /** The camera writes the photo where the app asked and answers RESULT_OK to the screen, a restored one too. */
    private static void takePhoto(ShadowActivity.IntentForResult camera, Activity to, int colour) throws Exception {
        Uri uri = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.weltetro.garbage.fileprovider", uri.getAuthority());
        // Assumes the provider maps the uri's last path segment directly under the external cache
        // directory.
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), uri.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(photo(colour));
        }
        // Data is null because a camera given EXTRA_OUTPUT writes to that file, so the page must
        // find the photo through the uri it created.
        shadowOf(to).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    private static void waitForItem(PhotographingGarbageActivity activity, String keyWord) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Waits for both the list to be shown and a row to be bound, since row 0 is read right
        // after.
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() > 0);
        assertEquals(keyWord, ((TextView) list.getChildAt(0).findViewById(R.id.key_word_txt)).getText().toString());
    }

    @Test
    public void photoIsUploadedAndANoMatchPageRetakesANewPhoto() throws Exception {
        MainActivity1 main = start(MainActivity1.class);
        click(fragment(main, SearchFragment.class).getView().findViewById(R.id.takePhoto));
        // Element 0 of the requested permissions must be CAMERA, and granting it is what lets the
        // camera intent follow.
        assertEquals(Manifest.permission.CAMERA, grantRequested(main)[0]);
        takePhoto(camera(main), main, 0xFFFFFFFF);

        PhotographingGarbageActivity result = startNext(main, PhotographingGarbageActivity.class);
        waitFor(() -> result.findViewById(R.id.reTake).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, result.findViewById(R.id.no_search_result_txt).getVisibility());
        JSONObject upload = received("imgspot").get(0);
        assertTrue(upload.getIntValue("image_bytes") > 0);
        // No city was stored in this test, and the upload carries 610100.
        assertEquals("610100", upload.getString("cid"));

        click(result.findViewById(R.id.reTake));
        // This time the camera is started from the result page and answers that page, not
        // MainActivity1.
        takePhoto(camera(result), result, FRUIT_PEEL);
        waitForItem(result, "果皮");
        // A match hides reTake again.
        assertEquals(View.GONE, result.findViewById(R.id.reTake).getVisibility());
    }

    @Test
    public void screensRestoredWhileTheCameraIsOpenStillUploadItsPhoto() throws Exception {
        // Granting CAMERA in advance means the click starts the camera without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<MainActivity1> tabs = Robolectric.buildActivity(MainActivity1.class).setup();
        click(fragment(tabs.get(), SearchFragment.class).getView().findViewById(R.id.takePhoto));
        ShadowActivity.IntentForResult camera = camera(tabs.get());
        // The activity is destroyed and rebuilt while the camera is out, so the photo must still
        // be found by the new instance through state it kept.
        MainActivity1 main = tabs.recreate().get();
        takePhoto(camera, main, 0xFFFFFFFF);
        Intent upload = started(main, PhotographingGarbageActivity.class);

        ActivityController<PhotographingGarbageActivity> page =
                Robolectric.buildActivity(PhotographingGarbageActivity.class, upload).setup();
        waitFor(() -> page.get().findViewById(R.id.reTake).getVisibility() == View.VISIBLE);
        click(page.get().findViewById(R.id.reTake));
        camera = camera(page.get());
        // Recreates the result page itself while the camera is out. The wait below checks that the
        // no-result state shows again after the rebuild.
        PhotographingGarbageActivity result = page.recreate().get();
        waitFor(() -> result.findViewById(R.id.reTake).getVisibility() == View.VISIBLE);
        takePhoto(camera, result, FRUIT_PEEL);
        waitForItem(result, "果皮");
    }
}
