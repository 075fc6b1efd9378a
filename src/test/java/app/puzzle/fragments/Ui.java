package app.puzzle.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.romxjigsawgalaxy.MainActivity3;
import com.app.romxjigsawgalaxy.SplashActivity;
import com.app.romxjigsawgalaxy.fragments.HomeFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.puzzle.model.PuzzleItem2;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import f.t.g0.AppUtils;

/** Test helpers: the app's statics reset, a signed-up user, taps on list rows and dialogs. */
final class Ui {
    private Ui() {
    }

    static void reset() {
        SplashActivity.coins = null;
        HomeFragment.coinsText = null;
        HomeFragment.rewardedAd = null;
        StoreFragment2.coinsText = null;
        StoreFragment2.rewardedAd = null;
        CategoriesFragment.cachedText = "";
        LockedCollectionsFragment.titleText = "";
        LockedCollectionsFragment.subtitleText = "";
        LockedCollectionsFragment.hintText = "";
        LockedPuzzlesFragment.unlockedPuzzleIds.clear();
    }

    /** A folder where the store keeps its file: a store not yet read can't be read, and no write succeeds. */
    static void storeUnreachable() {
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "firestore.json");
        file.delete();
        file.mkdir();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs up a new user whose appUsers document holds these coins, signed in as after a login. */
    static String signUp(String coins) {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@mail.com", "secret1");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Map<String, Object> user = new HashMap<>();
        user.put("Username", "ann");
        user.put("coins", coins);
        user.put("exp", "0");
        user.put("level", "0");
        FirebaseFirestore.getInstance().collection("appUsers").document(uid).set(user);
        AppUtils.setLoginFlag(RuntimeEnvironment.getApplication(), "true");
        return uid;
    }

    static String storedCoins(String uid) {
        return FirebaseFirestore.getInstance().collection("appUsers").document(uid).get().getResult().getString("coins");
    }

    static List<Map<String, String>> docs(String collection, String field, String value) {
        List<Map<String, String>> out = new ArrayList<>();
        for (QueryDocumentSnapshot d : FirebaseFirestore.getInstance().collection(collection).whereEqualTo(field, value).get().getResult()) {
            Map<String, String> m = new HashMap<>();
            for (String f : new String[]{"uid", "image", "uniqueId", "collectionName"}) m.put(f, d.getString(f));
            out.add(m);
        }
        return out;
    }

    /** Adds a document as the app's writers do; returns its id. */
    static String add(String collection, Object... kv) {
        Map<String, Object> doc = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) doc.put((String) kv[i], kv[i + 1]);
        return FirebaseFirestore.getInstance().collection(collection).add(doc).getResult().getId();
    }

    /**
     * Starts the app and taps a button of MainActivity3: a signed-in user goes through the splash,
     * which reads the stored coins into SplashActivity.coins and opens MainActivity3.
     */
    static MainActivity3 open(int navButton) {
        SplashActivity.coins = null;
        Intent next = new Intent(RuntimeEnvironment.getApplication(), MainActivity3.class);
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            idle();
            next = started(splash);
        }
        MainActivity3 main = Robolectric.buildActivity(MainActivity3.class, next).setup().get();
        idle();
        main.findViewById(navButton).performClick();
        idle();
        return main;
    }

    static void tab(android.app.Activity a, int tabLayoutId, int index) {
        ((TabLayout) a.findViewById(tabLayoutId)).getTabAt(index).view.performClick();
        idle();
    }

    /** Taps the view with this id in row pos of the list (the row itself when it has the id). */
    static void tap(RecyclerView list, int pos, int id) {
        list.scrollToPosition(pos);
        idle();
        list.findViewHolderForAdapterPosition(pos).itemView.findViewById(id).performClick();
        idle();
    }

    static RecyclerView list(android.app.Activity a, int id) {
        return a.findViewById(id);
    }

    static List<String> links(List<PuzzleItem2> puzzles) {
        List<String> out = new ArrayList<>();
        for (PuzzleItem2 p : puzzles) out.add(p.imageLink.substring(p.imageLink.lastIndexOf('/') + 1));
        return out;
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void answer(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    static Intent started(android.app.Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static String drawable(String name) {
        return "android.resource://com.app.romxjigsawgalaxy/drawable/" + name;
    }
}
