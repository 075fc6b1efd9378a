/*
 * When the crop popup closes, frees the scaled bitmap held in the shared ImageCropPopup state.
 * Unless the choice was confirmed, it also hides the progress bar, deletes the temporary image
 * file and shows both selection containers again.
 */
package app.puzzle;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.PopupWindow;

import com.app.romxjigsawgalaxy.R;

import java.io.File;

public class DismissCleanupListener implements PopupWindow.OnDismissListener {
    private final ImageCropPopup state;

    public DismissCleanupListener(ImageCropPopup state) {
        this.state = state;
    }

    @Override
    public void onDismiss() {
        Bitmap scaledBitmap = state.scaledBitmap;
        if (scaledBitmap != null) {
            scaledBitmap.recycle();
            // Clearing the field after recycle means a later dismiss skips the recycle and no
            // other code can reach the freed bitmap through state.
            state.scaledBitmap = null;
        }
        // ImageSelectClickListener sets confirmed to 1 before it dismisses, which skips this undo.
        if (state.confirmed == 0) {
            ((Activity) state.context).findViewById(R.id.layProgressBar).setVisibility(View.GONE);
            File file = new File(Environment.getExternalStorageDirectory() + "/ajpk-tmp/tmp.smg");
            if (file.exists()) {
                file.delete();
            }
            ((Activity) state.context).findViewById(R.id.contenedor_selec2).setVisibility(View.VISIBLE);
            ((Activity) state.context).findViewById(R.id.contenedor_selec1).setVisibility(View.VISIBLE);
        }
    }
}
