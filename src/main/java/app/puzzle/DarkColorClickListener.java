package app.puzzle;

import android.view.View;

import app.util.MathStringUtils;

public class DarkColorClickListener implements View.OnClickListener {
    public final SliceSettingsPopup owner;

    public DarkColorClickListener(SliceSettingsPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        f.t.g0.e_2.V(SliceSettingsPopup.appContext, -10263197,
                owner.helpEnabled, owner.sliceSize);
        f.t.g0.e_2.e(SliceSettingsPopup.appContext, -10263197);
        MathStringUtils.putIntPreference(owner.prefs, "num_color_fondo", -10263197);
    }
}
