package app.puzzle;

import com.app.romxjigsawgalaxy.GamePlayActivity;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Listener vacío: no hace nada al recibir la notificación.
 */
public class AdListenerStub implements OnInitializationCompleteListener {
    /**
     * The activity argument is ignored and nothing is stored.
     */
    public AdListenerStub(GamePlayActivity activity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        // no-op
    }
}
