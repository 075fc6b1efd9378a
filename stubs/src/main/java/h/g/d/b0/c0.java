// Stand-in for Firebase Storage's UploadTask under its minified name (finished when made).
package h.g.d.b0;

import com.google.android.gms.tasks.Task;

import h.g.b.a.l.i_2;

public class c0 extends i_2<c0.b> {
    /** TaskSnapshot */
    public static class b {
    }

    c0(Task<b> task) {
        super(task);
    }

    /** addOnProgressListener: reports the finished upload */
    public c0 addOnProgressListener(u<b> listener) {
        task.addOnSuccessListener(listener::a);
        return this;
    }
}
