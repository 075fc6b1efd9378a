/*
 * Confirms the crop: it marks the shared state as confirmed, closes the popup, then starts the
 * game with the mode and with the window position and size that CropTouchListener stored on the
 * last touch release.
 */
package app.puzzle;

import android.view.View;
import android.widget.PopupWindow;

import com.app.romxjigsawgalaxy.ImageSelectionActivity;

public class ImageSelectClickListener implements View.OnClickListener {
    private final ImageCropPopup state;
    private final PopupWindow popup;

    public ImageSelectClickListener(ImageCropPopup state, PopupWindow popup) {
        this.state = state;
        this.popup = popup;
    }

    @Override
    public void onClick(final View v) {
        // DismissCleanupListener skips its undo when confirmed is 1, so the flag is set before
        // dismiss, which can trigger that listener.
        state.confirmed = 1;
        popup.dismiss();
        ImageSelectionActivity.launchGamePlay(state.context, state.mode, state.pieceLeft, state.pieceTop, state.imageSize, state.imageHeight, state.pieceSize);
    }
}
