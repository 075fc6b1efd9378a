/*
 * Runnable that starts a 500 ms decelerating flip on one image view, rotating from plus or minus
 * 90 degrees back to 0 about the view's centre; the pivot is read when run executes, so it uses
 * the view's size at that moment.
 */
package app.puzzle;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

public final class FlipAnimationRunnable
  implements Runnable
{
  public ImageView imageView;
  public int direction;

  public FlipAnimationRunnable(ImageView imageView, ImageView secondView, int direction)
  {
    this.imageView = imageView;
    this.direction = direction;
  }

  @Override
  public void run()
  {
    float cx = this.imageView.getWidth() / 2.0F;
    float cy = this.imageView.getHeight() / 2.0F;
    Animation rotation;
    // Direction 1 starts at -90; any other value starts at +90.
    if (this.direction == 1)
      rotation = new FlipAnimation(-90.0F, 0.0F, cx, cy);
    else {
      rotation = new FlipAnimation(90.0F, 0.0F, cx, cy);
    }
    rotation.setDuration(500L);
    rotation.setFillAfter(true);
    rotation.setInterpolator(new DecelerateInterpolator());
    if (this.imageView != null)
      this.imageView.startAnimation(rotation);
  }
}
