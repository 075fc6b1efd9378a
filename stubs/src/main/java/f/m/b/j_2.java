// Shim under the minified name of androidx.fragment.app.BackStackRecord: wraps the real
// FragmentTransaction from fm.beginTransaction().
package f.m.b;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class j_2 {
    public final FragmentTransaction t;

    public j_2(FragmentManager fm) {
        t = fm.beginTransaction();
    }

    public j_2 h(int id, Fragment f, String tag) {
        t.replace(id, f, tag);
        return this;
    }

    public int d() {
        return t.commit();
    }
}
