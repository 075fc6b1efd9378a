// Stand-in for Firebase Storage's UploadTask under its minified name (finished when made): its
// listeners are added to a finished play-services Task.
package h.g.d.b0;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class c0 {
    /** TaskSnapshot */
    public static class b {
    }

    private final Task<b> task;

    c0(Task<b> task) {
        this.task = task;
    }

    /** addOnProgressListener: reports the finished upload */
    public c0 addOnProgressListener(u<b> listener) {
        task.addOnSuccessListener(listener::a);
        return this;
    }

    public Task<b> addOnSuccessListener(OnSuccessListener<? super b> listener) {
        return task.addOnSuccessListener(listener);
    }

    public Task<b> addOnFailureListener(OnFailureListener listener) {
        return task.addOnFailureListener(listener);
    }
}
