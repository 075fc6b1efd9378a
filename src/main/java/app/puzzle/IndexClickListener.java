/*
 * Forwards a click to PopupManager.slideOutAndDismiss with an index fixed at construction, so one
 * class can serve several buttons.
 */
package app.puzzle;

import android.view.View;

public class IndexClickListener implements View.OnClickListener {
    public final PopupManager game;
    public final int index;

    public IndexClickListener(PopupManager game, int index) {
        this.game = game;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        game.slideOutAndDismiss(index);
    }
}
