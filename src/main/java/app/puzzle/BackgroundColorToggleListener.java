/*
 * Flips the popup's sliceSize between 0 and 1 on each click and swaps the button background to
 * match. It then reapplies the background colour as -2 with the new sliceSize, saves it, and
 * writes both values to the popup's preferences.
 */
package app.puzzle;

import android.view.View;
import android.widget.Button;

import com.app.romxjigsawgalaxy.R;

import app.util.MathStringUtils;
import f.t.g0.AppUtils;

public class BackgroundColorToggleListener implements View.OnClickListener {
    public final SliceSettingsPopup owner;
    public final Button button;

    public BackgroundColorToggleListener(SliceSettingsPopup owner, Button button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // Only 0 turns into 1; any other value turns into 0.
        if (owner.sliceSize == 0) {
            owner.sliceSize = 1;
            button.setBackgroundResource(R.drawable.fondo_claro_p_2);
        } else {
            owner.sliceSize = 0;
            button.setBackgroundResource(R.drawable.fondo_claro);
        }
        // This runs after the toggle, so the apply call receives the new sliceSize.
        AppUtils.applyBackgroundColor(SliceSettingsPopup.appContext, -2,
                owner.helpEnabled, owner.sliceSize);
        AppUtils.saveBackgroundColor(SliceSettingsPopup.appContext, -2);
        MathStringUtils.putIntPreference(owner.prefs, "num_color_fondo", -2);
        MathStringUtils.putIntPreference(owner.prefs, "posicion_color", owner.sliceSize);
    }
}
