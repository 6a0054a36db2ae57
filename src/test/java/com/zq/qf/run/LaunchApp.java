package com.zq.qf.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stub.server.StubServer;

/**
 * "Start the app": does the Android launcher's part under Robolectric. Starts the stand-in server,
 * launches the manifest's LAUNCHER activity, prints the view tree (dialogs included) and writes
 * target/screenshots/launcher.png. With -Dlaunch.agree=true it then taps the consent dialog's
 * button, follows the app to its next screen and prints and draws that one too (next.png); with
 * -Dstub.ads=true the stand-in server turns the splash ad on, and the ad is printed and drawn on
 * the way (ad.png).
 * Not a *Test class, so `mvn verify` skips it:
 *   mvn -q test -Dtest=LaunchApp [-Dlaunch.agree=true]
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // The native graphics runtime caches its java.nio classes on first use in a once-only init that
        // reads the JNIEnv of whichever thread came last: first uses on two threads at once (the main
        // screen's Glide decoders) mix up their JNI threads and abort or hang the JVM. First use here.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
        StubServer server = AppRun.startServer();
        try {
            Context ctx = RuntimeEnvironment.getApplication();
            Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
            if (intent == null) throw new AssertionError("no LAUNCHER activity in the manifest");
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("== app " + ctx.getClass().getName() + ", launcher " + cls.getName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            AppRun.waitFor(() -> true, 0);
            AppRun.dumpScreen(activity);
            savePng(activity, "launcher");
            if (Boolean.getBoolean("launch.agree")) {
                Dialog dialog = AppRun.latestDialog();
                View agree = AppRun.findByText(dialog.getWindow().getDecorView(), "同意并继续");
                System.out.println("== tap \"同意并继续\"");
                agree.performClick();
                Intent[] next = new Intent[1];
                android.view.ViewGroup adContent = activity.findViewById(com.zq.qf.R.id.ll_ad_content);
                int splashViews = adContent.getChildCount();
                AppRun.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
                        || adContent.getChildCount() > splashViews || activity.isFinishing() || shownError(activity), 20000);
                if (next[0] == null && adContent.getChildCount() > splashViews) {
                    System.out.println("== splash ad shown in ll_ad_content");
                    AppRun.dumpScreen(activity);
                    savePng(activity, "ad");
                    AppRun.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 20000);
                }
                System.out.println("== server answered: " + server.log);
                if (next[0] != null) {
                    Class<? extends Activity> nextCls = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
                    Activity nextActivity = Robolectric.buildActivity(nextCls, next[0]).setup().get();
                    AppRun.waitFor(() -> true, 0);
                    AppRun.dumpScreen(nextActivity);
                    savePng(nextActivity, "next");
                } else {
                    AppRun.dumpScreen(activity);
                    savePng(activity, "next");
                }
            }
        } finally {
            server.stop();
        }
    }

    private static boolean shownError(Activity activity) {
        Dialog dialog = AppRun.latestDialog();
        return dialog != null && dialog.isShowing() && AppRun.findByText(dialog.getWindow().getDecorView(), "确 定") != null;
    }

    /** Draws the activity's window and an open dialog's window centred over it. */
    static void savePng(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        Dialog dialog = AppRun.latestDialog();
        if (dialog != null && dialog.isShowing()) {
            View d = dialog.getWindow().getDecorView();
            canvas.drawColor(0x66000000);
            canvas.save();
            canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
        }
        File dir = new File("target/screenshots");
        dir.mkdirs();
        File f = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot " + f.getAbsolutePath());
    }
}
