/*
 * Shows any reported failure as a short toast on the owning PuzzleBoard's activity.
 */
package app.puzzle;

import android.widget.Toast;
import com.google.android.gms.tasks.OnFailureListener;

public class ErrorToastListener implements OnFailureListener {
    public final PuzzleBoard owner;

    public ErrorToastListener(PuzzleBoard owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Exception e) {
        // Concatenating with an empty string uses the exception's toString, which gives its class
        // name and message.
        Toast.makeText(owner.gameActivity, "" + e, Toast.LENGTH_SHORT).show();
    }
}
