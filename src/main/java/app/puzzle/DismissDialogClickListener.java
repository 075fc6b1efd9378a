/*
 * Closes the owning SliceSettingsPopup's popupWindow on click, reading the window from the owner
 * at click time.
 */
package app.puzzle;

import android.view.View;

public class DismissDialogClickListener implements View.OnClickListener {
    public final SliceSettingsPopup owner;

    public DismissDialogClickListener(SliceSettingsPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.popupWindow.dismiss();
    }
}
