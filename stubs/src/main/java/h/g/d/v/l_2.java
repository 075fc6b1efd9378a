// Stand-in for Cloud Firestore's DocumentReference under its minified name: set, get, delete.
package h.g.d.v;

import com.google.firebase.internal.Local;

import java.util.Map;
import com.google.android.gms.tasks.Task;


public class l_2 {
    final String collection;
    private final String id;

    public l_2(String collection, String id) {
        this.collection = collection;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** set: replaces the document's fields */
    public Task<Void> c(Object data) {
        try {
            Local.set(collection, id, (Map<?, ?>) data);
            return Local.done(null);
        } catch (Exception e) {
            return Local.fail(e);
        }
    }

    /** get */
    public Task<m_2> b() {
        try {
            return Local.done(new m_2(collection, id, Local.get(collection, id)));
        } catch (Exception e) {
            return Local.fail(e);
        }
    }

    /** delete */
    public Task<Void> a() {
        try {
            Local.delete(collection, id);
            return Local.done(null);
        } catch (Exception e) {
            return Local.fail(e);
        }
    }
}
