// Stand-in for play-services Tasks' Task under its minified name: wraps a real
// com.google.android.gms.tasks.Task and hands every call on to it.
package h.g.b.a.l;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public class i_2<T> {
    public final Task<T> task;

    public i_2(Task<T> task) {
        this.task = task;
    }

    public boolean p() {
        return task.isSuccessful();
    }

    public T m() {
        return task.getResult();
    }

    public Exception l() {
        return task.getException();
    }

    public i_2<T> c(e_2<T> listener) {
        task.addOnCompleteListener(t -> listener.a(this));
        return this;
    }

    public i_2<T> g(g_2 listener) {
        task.addOnSuccessListener(listener::c);
        return this;
    }

    public i_2<T> e(f_2 listener) {
        task.addOnFailureListener(listener::d);
        return this;
    }

    public i_2<T> h(Executor executor, g_2 listener) {
        task.addOnSuccessListener(executor, listener::c);
        return this;
    }

    public i_2<T> f(Executor executor, f_2 listener) {
        task.addOnFailureListener(executor, listener::d);
        return this;
    }
}
