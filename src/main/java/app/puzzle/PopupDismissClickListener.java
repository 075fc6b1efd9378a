package app.puzzle;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Listener del botón de cerrar del popup de ajustes ( {@code cerrar} ): cierra
 * el popup.
 */
public class PopupDismissClickListener implements View.OnClickListener {
    public final PopupWindow window;

    /**
     * popupManager is not kept; the click only dismisses the given window.
     */
    public PopupDismissClickListener(PopupManager popupManager, PopupWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
    }
}
