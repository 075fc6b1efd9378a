package app.puzzle;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.app.romxjigsawgalaxy.R;

/**
 * Flips the sound state (given at construction) on each click and writes it under "num_sonido".
 */
public class SoundToggleListener implements View.OnClickListener {
    public final PopupManager game;
    public int soundOn;
    public final Button button;
    public final Context context;

    public SoundToggleListener(PopupManager game, int soundOn, Button button, Context context) {
        this.game = game;
        this.soundOn = soundOn;
        this.button = button;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // soundOn follows each click, so repeated clicks on the same listener alternate.
        if (soundOn == 0) {
            button.setBackgroundResource(R.drawable.round_button);
            game.savePreference(context, "num_sonido", 1);
            soundOn = 1;
        } else {
            button.setBackgroundResource(R.drawable.white_button);
            game.savePreference(context, "num_sonido", 0);
            soundOn = 0;
        }
    }
}
