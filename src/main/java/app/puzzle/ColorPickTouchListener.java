/*
 * On touch-down, reads the colour of the bitmap pixel under the finger, then applies it, saves it
 * and stores it under num_color_fondo in the popup's preferences.
 */
package app.puzzle;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import app.util.MathStringUtils;
import f.t.g0.AppUtils;

public class ColorPickTouchListener implements View.OnTouchListener {
    public final SliceSettingsPopup owner;
    public final Bitmap bitmap;

    public ColorPickTouchListener(SliceSettingsPopup owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN samples a colour, but onTouch returns true for every event, so moves
        // and lifts are consumed too.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Coordinates are truncated to int and passed straight to getPixel, which throws when
            // the point falls outside the bitmap.
            int touchedColor = bitmap.getPixel((int) event.getX(), (int) event.getY());
            AppUtils.applyBackgroundColor(SliceSettingsPopup.appContext, touchedColor,
                    owner.helpEnabled, owner.sliceSize);
            AppUtils.saveBackgroundColor(SliceSettingsPopup.appContext, touchedColor);
            MathStringUtils.putIntPreference(owner.prefs, "num_color_fondo", touchedColor);
        }
        return true;
    }
}
