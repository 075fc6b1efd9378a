/*
 * When a bitmap is ready, stores its position as the activity's puzzlePosition and only then calls
 * setupRightGallery. The new position is therefore set before the gallery is rebuilt.
 */
package app.puzzle;

import android.graphics.Bitmap;

import app.adapter.BitmapCallback;

import com.app.romxjigsawgalaxy.ImageSelectionActivity;

public class ImageSelectedCallback implements BitmapCallback {

    public final ImageSelectionActivity activity;

    public ImageSelectedCallback(ImageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap, int position) {
        activity.puzzlePosition = position;
        activity.setupRightGallery();
    }
}
