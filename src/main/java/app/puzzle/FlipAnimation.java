/*
 * Rotates a view about its vertical axis from one angle to another as the animation runs, pivoting
 * on a given center point. initialize creates the Camera that applyTransformation uses on each
 * frame, so the framework must initialize the animation before it draws.
 */
package app.puzzle;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import app.util.MathStringUtils;

public class FlipAnimation extends Animation {
    public final float fromAngle;
    public final float toAngle;

    public final float centerX;
    public final float centerY;
    /**
     * Stays null until initialize runs.
     */
    public Camera camera;

    public FlipAnimation(float fromAngle, float toAngle, float centerX, float centerY) {
        this.fromAngle = fromAngle;
        this.toAngle = toAngle;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        // Linear interpolation between the two angles. From 0 to 90 at time 0.5 gives (90 - 0) *
        // 0.5 + 0 = 45 degrees.
        float angle = MathStringUtils.lerp(toAngle, fromAngle, interpolatedTime, fromAngle);
        final Camera camera = this.camera;

        Matrix matrix = transformation.getMatrix();

        // save and restore stop the rotation from building up on the camera from one frame to the
        // next.
        camera.save();
        camera.rotateY(angle);
        camera.getMatrix(matrix);
        camera.restore();

        // Moving the center to the origin before the rotation and back after it turns the view
        // about (centerX, centerY) rather than its top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

}
