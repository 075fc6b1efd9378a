/*
 * Flips the "num_sonido" preference between 1 and 0 on each click and shows the state through the
 * button background. The current value is held in this listener's own soundOn field and is never
 * read back from the preference or from HomeActivity, so each click flips whatever value this
 * listener last saved or was built with.
 */
package app.puzzle;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.app.romxjigsawgalaxy.HomeActivity;
import com.app.romxjigsawgalaxy.R;

public class SoundToggleClickListener implements View.OnClickListener {
    private final HomeActivity activity;
    /**
     * The only state this listener changes; it is seeded by the constructor and updated after each
     * save.
     */
    private int soundOn;
    private final Button button;
    private final Context context;

    public SoundToggleClickListener(HomeActivity activity, int soundOn, Button button, Context context) {
        this.activity = activity;
        this.soundOn = soundOn;
        this.button = button;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Starts from soundOn given at construction and flips it on each click. 0 saves 1 with
        // round_button; anything else saves 0 with white_button.
        if (soundOn == 0) {
            button.setBackgroundResource(R.drawable.round_button);
            activity.saveIntPreference(context, "num_sonido", 1);
            soundOn = 1;
        } else {
            button.setBackgroundResource(R.drawable.white_button);
            activity.saveIntPreference(context, "num_sonido", 0);
            soundOn = 0;
        }
    }
}
