/*
 * Places a tray piece for good when its animation ends by turning two offsets into layout margins.
 * The view is looked up in the static GamePlayActivity.pieceViews array, at the index that
 * trayPieces holds at pieceIndex, so both collections must still cover that index when the
 * animation ends.
 */
package app.puzzle;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.app.romxjigsawgalaxy.GamePlayActivity;

/**
 * Listener de la animación de una pieza. Al terminar fija los márgenes
 * finales de la pieza en función de su posición en la bandeja
 * ({@code GamePlayActivity.trayPieces.get(pieceIndex)}).
 */
public class PieceAnimationListener implements Animation.AnimationListener {
    public final int topOffset;
    public final int leftOffset;
    public final int pieceIndex;

    public PieceAnimationListener(int pieceIndex, int topOffset, int leftOffset) {
        this.pieceIndex = pieceIndex;
        this.topOffset = topOffset;
        this.leftOffset = leftOffset;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        animation.setFillEnabled(true);

        // A view animation only moves where the view is drawn, so top and left still give its
        // layout position from before the animation.
        int top = GamePlayActivity.pieceViews[GamePlayActivity.trayPieces.get(pieceIndex)].getTop();
        int left = GamePlayActivity.pieceViews[GamePlayActivity.trayPieces.get(pieceIndex)].getLeft();

        // Fresh WRAP_CONTENT params replace the view's old ones, dropping any rules or margins it
        // had.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // For example, top 120 with topOffset 40 gives a topMargin of 160.
        params.topMargin = top + topOffset;
        params.leftMargin = left + leftOffset;
        GamePlayActivity.pieceViews[GamePlayActivity.trayPieces.get(pieceIndex)].setLayoutParams(params);
    }


    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
