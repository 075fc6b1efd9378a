/*
 * When an animation ends, posts a FlipAnimationRunnable holding both views and 0 to fromView's
 * queue, or to toView's queue when fromView is null. The runnable therefore runs later on the UI
 * thread rather than inside the callback; the start and repeat callbacks do nothing.
 */
package app.puzzle;

import android.view.animation.Animation;
import android.widget.ImageView;

public final class ImageSwapAnimationListener implements Animation.AnimationListener {
    private ImageView fromView;
    private ImageView toView;

    public ImageSwapAnimationListener(boolean reverse, ImageView fromView, ImageView toView, int centerX) {
        this.fromView = fromView;
        this.toView = toView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (fromView != null) {
            fromView.post(new FlipAnimationRunnable(fromView, toView, 0));
        } else {
            toView.post(new FlipAnimationRunnable(fromView, toView, 0));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
