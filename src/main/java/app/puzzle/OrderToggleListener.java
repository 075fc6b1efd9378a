/*
 * Each click flips the shared PopupManager's order setting between 0 and 1, sets the matching
 * button background and saves the value through savePreference.
 */
package app.puzzle;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.app.romxjigsawgalaxy.R;

public class OrderToggleListener implements View.OnClickListener {
    public final PopupManager game;
    public final Button button;
    public final Context context;

    public OrderToggleListener(PopupManager game, Button button, Context context) {
        this.game = game;
        this.button = button;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Any value other than 0 falls to the else branch and becomes 0, so only 0 and 1 are ever
        // stored.
        if (game.orderSetting == 0) {
            button.setBackgroundResource(R.drawable.round_button);
            game.orderSetting = 1;
        } else {
            button.setBackgroundResource(R.drawable.white_button);
            game.orderSetting = 0;
        }
        // The save comes after both branches, so every click persists the new state.
        game.savePreference(context, "num_ordenar", game.orderSetting);
    }
}
