/*
 * Toggles PopupManager.orderSetting between 0 and 1 on click, shows the matching drawable at the
 * button's right, and saves the value as num_ordenar.
 */
package app.puzzle;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

public class SortToggleClickListener implements View.OnClickListener {
    public final PopupManager game;
    public final Button button;
    public final Drawable onDrawable, offDrawable;
    public final Context context;

    public SortToggleClickListener(PopupManager game, Button button, Drawable onDrawable, Context context, Drawable offDrawable) {
        this.game = game;
        this.button = button;
        this.onDrawable = onDrawable;
        this.context = context;
        this.offDrawable = offDrawable;
    }

    @Override
    public void onClick(View v) {
        // Only 0 switches on. Any other value, including the 2 set by ResetGameClickListener,
        // switches to 0.
        if (game.orderSetting == 0) {
            // setCompoundDrawables does not size drawables, so onDrawable and offDrawable need
            // bounds set before they reach this listener.
            button.setCompoundDrawables(null, null, onDrawable, null);
            game.orderSetting = 1;
        } else {
            button.setCompoundDrawables(null, null, offDrawable, null);
            game.orderSetting = 0;
        }
        game.savePreference(context, "num_ordenar", game.orderSetting);
    }
}
