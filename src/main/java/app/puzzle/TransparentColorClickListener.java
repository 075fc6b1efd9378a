/*
 * On click, makes the background transparent. It applies Color.TRANSPARENT with the popup's help
 * and slice settings, saves it, and writes it under num_color_fondo.
 */
package app.puzzle;

import android.graphics.Color;
import android.view.View;

import app.util.MathStringUtils;
import f.t.g0.AppUtils;

public class TransparentColorClickListener implements View.OnClickListener {
    public final SliceSettingsPopup owner;

    public TransparentColorClickListener(SliceSettingsPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AppUtils.applyBackgroundColor(SliceSettingsPopup.appContext, Color.TRANSPARENT,
                owner.helpEnabled, owner.sliceSize);
        AppUtils.saveBackgroundColor(SliceSettingsPopup.appContext, Color.TRANSPARENT);
        // Color.TRANSPARENT is 0, so the stored preference value is 0.
        MathStringUtils.putIntPreference(owner.prefs, "num_color_fondo", Color.TRANSPARENT);
    }
}
