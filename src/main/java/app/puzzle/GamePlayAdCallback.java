package app.puzzle;

import com.app.romxjigsawgalaxy.GamePlayActivity;

import h.g.b.a.a.b0.a;

/**
 * b() keeps the object on the activity; a() sets interstitialAd back to null.
 */
public class GamePlayAdCallback extends h.g.b.a.a.b0.b {
    public final GamePlayActivity activity;

    public GamePlayAdCallback(GamePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(Object interstitial) {
        // Any object that is not of type a throws ClassCastException here.
        a it = (a) interstitial;
        this.activity.interstitialAd = it;
    }

    @Override
    public void a(h.g.b.a.a.l_2 adError) {
        this.activity.interstitialAd = null;
    }
}
