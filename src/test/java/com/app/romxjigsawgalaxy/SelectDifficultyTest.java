/*
 * Drives the difficulty picker from an image link to a running game: open builds the screen and
 * waits for its preview bitmap, then choose works the piece-count slider on the settings popup and
 * builds GamePlayActivity from the intent it starts. The tests cover the piece count and grid,
 * saving and resuming an unfinished online game, the sound and help toggles, and the background
 * colour kept in the MisPreferencias preferences. Static fields carry state between these screens,
 * which is why reset clears them.
 */
package com.app.romxjigsawgalaxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import app.puzzle.SliceSettingsPopup;

import com.app.romxjigsawgalaxy.fragments.HomeFragment;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldPath;
import com.google.firebase.firestore.QueryDocumentSnapshot;


@RunWith(RobolectricTestRunner.class)
public class SelectDifficultyTest {
    static final String LINK = "android.resource://com.app.romxjigsawgalaxy/drawable/garden_3";
    Context app;

    @Before
    public void reset() {
        app = RuntimeEnvironment.getApplication();
        // Seeds a known start of 36 pieces, which the first test reads in the popup text before it
        // moves the slider.
        app.getSharedPreferences("MisPreferencias", 0).edit().putInt("num_piezas", 36).putInt("estilo_pieza", 0)
                .putInt("num_ajuste", 0).putInt("num_ordenar", 1).commit();
        GamePlayActivity.imageLink = null;
        SliceSettingsPopup.appContext = null;
    }

    /** Opens the screen as the puzzle lists do and waits for the picture, read off the main thread. */
    SelectDifficulty open(Intent intent) throws InterruptedException {
        SelectDifficulty screen = Robolectric.buildActivity(SelectDifficulty.class, intent).setup().get();
        // The picture loads off the main thread, so this polls up to 500 times at 10 ms, about
        // five seconds, idling the main looper each round so that results posted back get applied.
        for (int i = 0; i < 500 && SelectDifficulty.previewBitmap == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return screen;
    }

    /** Picks the piece count on the popup's slider with the finger, then accepts. */
    ActivityController<GamePlayActivity> choose(SelectDifficulty screen, int progress) {
        View popup = GamePlayTest.latestPopup().getContentView();
        SeekBar slider = popup.findViewById(R.id.seekBar1);
        // setProgress reports its change with fromUser false and sends no tracking events, so a
        // down and an up touch at the same spot follow to act as a finger.
        slider.setProgress(progress);
        long t = SystemClock.uptimeMillis();
        // The touch lands at progress/70 of the track between the paddings; for progress 5 that is
        // paddingLeft plus 5/70 of the track width.
        float x = slider.getPaddingLeft() + (slider.getWidth() - slider.getPaddingLeft() - slider.getPaddingRight()) * progress / 70f;
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, 5, 0));
        popup.findViewById(R.id.aceptar).performClick();
        // Accepting closes this screen and starts the game, and the intent must carry estilo -2
        // and para_cargar 0 before the game is built from it.
        assertTrue(screen.isFinishing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(-2, next.getIntExtra("estilo", 0));
        assertEquals(0, next.getIntExtra("para_cargar", 1));
        return Robolectric.buildActivity(GamePlayActivity.class, next).setup();
    }

    static Intent intent(Context app) {
        return new Intent(app, SelectDifficulty.class).putExtra("imageLink_key", LINK);
    }

    static ArrayList<QueryDocumentSnapshot> docs(String collection, String uid) {
        ArrayList<QueryDocumentSnapshot> found = new ArrayList<QueryDocumentSnapshot>();
        // Collects every document in the collection whose uid field equals the given user, taking
        // the task result right away.
        for (QueryDocumentSnapshot doc : FirebaseFirestore.getInstance().collection(collection).whereEqualTo("uid", uid).get().getResult()) {
            found.add(doc);
        }
        return found;
    }

    @Test
    public void thePickedPieceCountStartsTheGameWithTheReward() throws Exception {
        SelectDifficulty screen = open(intent(app));
        assertEquals("36", ((TextView) GamePlayTest.latestPopup().getContentView().findViewById(R.id.textView2)).getText().toString());
        // Slider position 5 gives 16 pieces on a 4 by 4 grid, and the game receives a picture 250
        // pixels wide along with the same link.
        choose(screen, 5);
        assertEquals(16, GamePlayActivity.pieceCount);
        assertEquals(250, GamePlayActivity.sourceBitmap.getWidth());
        assertEquals(LINK, GamePlayActivity.imageLink);
        assertEquals(4, SelectDifficulty.gridWidth);
        assertEquals(4, SelectDifficulty.gridHeight);
    }

