/*
 * Dismisses the PopupWindow passed to the constructor whenever the attached view is clicked. The
 * PopupManager argument is not stored.
 */
package app.puzzle;

import android.view.View;
import android.widget.PopupWindow;

public class PopupDismissClickListener2 implements View.OnClickListener {
    public final PopupWindow popup;

    public PopupDismissClickListener2(PopupManager game, PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
