package app.puzzle;

import com.app.romxjigsawgalaxy.GamePlayActivity;

/**
 * Callback vacío: {@code a()} no hace nada.
 */
public class GamePlayEmptyCallback extends h.g.b.a.a.k_2 {
    /**
     * The activity argument is ignored, and the callback holds no state.
     */
    public GamePlayEmptyCallback(GamePlayActivity activity) {
    }

    @Override
    public void a() {
        // no-op
    }
}
