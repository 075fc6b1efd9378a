/*
 * Click handler for the help button in SliceSettingsPopup: it flips the panel's helpEnabled flag,
 * restyles the button to match, passes the new state with its row and column to
 * AppUtils.showHelpGuide, and stores it under num_ayuda.
 */
package app.puzzle;

import android.view.View;
import android.widget.Button;

import com.app.romxjigsawgalaxy.R;

import app.util.MathStringUtils;
import f.t.g0.AppUtils;

public class HelpToggleListener implements View.OnClickListener {

    public final SliceSettingsPopup panel;
    public final Button button;
    public final int rowIndex;
    public final int colIndex;

    public HelpToggleListener(SliceSettingsPopup panel, Button button, int rowIndex, int colIndex) {
        this.panel = panel;
        this.button = button;
        this.rowIndex = rowIndex;
        this.colIndex = colIndex;
    }

    @Override
    public void onClick(View view) {
        // Only 0 counts as off; any other stored value, such as 2, is treated as on and switches
        // to 0.
        if (panel.helpEnabled == 0) {
            panel.helpEnabled = 1;
            button.setBackgroundResource(R.drawable.round_button);
        } else {
            panel.helpEnabled = 0;
            button.setBackgroundResource(R.drawable.white_button);
        }

        AppUtils.showHelpGuide(SliceSettingsPopup.appContext, panel.helpEnabled, rowIndex, colIndex);

        // Persist to SharedPreferences via MathStringUtils.
        MathStringUtils.putIntPreference(panel.prefs, "num_ayuda", panel.helpEnabled);
    }
}
