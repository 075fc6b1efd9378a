/*
 * Calls PopupManager.slideOutAndDismiss with its stored index on the first key-down of Menu or
 * Back, and consumes that event.
 */
package app.puzzle;

import android.view.KeyEvent;
import android.view.View;

public class IndexKeyListener implements View.OnKeyListener {
    public final PopupManager game;
    public final int index;

    public IndexKeyListener(PopupManager game, int index) {
        this.game = game;
        this.index = index;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Repeated and key-up events return false and pass on, so holding the key triggers the
        // slide-out only once.
        if ((keyCode == KeyEvent.KEYCODE_MENU
                && event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN)
                || (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN)) {
            game.slideOutAndDismiss(index);
            return true;
        }
        return false;
    }
}
