package app.puzzle.fragments;

import android.widget.Toast;

import com.app.romxjigsawgalaxy.fragments.HomeFragment;

import h.g.b.a.l.f_2;

public class LoadErrorListener implements f_2 {
    public final HomeFragment fragment;
    public LoadErrorListener(final HomeFragment fragment) {
        this.fragment =fragment;
    }

    @Override
    public void d(final Exception e) {
        Toast.makeText(fragment.getContext(), "" + e, Toast.LENGTH_SHORT).show();
    }
}
