// Shim under the minified name of androidx.fragment.app.Fragment: a real Fragment whose lifecycle
// calls the minified overrides (L = onCreate, P = onCreateView, g0 = onStart, e0 = onResume).
package f.m.b;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;

public class w extends Fragment {
    public Bundle v;
    public boolean U;

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        v = getArguments();
        L(b);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        return P(inflater, container, b);
    }

    @Override
    public void onStart() {
        super.onStart();
        g0();
    }

    @Override
    public void onResume() {
        super.onResume();
        e0();
    }

    public void L(Bundle b) {
    }

    public View P(LayoutInflater inflater, ViewGroup container, Bundle b) {
        return null;
    }

    public void g0() {
    }

    public void e0() {
    }

    public Context l() {
        return getContext();
    }

    public Context l0() {
        return requireContext();
    }

    public x j() {
        return (x) getActivity();
    }

    public void u0(Intent intent) {
        startActivity(intent);
    }
}
