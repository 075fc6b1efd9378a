/*
 * Dismisses the home screen's PopupWindow when its button is clicked. Only the popup is kept; the
 * activity argument is not stored.
 */
package app.puzzle;

import android.view.View;
import android.widget.PopupWindow;

import com.app.romxjigsawgalaxy.HomeActivity;

public class HomeDismissButtonListener implements View.OnClickListener {
    public final PopupWindow popup;

    public HomeDismissButtonListener(HomeActivity activity, PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
