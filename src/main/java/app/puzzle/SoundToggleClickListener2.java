/*
 * Flips the popup's soundEnabled between 0 and 1 on click. The button shows round_button for 1 and
 * white_button for 0, and the value is saved under num_sonido.
 */
package app.puzzle;

import android.view.View;
import android.widget.Button;

import com.app.romxjigsawgalaxy.R;

import app.util.MathStringUtils;

public class SoundToggleClickListener2 implements View.OnClickListener {
    public final SliceSettingsPopup owner;
    public final Button button;

    public SoundToggleClickListener2(SliceSettingsPopup owner, Button button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // Only 0 counts as off here. Any nonzero value is treated as on and becomes 0.
        if (owner.soundEnabled == 0) {
            button.setBackgroundResource(R.drawable.round_button);
            owner.soundEnabled = 1;
        } else {
            button.setBackgroundResource(R.drawable.white_button);
            owner.soundEnabled = 0;
        }
        MathStringUtils.putIntPreference(owner.prefs, "num_sonido", owner.soundEnabled);
    }
}
