/*
 * Full-screen ad callback that does nothing when the ad is dismissed; the activity passed to the
 * constructor is not kept.
 */
package app.puzzle;

import com.app.romxjigsawgalaxy.GamePlayActivity;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Callback vacío: {@code onAdDismissedFullScreenContent()} no hace nada.
 */
public class GamePlayEmptyCallback extends FullScreenContentCallback {
    public GamePlayEmptyCallback(GamePlayActivity activity) {
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // no-op
    }
}
