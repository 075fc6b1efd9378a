/*
 * Closes the PopupWindow it was built with when the attached view is clicked.
 */
package app.puzzle;

import android.view.View;
import android.widget.PopupWindow;

public class PopupDismissListener implements View.OnClickListener {

    public final PopupWindow window;

    public PopupDismissListener(SliceSettingsPopup popup, PopupWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        window.dismiss();
    }
}
