// Shim under the minified name of kotlin.jvm.internal.Intrinsics: e = checkNotNullParameter.
package l.n.b;

import kotlin.jvm.internal.Intrinsics;

public class h_2 {
    public static void e(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
