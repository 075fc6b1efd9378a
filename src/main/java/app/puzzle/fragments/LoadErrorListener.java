/*
 * Failure listener that shows the exception text of a failed task as a short toast in a
 * HomeFragment's context.
 */
package app.puzzle.fragments;

import android.widget.Toast;

import com.app.romxjigsawgalaxy.fragments.HomeFragment;
import com.google.android.gms.tasks.OnFailureListener;


public class LoadErrorListener implements OnFailureListener {
    public final HomeFragment fragment;
    public LoadErrorListener(final HomeFragment fragment) {
        this.fragment =fragment;
    }

    @Override
    public void onFailure(final Exception e) {
        Toast.makeText(fragment.getContext(), "" + e, Toast.LENGTH_SHORT).show();
    }
}