    @Test
    public void anUnfinishedOnlineGameIsKeptAndResumed() throws Exception {
        // The uid is read straight after, so this test depends on the new account being the
        // current user at once; its stored balance is the string "50".
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("player@mail.com", "secret12");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Map<String, Object> user = new HashMap<String, Object>();
        user.put("coins", "50");
        FirebaseFirestore.getInstance().collection("appUsers").document(uid).set(user);
        SplashActivity.coins = "50";
        SplashActivity.experience = "0";
        SplashActivity.level = "0";
        HomeFragment.coinsText = new TextView(app);
        // Three of the sixteen pieces are placed before the game is finished and paused, which
        // leaves an InProgress record.
        ActivityController<GamePlayActivity> game = choose(open(intent(app)), 5);
        for (int i = 0; i < 3; i++) {
            GamePlayTest.toSpot(game.get(), i);
        }
        game.get().finish();
        game.pause();
        QueryDocumentSnapshot doc = docs("InProgress", uid).get(0);
        // Percent is 3 of 16 pieces, 18.75, kept as "18"; pieces and percent are both stored as
        // strings.
        assertEquals(Arrays.asList(LINK, "16", "18"), Arrays.asList(doc.getString("imageLink"), doc.getString("pieces"), doc.getString("percent")));
        // Firestore hands whole numbers back as Long, hence the 0L, 1L and 2L of the placed
        // positions.
        ArrayList placed = (ArrayList) doc.get(FieldPath.of("number"), DocumentSnapshot.ServerTimestampBehavior.NONE);
        assertEquals(Arrays.asList(0L, 1L, 2L), placed);
        // Reopening with previous set to inProgress and the saved extras skips the popup: the
        // screen finishes at once and hands on to the game.
        SelectDifficulty screen = open(intent(app).putExtra("previous", "inProgress").putExtra("pieces", doc.getString("pieces"))
                .putExtra("list", placed).putExtra("docId", doc.getId()));
        assertTrue(screen.isFinishing());
        GamePlayActivity resumed = Robolectric.buildActivity(GamePlayActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals(Arrays.asList(0, 1, 2), GamePlayActivity.placedPieces);
        // 16 pieces minus the 3 restored leaves 13 in the tray, and placing those finishes the
        // puzzle.
        assertEquals(13, GamePlayActivity.trayPieces.size());
        for (int i = 3; i < 16; i++) {
            GamePlayTest.toSpot(resumed, i);
        }
        GamePlayTest.idle(1500);
        assertTrue(GamePlayActivity.popupOpen);
        // On completion the record moves from InProgress to Completed, and the balance goes from
        // 50 to 54.
        assertTrue(docs("InProgress", uid).isEmpty());
        assertEquals(LINK, docs("Completed", uid).get(0).getString("image"));
        assertEquals("54", FirebaseFirestore.getInstance().collection("appUsers").document(uid).get().getResult().getString("coins"));
    }

    @Test
    public void popupTogglesSoundAndHelpAndTheGameShowsTheGuide() throws Exception {
        app.getSharedPreferences("MisPreferencias", 0).edit().putInt("num_sonido", 1).putInt("num_ayuda", 0).commit();
        SelectDifficulty screen = open(intent(app));
        View popup = GamePlayTest.latestPopup().getContentView();
        // Each tap flips num_sonido between 1 and 0, the help button turns num_ayuda from 0 to 1,
        // and with help on the game frame gets a foreground guide.
        popup.findViewById(R.id.sonido).performClick();
        assertEquals(0, app.getSharedPreferences("MisPreferencias", 0).getInt("num_sonido", 1));
        popup.findViewById(R.id.sonido).performClick();
        assertEquals(1, app.getSharedPreferences("MisPreferencias", 0).getInt("num_sonido", 0));
        popup.findViewById(R.id.ayuda).performClick();
        assertEquals(1, app.getSharedPreferences("MisPreferencias", 0).getInt("num_ayuda", 0));
        GamePlayActivity game = choose(screen, 5).get();
        assertTrue(game.frame.getForeground() != null);
    }

    @Test
    public void backgroundColourChosenInThePopupTintsImageSelectionAndTheNextGame() throws Exception {
        app.getSharedPreferences("MisPreferencias", 0).edit().remove("num_color_fondo").remove("posicion_color").commit();
        SelectDifficulty screen = open(intent(app));
        PopupWindow settings = GamePlayTest.latestPopup();
        // The tema button closes the settings popup and opens a second one, whose oscuro button
        // stores -10263197.
        settings.getContentView().findViewById(R.id.tema).performClick();
        assertFalse(settings.isShowing());
        GamePlayTest.latestPopup().getContentView().findViewById(R.id.oscuro).performClick();
        assertEquals(-10263197, app.getSharedPreferences("MisPreferencias", 0).getInt("num_color_fondo", 0));
        ImageSelectionActivity selection = Robolectric.buildActivity(ImageSelectionActivity.class).setup().get();
        assertEquals(-10263197, ((ColorDrawable) selection.findViewById(R.id.layout1).getBackground()).getColor());
        // The settings popup was closed by tema, so choosePieces brings it back before choose
        // picks from the latest popup.
        screen.choosePieces();
        GamePlayActivity game = choose(screen, 5).get();
        assertEquals(-10263197, ((ColorDrawable) game.findViewById(R.id.layout1).getBackground()).getColor());
    }
}
