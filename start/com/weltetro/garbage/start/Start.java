package com.weltetro.garbage.start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import apistub.ApiStubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host's part only. It starts the API stand-in on 127.0.0.1, points the app's
 * "garbage.api.base" setting at it, starts an activity under Robolectric (MainActivity1, the
 * launcher, or the activity named as the first argument), lets the main looper run until the
 * screen has loaded, then prints the window's visible texts and writes a PNG of it under target/.
 */
public class Start {

    public static void main(String[] args) {
        System.setProperty("start.activity", args.length > 0 ? args[0] : "MainActivity1");
        Result result = JUnitCore.runClasses(Screen.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Screen {

        @Test
        @SuppressWarnings("unchecked")
        public void show() throws Exception {
            ApiStubServer server = ApiStubServer.start(0);
            System.setProperty("garbage.api.base", server.baseUrl());
            String name = System.getProperty("start.activity");
            Class<? extends Activity> type = (Class<? extends Activity>)
                    Class.forName("com.weltetro.garbage.activity." + name);
            Activity activity = Robolectric.buildActivity(type).setup().get();
            // the requests answer on Volley's threads and post back to the main looper
            for (int i = 0; i < 60; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("== " + name + ": visible texts");
            printTexts(root);
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target", "start-" + name + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screen written to " + png.getAbsolutePath());
            server.stop();
        }

        private static void printTexts(View view) {
            if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println(((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    printTexts(group.getChildAt(i));
                }
            }
        }
    }
}
