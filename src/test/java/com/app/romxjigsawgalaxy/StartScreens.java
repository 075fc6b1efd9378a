/*
 * Finds every activity that the manifest marks MAIN and LAUNCHER and starts each one from a
 * launcher intent; when one finishes after starting another screen, that screen is started too.
 * start renders each screen's decor view to a PNG under target/screens and prints the visible
 * texts that collectTexts gathers by walking the view tree.
 */
package com.app.romxjigsawgalaxy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android would: every MAIN/LAUNCHER activity of the manifest is built from its
 * launcher intent (following the screen it hands on to, as the splash does), its first screen is
 * drawn to target/screens/<Activity>.png and its visible texts are printed. Run it with
 * `mvn -B -ntp test -Dtest=StartScreens`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreens {

    @Test
    public void startLaunchers() throws Exception {
        // setPackage limits the query to this app's own launcher activities.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.app.romxjigsawgalaxy");
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
            Intent intent = new Intent(launcher).setClassName(info.activityInfo.packageName, info.activityInfo.name);
            Activity activity = start(intent);
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Only one hop is followed: the screen that a finishing launcher hands on to is
            // started, but whatever that screen starts next is not.
            if (activity.isFinishing() && next != null) {
                System.out.println(info.activityInfo.name + " hands on to " + next.getComponent().getClassName());
                start(next);
            }
        }
    }

    private Activity start(Intent intent) throws Exception {
        // The class comes from the intent's component name, so the same code starts both a
        // launcher and the screen it hands on to.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs what the activity queued on the main looper, so that a handed-on intent and the
        // first screen are in place before drawing.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so the decor view must already have a size
        // from setup; NATIVE graphics mode lets draw produce real pixels.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File file = new File("target/screens/" + cls.getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println(cls.getSimpleName() + " -> " + file + "; shows:" + texts);
        return activity;
    }

    private void collectTexts(View view, StringBuilder texts) {
        // Returning here for a hidden view also skips its whole subtree; TextViews with empty text
        // are left out as well.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
