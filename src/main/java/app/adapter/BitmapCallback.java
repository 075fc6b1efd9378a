/*
 * Callback that receives a bitmap together with the list position it belongs to.
 */
package app.adapter;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap, int position);
}
