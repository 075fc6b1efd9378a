/*
 * On click, sets the background to the fixed colour -10263197. It applies that colour with the
 * popup's help and slice settings, saves it, and writes it under num_color_fondo.
 */
package app.puzzle;

import android.view.View;

import app.util.MathStringUtils;
import f.t.g0.AppUtils;

public class DarkColorClickListener implements View.OnClickListener {
    public final SliceSettingsPopup owner;

    public DarkColorClickListener(SliceSettingsPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AppUtils.applyBackgroundColor(SliceSettingsPopup.appContext, -10263197,
                owner.helpEnabled, owner.sliceSize);
        AppUtils.saveBackgroundColor(SliceSettingsPopup.appContext, -10263197);
        MathStringUtils.putIntPreference(owner.prefs, "num_color_fondo", -10263197);
    }
}
