/*
 * Toggles PopupManager.adjustSetting between 0 and 1 on click, shows onDrawable or offDrawable at
 * the button's right, and saves the value as num_ajuste.
 */
package app.puzzle;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

public class ToggleDrawableClickListener implements View.OnClickListener {
    public final PopupManager game;
    public final Button button;
    public final Drawable onDrawable, offDrawable;
    public final Context context;

    public ToggleDrawableClickListener(PopupManager game, Button button, Drawable onDrawable, Drawable offDrawable, Context context) {
        this.game = game;
        this.button = button;
        this.onDrawable = onDrawable;
        this.offDrawable = offDrawable;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Only 0 turns into 1; any other value resets to 0.
        if (game.adjustSetting == 0) {
            game.adjustSetting = 1;
            // setCompoundDrawables needs drawables whose bounds are already set, or nothing is
            // drawn.
            button.setCompoundDrawables(null, null, onDrawable, null);
        } else {
            game.adjustSetting = 0;
            button.setCompoundDrawables(null, null, offDrawable, null);
        }
        game.savePreference(context, "num_ajuste", game.adjustSetting);
    }
}
