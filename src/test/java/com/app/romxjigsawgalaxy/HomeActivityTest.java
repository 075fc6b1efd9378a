/*
 * Robolectric tests of HomeActivity's tiles: start, settings popup, difficulty popup, back key,
 * policy, share and rate. They also cover the seek bar's mapping between progress and piece
 * counts. The helpers read the same preferences file the activity writes and the latest popup
 * window; other test classes reuse prefs(), resOf() and tapsFlip().
 */
package com.app.romxjigsawgalaxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuffColorFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    HomeActivity home;

    @Before
    public void setUp() {
        // A fresh HomeActivity per test, taken through create, start and resume, whose tiles the
        // tests click.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MisPreferencias", 0);
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static int resOf(android.graphics.drawable.Drawable d) {
        // Returns the resource id the drawable was loaded from, so the tests can tell which image
        // a view shows.
        return shadowOf(d).getCreatedFromResId();
    }

    /** Taps a toggle twice: each tap saves the flipped value and shows it (1 = round_button). */
    static void tapsFlip(View root, int id, String key, int stored) {
        View b = root.findViewById(id);
        assertEquals(stored == 1 ? R.drawable.round_button : R.drawable.white_button, resOf(b.getBackground()));
        for (int tap = 1; tap <= 2; tap++) {
            b.performClick();
            // The value after each tap is (stored + tap) % 2: stored 0 gives 1 and then 0, while
            // stored 1 gives 0 and then 1.
            int now = (stored + tap) % 2;
            assertEquals(key + " tap " + tap, now, prefs().getInt(key, -1));
            assertEquals(key + " shown " + tap, now == 1 ? R.drawable.round_button : R.drawable.white_button, resOf(b.getBackground()));
        }
    }

    static void pressKey(View content, int code) {
        // Idling first runs the popup's posted work, and focusing the content lets the key event
        // reach it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        content.requestFocus();
        content.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
    }

    @Test
    public void startOpensImageSelection() {
        home.findViewById(R.id.imgStart).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ImageSelectionActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void settingsPopupShowsStoredValuesAndEachToggleSavesEveryTap() {
        prefs().edit().putInt("num_piezas", 100).putInt("estilo_pieza", 3).putInt("num_ordenar", 0).commit();
        home.findViewById(R.id.imgSetting).performClick();
        PopupWindow p = popup();
        View v = p.getContentView();
        assertTrue(p.isShowing());
        assertEquals("100", ((TextView) v.findViewById(R.id.textView2)).getText().toString());
        // A stored 100 shows as text and sets progress 35, the middle of that count's band, 30 to
        // 39.
        assertEquals(35, ((SeekBar) v.findViewById(R.id.seekBar1)).getProgress());
        ImageView style = v.findViewById(R.id.estilo_pieza);
        assertEquals(R.drawable.estilo3, resOf(style.getDrawable()));
        // A tap on the style image advances style 3 to 4 and saves it at once.
        style.performClick();
        assertEquals(R.drawable.estilo4, resOf(style.getDrawable()));
        assertEquals(4, prefs().getInt("estilo_pieza", -1));
        tapsFlip(v, R.id.ajuste, "num_ajuste", 0);
        tapsFlip(v, R.id.ordenar, "num_ordenar", 0);
        tapsFlip(v, R.id.sonido, "num_sonido", 1);
        ((SeekBar) v.findViewById(R.id.seekBar1)).setProgress(5);
        // Progress 5 falls in the first band, 0 to 9, which is 16 pieces.
        assertEquals("16", ((TextView) v.findViewById(R.id.textView2)).getText().toString());
        // Back dismisses the popup and saves the count; the image selection's pieceCount also
        // receives it.
        v.findViewById(R.id.imgBack).performClick();
        assertFalse(p.isShowing());
        assertEquals(16, prefs().getInt("num_piezas", -1));
        assertEquals(16, home.imageSelection.pieceCount);
    }

    @Test
    public void difficultyPopupHighlightsStoredStyleAndSavesTheChoice() {
        prefs().edit().putInt("estilo_pieza", 2).commit();
        home.findViewById(R.id.imgDeficult).performClick();
        PopupWindow p = popup();
        View v = p.getContentView();
        int yellow = home.getColor(R.color.yellow);
        ImageView two = v.findViewById(R.id.estilo_pieza2), four = v.findViewById(R.id.estilo_pieza4);
        // The stored style's image has a yellow colour filter, and the others have none until a
        // choice is made.
        assertEquals(yellow, ((PorterDuffColorFilter) two.getColorFilter()).getColor());
        assertNull(four.getColorFilter());
        four.performClick();
        assertEquals(4, prefs().getInt("estilo_pieza", -1));
        assertEquals(yellow, ((PorterDuffColorFilter) four.getColorFilter()).getColor());
        // Choosing style 4 saves it and repaints style 2 with a white filter instead of clearing
        // its filter.
        assertEquals(home.getColor(R.color.white), ((PorterDuffColorFilter) two.getColorFilter()).getColor());
        ((SeekBar) v.findViewById(R.id.seekBar1)).setProgress(25);
        // Progress 25 is in band 20 to 29, the third count, 64.
        assertEquals("64", ((TextView) v.findViewById(R.id.textView2)).getText().toString());
        // OK closes the popup and saves 64.
        v.findViewById(R.id.btnOkay).performClick();
        assertFalse(p.isShowing());
        assertEquals(64, prefs().getInt("num_piezas", -1));
    }

    @Test
    public void backKeyClosesBothPopups() {
        for (int tile : new int[] {R.id.imgSetting, R.id.imgDeficult}) {
            home.findViewById(tile).performClick();
            PopupWindow p = popup();
            // Back closes either popup.
            pressKey(p.getContentView(), KeyEvent.KEYCODE_BACK);
            assertFalse(p.isShowing());
        }
    }

    @Test
    public void policyShareAndRate() {
        home.findViewById(R.id.imgPolicy).performClick();
        // The policy tile shows a toast.
        assertEquals("Set Your Privacy Policy", ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.imgShare).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // Share opens a chooser wrapping a send intent whose text holds the store page address for
        // the app's own package.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.app.romxjigsawgalaxy"));
        home.findViewById(R.id.imgRateUs).performClick();
        // Rate Us views the market URI of the package.
        assertEquals("market://details?id=com.app.romxjigsawgalaxy", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void storedPieceCountSetsTheSeekBarAndProgressMapsBackToCounts() {
        int[] counts = {16, 36, 64, 100, 144, 196, 256};
        // Fourteen rounds: the seven counts through the settings tile, then the same seven through
        // the difficulty tile.
        for (int i = 0; i < 14; i++) {
            prefs().edit().putInt("num_piezas", counts[i % 7]).commit();
            home.findViewById(i < 7 ? R.id.imgSetting : R.id.imgDeficult).performClick();
            View v = popup().getContentView();
            SeekBar bar = v.findViewById(R.id.seekBar1);
            // Count index k sets progress 5 + 10k, the middle of its band; for example 144, at
            // index 5, gives 55.
            assertEquals(5 + 10 * (i % 7), bar.getProgress());
            // Both ends of a band, 10k + 9 and 10k, map back to the same count; for 36 these are
            // 19 and 10.
            for (int progress : new int[] {10 * (i % 7) + 9, 10 * (i % 7)}) {
                bar.setProgress(progress);
                assertEquals(String.valueOf(counts[i % 7]), ((TextView) v.findViewById(R.id.textView2)).getText().toString());
            }
            // Dismissed before the next round opens another popup.
            popup().dismiss();
        }
    }
}
