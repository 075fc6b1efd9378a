package app.puzzle;

import android.view.View;
import android.widget.PopupWindow;

import com.app.romxjigsawgalaxy.HomeActivity;

/**
 * Listener de un botón del popup de home: simplemente cierra el
 * PopupWindow que se le pasa.
 */
public class HomeDismissClickListener implements View.OnClickListener {
    public final PopupWindow window;

    /**
     * The activity is accepted but not kept; only the window is used.
     */
    public HomeDismissClickListener(HomeActivity activity, PopupWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
    }
}
