package app.puzzle;

import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Listener de teclas que cierra el popup cuando se pulsa la tecla de
 * menú (código 82) o la de atrás (código 4).
 */
public class PopupKeyDismissListener implements View.OnKeyListener {
    public final PopupWindow window;

    /**
     * popupManager is not kept.
     */
    public PopupKeyDismissListener(PopupManager popupManager, PopupWindow window) {
        this.window = window;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the first ACTION_DOWN (action 0, repeat 0) closes the popup and consumes the key.
        // Key-up and auto-repeat events fall through unhandled.
        if ((keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) || (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN)) {
            window.dismiss();
            return true;
        }
        return false;
    }
}
