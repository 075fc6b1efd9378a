// Stand-in for Cloud Firestore's DocumentSnapshot under its minified name: a document's fields as read.
package h.g.d.v;

import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.ResourcePath;

import java.util.Map;

public class m_2 {
    /** ServerTimestampBehavior */
    public enum a { NONE, ESTIMATE, PREVIOUS }

    public final DocumentKey b;
    private final Map<String, Object> fields; // null if the document does not exist

    m_2(String collection, String id, Map<String, Object> fields) {
        this.b = new DocumentKey(new ResourcePath(collection, id));
        this.fields = fields;
    }

    public boolean exists() {
        return fields != null;
    }

    /** getString */
    public String b(String field) {
        return (String) a(p.a(field), a.NONE);
    }

    /** get: lists come back as ArrayList, maps as HashMap, whole numbers as Long */
    public Object a(p path, a behavior) {
        Object value = fields;
        for (String name : path.names) {
            if (!(value instanceof Map)) return null;
            value = ((Map<?, ?>) value).get(name);
        }
        return value;
    }
}
