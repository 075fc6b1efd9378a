package app.puzzle;

import android.graphics.Color;
import android.view.View;

import app.util.MathStringUtils;

public class TransparentColorClickListener implements View.OnClickListener {
    public final SliceSettingsPopup owner;

    public TransparentColorClickListener(SliceSettingsPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        f.t.g0.e_2.V(SliceSettingsPopup.appContext, Color.TRANSPARENT,
                owner.helpEnabled, owner.sliceSize);
        f.t.g0.e_2.e(SliceSettingsPopup.appContext, Color.TRANSPARENT);
        MathStringUtils.putIntPreference(owner.prefs, "num_color_fondo", 0);
    }
}
