/*
 * Dismisses the PopupWindow passed to the constructor whenever the view this listener is attached
 * to is clicked.
 */
package app.puzzle;

import android.view.View;
import android.widget.PopupWindow;

public class DismissPopupClickListener implements View.OnClickListener {
    public final PopupWindow popup;

    public DismissPopupClickListener(SliceSettingsPopup owner, PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
