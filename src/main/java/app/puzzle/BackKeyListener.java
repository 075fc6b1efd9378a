/*
 * Closes the popup on the first key-down of the menu or back key and consumes that event; key-ups,
 * held-key repeats and other keys return false so they travel on to other handlers.
 */
package app.puzzle;

import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.app.romxjigsawgalaxy.HomeActivity;

public class BackKeyListener implements View.OnKeyListener {
    private final PopupWindow popup;

    public BackKeyListener(HomeActivity activity, PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent evento) {
        // Requiring repeat count 0 means holding the key dismisses only once.
        if ((keyCode == KeyEvent.KEYCODE_MENU) && (evento.getRepeatCount() == 0) && (evento.getAction() == KeyEvent.ACTION_DOWN)) {
            popup.dismiss();
            return true;
        } else if ((keyCode == KeyEvent.KEYCODE_BACK) && (evento.getRepeatCount() == 0) && (evento.getAction() == KeyEvent.ACTION_DOWN)) {
            popup.dismiss();
            return true;
        } else
            return false;
    }
}
