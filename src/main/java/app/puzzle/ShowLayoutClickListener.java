/*
 * Puts the crop popup into mode -4: it hides the given layout, shows mainLayout again, disables
 * the first button and enables the second. This swaps the views the opposite way from
 * HideLayoutClickListener.
 */
package app.puzzle;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

public class ShowLayoutClickListener implements View.OnClickListener {
    private final ImageCropPopup state;
    private final RelativeLayout layout;
    private final Button firstButton;
    private final Button secondButton;

    public ShowLayoutClickListener(ImageCropPopup state, RelativeLayout layout, Button firstButton, Button secondButton) {
        this.state = state;
        this.layout = layout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    public void onClick(View v) {
        // ImageSelectClickListener passes mode to launchGamePlay, so the value set here reaches
        // the game launch.
        state.mode = -4;
        layout.setVisibility(View.GONE);
        state.mainLayout.setVisibility(View.VISIBLE);
        firstButton.setEnabled(false);
        secondButton.setEnabled(true);
    }
}
