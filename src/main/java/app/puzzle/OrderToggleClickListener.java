/*
 * Flips HomeActivity's orderMode between 0 and 1 on each click, shows the new state through the
 * button background (round_button for 1, white_button for 0) and saves it under "num_ordenar"
 * through saveIntPreference.
 */
package app.puzzle;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.app.romxjigsawgalaxy.HomeActivity;
import com.app.romxjigsawgalaxy.R;

public class OrderToggleClickListener implements View.OnClickListener {
    private final HomeActivity activity;
    private final Button button;
    private final Context context;

    public OrderToggleClickListener(HomeActivity activity, Button button, Context context) {
        this.activity = activity;
        this.button = button;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Any value other than 0 counts as on, so the click resets it to 0.
        if (activity.orderMode == 0) {
            button.setBackgroundResource(R.drawable.round_button);
            activity.orderMode = 1;
        } else {
            button.setBackgroundResource(R.drawable.white_button);
            activity.orderMode = 0;
        }
        activity.saveIntPreference(context, "num_ordenar", activity.orderMode);
    }
}
