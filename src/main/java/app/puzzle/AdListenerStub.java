package app.puzzle;

import com.app.romxjigsawgalaxy.GamePlayActivity;

/**
 * Listener vacío: no hace nada al recibir la notificación.
 */
public class AdListenerStub implements h.g.b.a.a.z.c {
    /**
     * The activity argument is ignored and nothing is stored.
     */
    public AdListenerStub(GamePlayActivity activity) {
    }

    @Override
    public void a(h.g.b.a.a.z.b status) {
        // no-op
    }
}
