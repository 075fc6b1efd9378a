package app.puzzle;

import android.view.View;
import android.widget.PopupWindow;

import com.app.romxjigsawgalaxy.HomeActivity;

/**
 * Listener del botón "cerrar" del popup de home: cierra el PopupWindow.
 */
public class HomeCloseClickListener implements View.OnClickListener {
    public final PopupWindow window;

    /**
     * The activity is taken but not stored; only the window is used.
     */
    public HomeCloseClickListener(HomeActivity activity, PopupWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
    }
}
