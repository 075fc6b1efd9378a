/*
 * When the popup closes, commits a changed pieceCount: it copies the count to imageSelection,
 * saves it as "num_piezas" and records it as lastPieceCount.
 */
package app.puzzle;

import android.widget.PopupWindow;

import com.app.romxjigsawgalaxy.HomeActivity;

public class PiecesDismissListener implements PopupWindow.OnDismissListener {
    private final HomeActivity activity;

    public PiecesDismissListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // Because lastPieceCount is updated below, closing again with the same count writes
        // nothing.
        if (activity.lastPieceCount != activity.pieceCount) {
            activity.imageSelection.pieceCount = activity.pieceCount;
            activity.saveIntPreference(activity, "num_piezas", activity.pieceCount);
            activity.lastPieceCount = activity.pieceCount;
        }
    }
}
