/*
 * Closes the given PopupWindow on the first key-down of Menu or Back and consumes it. Every other
 * key event returns false and passes on.
 */
package app.puzzle;

import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

public class PopupKeyDismissListener2 implements View.OnKeyListener {
    public final PopupWindow popup;

    public PopupKeyDismissListener2(PopupManager game, PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Both keys share the same rule: action down and no repeats, so a long press fires only
        // once.
        if ((keyCode == KeyEvent.KEYCODE_MENU
                && event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN)
                || (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN)) {
            popup.dismiss();
            return true;
        }
        return false;
    }
}
