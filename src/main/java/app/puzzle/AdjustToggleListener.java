/*
 * Each click flips the shared PopupManager's adjust setting between 0 and 1, repaints the button
 * to show the new state and saves the value through PopupManager.savePreference.
 */
package app.puzzle;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.app.romxjigsawgalaxy.R;

public class AdjustToggleListener implements View.OnClickListener {
    public final PopupManager game;
    public final Button button;
    public final Context context;

    public AdjustToggleListener(PopupManager game, Button button, Context context) {
        this.game = game;
        this.button = button;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // Only 0 turns the setting on. Any other value, not just 1, takes the else branch and
        // becomes 0, so the field always ends as 0 or 1.
        if (game.adjustSetting == 0) {
            game.adjustSetting = 1;
            button.setBackgroundResource(R.drawable.round_button);
        } else {
            game.adjustSetting = 0;
            button.setBackgroundResource(R.drawable.white_button);
        }
        // This runs after either branch, so the stored preference matches the field after every
        // click.
        game.savePreference(context, "num_ajuste", game.adjustSetting);
    }
}
