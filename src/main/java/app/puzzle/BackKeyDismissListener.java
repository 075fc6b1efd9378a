/*
 * Closes the owner's settings popup on the first down press of the menu or back key and lets every
 * other key event pass through.
 */
package app.puzzle;

import android.view.KeyEvent;
import android.view.View;

public class BackKeyDismissListener implements View.OnKeyListener {
    public final SliceSettingsPopup owner;

    public BackKeyDismissListener(SliceSettingsPopup owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View view, int keycode, KeyEvent event) {
        // && binds tighter than ||, so this reads as (menu, no repeat, down) or (back, no repeat,
        // down). Repeats and key-up events fall through.
        if (keycode == KeyEvent.KEYCODE_MENU
                && event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN
                || keycode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            this.owner.popupWindow.dismiss();
            // Returning true consumes the key, so no later handler receives it.
            return true;
        }
        return false;
    }
}
