// Stand-in for play-services Tasks' TaskExecutors under its minified name: hands on its MAIN_THREAD.
package h.g.b.a.l;

import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;

public class k_2 {
    public static final Executor a = TaskExecutors.MAIN_THREAD;
}
