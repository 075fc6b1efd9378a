/*
 * Puts the crop popup into mode -3: it hides mainLayout, shows the given layout, disables the
 * first button and enables the second.
 */
package app.puzzle;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

public class HideLayoutClickListener implements View.OnClickListener {
    private final ImageCropPopup state;
    private final RelativeLayout layout;
    private final Button firstButton;
    private final Button secondButton;

    public HideLayoutClickListener(ImageCropPopup state, RelativeLayout layout, Button firstButton, Button secondButton) {
        this.state = state;
        this.layout = layout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    public void onClick(View v) {
        // ImageSelectClickListener passes mode to launchGamePlay, so the value set here reaches
        // the game launch.
        state.mode = -3;
        state.mainLayout.setVisibility(View.GONE);
        layout.setVisibility(View.VISIBLE);
        firstButton.setEnabled(false);
        secondButton.setEnabled(true);
    }
}
