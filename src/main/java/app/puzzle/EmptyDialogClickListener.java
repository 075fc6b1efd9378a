/*
 * A dialog click listener whose onClick takes no action for any button it is attached to.
 */
package app.puzzle;

import android.content.DialogInterface;

import com.app.romxjigsawgalaxy.ImageSelectionActivity;

public class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    public EmptyDialogClickListener(ImageSelectionActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // empty
    }
}
