// Stand-in for Cloud Firestore's QuerySnapshot under its minified name: the documents of a query.
package h.g.d.v;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class b0 implements Iterable<a0> {
    private final List<a0> documents;

    public b0(List<a0> documents) {
        this.documents = Collections.unmodifiableList(new ArrayList<>(documents));
    }

    @Override
    public Iterator<a0> iterator() {
        return documents.iterator();
    }
}
