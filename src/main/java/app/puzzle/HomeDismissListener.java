/*
 * When the home popup closes, commits a changed piece count: it copies the count to
 * imageSelection, saves it as num_piezas, and records it as the last committed value.
 */
package app.puzzle;

import android.widget.PopupWindow;

import com.app.romxjigsawgalaxy.HomeActivity;

public class HomeDismissListener implements PopupWindow.OnDismissListener {
    public final HomeActivity activity;

    public HomeDismissListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // An unchanged count skips the save.
        if (activity.lastPieceCount != activity.pieceCount) {
            activity.imageSelection.pieceCount = activity.pieceCount;
            activity.saveIntPreference(activity, "num_piezas", activity.pieceCount);
            // Updating this value stops a later dismissal from saving the same count again.
            activity.lastPieceCount = activity.pieceCount;
        }
    }
}
