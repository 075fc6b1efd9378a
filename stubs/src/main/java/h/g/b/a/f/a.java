// Shim under the minified name of com.google.android.gms.dynamic.IObjectWrapper (served in
// play-services-basement); a_2.X hands on to IObjectWrapper.Stub.asInterface.
package h.g.b.a.f;

import android.os.IBinder;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface a extends IObjectWrapper {
    class a_2 {
        public static a X(IBinder b) {
            final IObjectWrapper w = IObjectWrapper.Stub.asInterface(b);
            if (w == null || w instanceof a) {
                return (a) w;
            }
            return new a() {
                @Override
                public IBinder asBinder() {
                    return w.asBinder();
                }
            };
        }
    }
}
