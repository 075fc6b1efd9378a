// Stand-in for Cloud Firestore's Transaction under its minified name: queues field updates that
// FirebaseFirestore.e applies after the function returns.
package h.g.d.v;

import java.util.List;

public class g0 {
    /** Transaction.Function (used raw) */
    public interface a {
        Object a(g0 transaction);
    }

    private final List<Object[]> updates;

    public g0(List<Object[]> updates) {
        this.updates = updates;
    }

    /** update(doc, field, value, moreFieldsAndValues...) */
    public g0 a(l_2 doc, String field, Object value, Object... more) {
        if (more.length % 2 != 0) throw new IllegalArgumentException("Missing value in field value pairs");
        updates.add(new Object[]{doc.collection, doc.getId(), field, value});
        for (int i = 0; i < more.length; i += 2) {
            updates.add(new Object[]{doc.collection, doc.getId(), String.valueOf(more[i]), more[i + 1]});
        }
        return this;
    }
}
