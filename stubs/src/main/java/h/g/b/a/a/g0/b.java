// Stand-in for AdMob's RewardedAd (not served here): load always succeeds (posted on the main
// looper); show calls showed, reports a reward of 10 "coins", then dismissed.
package h.g.b.a.a.g0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import h.g.b.a.a.f_2;
import h.g.b.a.a.k_2;
import h.g.b.a.a.o;
import h.g.b.a.h.a.sc0;

public class b {
    private k_2 callback;

    public static void b(Context ctx, String unitId, f_2 request, final c cb) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.b(new b());
            }
        });
    }

    public void c(k_2 cb) {
        callback = cb;
    }

    public void d(Activity activity, o listener) {
        if (callback != null) {
            callback.c();
        }
        if (listener != null) {
            listener.a(new sc0("coins", 10));
        }
        if (callback != null) {
            callback.a();
        }
    }
}
