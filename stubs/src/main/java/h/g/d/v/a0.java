// Stand-in for Cloud Firestore's QueryDocumentSnapshot under its minified name.
package h.g.d.v;

import java.util.Map;

public class a0 extends m_2 {
    public a0(String collection, String id, Map<String, Object> fields) {
        super(collection, id, fields);
    }
}
