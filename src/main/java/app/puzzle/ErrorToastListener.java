package app.puzzle;

import android.widget.Toast;

/**
 * Shows any reported failure as a short toast over the game activity.
 */
public class ErrorToastListener implements h.g.b.a.l.f_2 {
    public final PuzzleBoard owner;

    public ErrorToastListener(PuzzleBoard owner) {
        this.owner = owner;
    }

    @Override
    public void d(Exception e) {
        // "" + e shows the exception's toString, which is its class name plus any message.
        Toast.makeText(owner.gameActivity, "" + e, Toast.LENGTH_SHORT).show();
    }
}
