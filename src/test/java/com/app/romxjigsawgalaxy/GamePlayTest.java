/*
 * Robolectric tests that play GamePlayActivity through real touch events and then check its static
 * piece lists, layout margins, finish popup, preferences and score database. reset() writes the
 * preference keys the game reads and clears the statics shared with SelectDifficulty and
 * SliceSettingsPopup. offline() starts a game the way the home screen does. drag() and toSpot()
 * dispatch a down, move, move, up sequence on one piece view and then advance the paused main
 * looper. finish() drops every piece on its spot and waits for the finish popup. row() reads back
 * what the game stored in its database.
 */
package com.app.romxjigsawgalaxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.puzzle.GameDatabaseHelper;
import app.puzzle.SliceSettingsPopup;
import com.google.firebase.auth.FirebaseAuth;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {
    Context app;
    SharedPreferences prefs;

    @Before
    public void reset() {
        app = RuntimeEnvironment.getApplication();
        // Mode 0 is Context.MODE_PRIVATE. The activity reads its settings from this same file, so
        // the values written here decide the grid, cut style, snapping and tray order of the next
        // game that starts.
        prefs = app.getSharedPreferences("MisPreferencias", 0);
        // Defaults for every test: 16 pieces (a 4x4 grid), style 0, adjust 0 and ordering 1. With
        // adjust 0, a non-corner piece dropped on its spot is not counted as placed; with ordering
        // 1 the tray holds pieces in id order. Tests that need other values overwrite them before
        // starting a game.
        prefs.edit().putInt("num_piezas", 16).putInt("estilo_pieza", 0).putInt("num_ajuste", 0).putInt("num_ordenar", 1).commit();
        // These statics outlive a single activity and a single test, so they are nulled here to
        // keep one test's picture or popup context from reaching the next.
        GamePlayActivity.imageLink = null;
        SelectDifficulty.previous = null;
        SelectDifficulty.docId = null;
        SelectDifficulty.previewBitmap = null;
        SliceSettingsPopup.appContext = null;
    }

    static void idle(int ms) {
        // Advances the paused main looper's clock by ms and runs every runnable posted or delayed
        // within that span. Snaps, joins, the finish popup and the game timer move forward through
        // this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Starts a game as HomeActivity's path does: the picture scaled to 250x250 in the statics, estilo -2. */
    GamePlayActivity offline() {
        Bitmap picture = BitmapFactory.decodeResource(app.getResources(), R.drawable.garden_1);
        // Two distinct 250x250 copies go into the statics the activity reads instead of a file.
        // The name extra still keys the scores, as the finish test reads the Hechos row by
        // "garden_1".
        GamePlayActivity.sourceBitmap = Bitmap.createScaledBitmap(picture, 250, 250, true);
        GamePlayActivity.previewBitmap = Bitmap.createScaledBitmap(picture, 250, 250, true);
        Intent intent = new Intent(app, GamePlayActivity.class).putExtra("nombre_imagen", "garden_1")
                .putExtra("estilo", -2).putExtra("para_cargar", 0);
        // setup() takes the activity through create, start, resume and the first layout, so piece
        // views have sizes and screen positions when it returns.
        return Robolectric.buildActivity(GamePlayActivity.class, intent).setup().get();
    }

    /** Drags a piece, held 5 px inside its top-left corner, up and so that its top-left lands at (x, y) of the board. */
    static void drag(GamePlayActivity game, int id, int x, int y) {
        View piece = GamePlayActivity.pieceViews[id];
        int[] from = new int[2];
        int[] board = new int[2];
        // Screen positions are used because the piece may sit in the tray's scroll while the
        // target is given in board coordinates. Adding the board's screen origin converts (x, y).
        piece.getLocationOnScreen(from);
        game.board.puzzleLayout.getLocationOnScreen(board);
        long t = SystemClock.uptimeMillis();
        piece.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from[0] + 5, from[1] + 5, 0));
        // The first move goes 20 px straight up from the grip point before the jump to the target.
        // The up event lands 5 px right of and below (x, y), matching the 5 px grip, so the
        // piece's top-left ends on (x, y). For example, x=10, y=120 puts the grip at board (15,
        // 125).
        piece.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, from[0] + 5, from[1] - 15, 0));
        piece.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, board[0] + x, board[1] + y, 0));
        piece.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, board[0] + x + 5, board[1] + y + 5, 0));
        // 400 ms lets the drop's snap or join finish before the caller reads margins or lists;
        // each drag thus also advances the game clock by 0.4 s.
        idle(400);
    }

    static void toSpot(GamePlayActivity game, int id) {
        // piecePoints holds each piece's solution top-left in board coordinates, so this drops the
        // piece exactly on its spot.
        drag(game, id, GamePlayActivity.piecePoints[id].x, GamePlayActivity.piecePoints[id].y);
    }

    static String text(PopupWindow popup, int id) {
        return ((TextView) popup.getContentView().findViewById(id)).getText().toString().trim();
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static GamePlayActivity finish(GamePlayActivity game) {
        // pieceCount comes from the running game, so a resumed game built with a "pieces" extra is
        // finished with its own count. The 1500 ms wait lets the finish popup appear after the
        // last drop.
        for (int i = 0; i < GamePlayActivity.pieceCount; i++) {
            toSpot(game, i);
        }
        idle(1500);
        return game;
    }

    static RelativeLayout.LayoutParams at(int id) {
        // Pieces are positioned by RelativeLayout margins, so leftMargin and topMargin give the
        // piece's top-left in its parent.
        return (RelativeLayout.LayoutParams) GamePlayActivity.pieceViews[id].getLayoutParams();
    }

    /** The first row of a query on the game's database, as ints. */
    int[] row(String sql, String arg) {
        // Version 1 matches the database the game writes; a higher version runs the upgrade that
        // theBestTimeIsKeptAndShownPerStyle checks.
        SQLiteDatabase db = new GameDatabaseHelper(app, "DBPuntuacion", null, 1).getReadableDatabase();
        Cursor c = db.rawQuery(sql, new String[] {arg});
        // Assumes the query returns a row; on an empty result getInt throws, which fails the test
        // instead of yielding zeros.
        c.moveToFirst();
        int[] values = new int[c.getColumnCount()];
        for (int i = 0; i < values.length; i++) {
            values[i] = c.getInt(i);
        }
        c.close();
        db.close();
        return values;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aGameStartsWithTheStoredCountInTheTrayCutWithTheStyleMasks() {
        prefs.edit().putInt("num_piezas", 36).commit();
        GamePlayActivity game = offline();
        // 36 pieces give a 6x6 grid. The count comes from preferences because the intent carries
        // none.
        assertEquals(6, game.board.gridSize);
        assertEquals(36, game.board.piecesContainer.getChildCount());
        for (int i = 0; i < 36; i++) {
            assertEquals(i, (int) GamePlayActivity.trayPieces.get(i));
        }
        View last = GamePlayActivity.pieceViews[35];
        // The last piece's right and bottom edges sit 6 cells from boardLeft and boardTop, so
        // solution points use the same board coordinates as the margins.
        assertEquals(game.boardLeft + 6 * game.cellSize, GamePlayActivity.piecePoints[35].x + last.getWidth());
        assertEquals(game.boardTop + 6 * game.cellSize, GamePlayActivity.piecePoints[35].y + last.getHeight());
        Bitmap corner = ((BitmapDrawable) GamePlayActivity.pieceViews[0].getDrawable()).getBitmap();
        // The corner pixel of piece 0 is fully transparent and its centre fully opaque, which
        // shows the style mask cut an outline out of the square cell.
        assertEquals(0, Color.alpha(corner.getPixel(0, 0)));
        assertEquals(255, Color.alpha(corner.getPixel(corner.getWidth() / 2, corner.getHeight() / 2)));
        idle(3000);
        assertEquals(-3, game.timer.stopAndGetElapsed(game) / 1000);
    }

    @Test
    public void aPhotoGameCutsTheSquareChosenOnThePhoto() throws Exception {
        int[] colors = new int[200 * 300];
        for (int i = 0; i < colors.length; i++) {
            // Columns 0 to 99 are red and columns 100 to 199 are blue, in all 300 rows.
            colors[i] = i % 200 < 100 ? Color.RED : Color.BLUE;
        }
        Bitmap photo = Bitmap.createBitmap(colors, 200, 300, Bitmap.Config.ARGB_8888);
        File file = new File(app.getFilesDir(), "photo.png");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        Files.write(file.toPath(), png.toByteArray());
        Intent intent = new Intent(app, GamePlayActivity.class).putExtra("nombre_imagen", file.getPath()).putExtra("estilo", -4)
                .putExtra("p_x", 50).putExtra("p_y", 30).putExtra("ancho", 100).putExtra("alto", 150).putExtra("ancho_recuadro", 50);
        Robolectric.buildActivity(GamePlayActivity.class, intent).setup();
        // With estilo -4 the cut square is scaled to the 250 px preview, so the preview's centre
        // is blue.
        assertEquals(Color.BLUE, GamePlayActivity.previewBitmap.getPixel(125, 125));
        // Estilo -3 with the same extras gives a preview holding both halves: red at its left edge
        // and blue at its right.
        Robolectric.buildActivity(GamePlayActivity.class, intent.putExtra("estilo", -3)).setup();
        assertEquals(Color.RED, GamePlayActivity.previewBitmap.getPixel(10, 125));
        assertEquals(Color.BLUE, GamePlayActivity.previewBitmap.getPixel(240, 125));
    }

    @Test
    public void theGridFollowsThePieceCountAndFitsTheScreen() {
        prefs.edit().putInt("num_piezas", 256).putInt("estilo_pieza", 3).commit();
        GamePlayActivity game = offline();
        // 256 pieces give a 16x16 grid. The asserts below check that the last cell stays inside
        // the puzzle layout and that its piece fits the tray scroll's height.
        assertEquals(16, game.board.gridSize);
        assertEquals(256, GamePlayActivity.trayPieces.size());
        View last = GamePlayActivity.pieceViews[255];
        assertTrue(GamePlayActivity.piecePoints[255].x + last.getWidth() <= game.board.puzzleLayout.getWidth());
        assertTrue(GamePlayActivity.piecePoints[255].y + last.getHeight() <= game.board.puzzleLayout.getHeight());
        assertTrue(last.getHeight() <= game.board.piecesScroll.getHeight());
    }

    @Test
    public void aPieceDroppedOnItsSpotGoesThereAndIsPlacedWhenItIsACornerOrAdjustIsOn() {
        GamePlayActivity game = offline();
        int trayLeft = at(5).leftMargin;
        // Dropped 6 px right of and 6 px above its spot, piece 5 snaps onto the spot and moves
        // from the tray into the puzzle layout. Piece 6 then shifts into the tray slot piece 5
        // left.
        drag(game, 5, GamePlayActivity.piecePoints[5].x + 6, GamePlayActivity.piecePoints[5].y - 6);
        assertEquals(trayLeft, at(6).leftMargin);
        assertEquals(GamePlayActivity.piecePoints[5].x, at(5).leftMargin);
        assertEquals(game.board.puzzleLayout, GamePlayActivity.pieceViews[5].getParent());
        // Snapped but not placed: with adjust off, piece 5 is not a corner of the 4x4 grid, unlike
        // piece 0 below.
        assertTrue(GamePlayActivity.placedPieces.isEmpty());
        // A drop 10 px under the board's bottom edge leaves piece 6 in the tray.
        drag(game, 6, 0, game.board.puzzleLayout.getHeight() + 10);
        assertTrue(GamePlayActivity.trayPieces.contains(6));
        toSpot(game, 0);
        assertEquals(Arrays.asList(0), GamePlayActivity.placedPieces);
        // With adjust on, a non-corner piece on its spot is placed; with sound off, the placing
        // sound is not played.
        prefs.edit().putInt("num_ajuste", 1).putInt("num_sonido", 0).commit();
        game = offline();
        drag(game, 5, GamePlayActivity.piecePoints[5].x + 6, GamePlayActivity.piecePoints[5].y - 6);
        assertEquals(Arrays.asList(5), GamePlayActivity.placedPieces);
        assertFalse(shadowOf(game.board.soundPlayer.soundPool).wasResourcePlayed(R.raw.acoplar_puzzle));
        // A placed piece no longer moves: dragged to (20, 20), it stays on its spot.
        drag(game, 5, 20, 20);
        assertEquals(GamePlayActivity.piecePoints[5].x, at(5).leftMargin);
    }

    @Test
    public void twoNeighboursJoinAndThenMoveTogether() {
        GamePlayActivity game = offline();
        // dx and dy are the solution offset between neighbours 5 and 6, which is the offset a join
        // restores.
        int dx = GamePlayActivity.piecePoints[6].x - GamePlayActivity.piecePoints[5].x;
        int dy = GamePlayActivity.piecePoints[6].y - GamePlayActivity.piecePoints[5].y;
        drag(game, 5, 10, 120);
        // Piece 6, dropped 4 px right of and 3 px above that offset, is pulled exactly onto it,
        // and the piece-join sound plays.
        drag(game, 6, 10 + dx + 4, 120 + dy - 3);
        assertEquals(10 + dx, at(6).leftMargin);
        assertEquals(120 + dy, at(6).topMargin);
        assertTrue(shadowOf(game.board.soundPlayer.soundPool).wasResourcePlayed(R.raw.acoplar_pieza));
        // Moving piece 5 carries piece 6 by the same amount, so the offset is kept.
        drag(game, 5, 30, 100);
        assertEquals(30 + dx, at(6).leftMargin);
        assertEquals(100 + dy, at(6).topMargin);
        // findGroup fills movingGroup with the group of the given piece, starting with that piece.
        game.board.findGroup(6);
        assertEquals(Arrays.asList(6, 5), Arrays.asList(game.board.movingGroup));
        // Joined pieces that are away from their spots are not placed.
        assertTrue(GamePlayActivity.placedPieces.isEmpty());
    }

    @Test
    public void everyStyleJoinsNeighboursAtTheirSolutionOffsets() {
        // Adjust is on for all ten games: five styles, each started twice with the checkerboard
        // halves swapped.
        prefs.edit().putInt("num_ajuste", 1).commit();
        for (int style = 0; style < 5; style++) {
            for (int parity = 0; parity < 2; parity++) {
                prefs.edit().putInt("estilo_pieza", style).commit();
                GamePlayActivity game = offline();
                for (int pass = 0; pass < 2; pass++) {
                    for (int i = 0; i < 16; i++) {
                        // Each pass drops one checkerboard half. With parity 0 and pass 0, piece 0
                        // (row 0, col 0, sum 0) is dropped and piece 1 (sum 1) waits for pass 1.
                        // So pieces dropped in the same pass never share an edge, and every join
                        // in pass 1 is with pieces already on the board.
                        if ((i / 4 + i % 4 + parity + pass) % 2 == 0) {
                            // Each drop misses its spot by i % 3 px to the right and by half a
                            // cell minus i % 2 px downward, so the joins must correct varied
                            // errors.
                            drag(game, i, GamePlayActivity.piecePoints[i].x + i % 3, GamePlayActivity.piecePoints[i].y + game.cellSize / 2 - i % 2);
                            idle(pass * 1000);
                        }
                    }
                }
                RelativeLayout.LayoutParams first = (RelativeLayout.LayoutParams) GamePlayActivity.pieceViews[0].getLayoutParams();
                for (int i = 0; i < 16; i++) {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) GamePlayActivity.pieceViews[i].getLayoutParams();
                    // Every piece must keep the same offset from its solution point as piece 0, so
                    // the sixteen pieces show the picture intact wherever the group ended up.
                    assertEquals("style " + style + " piece " + i, first.leftMargin - GamePlayActivity.piecePoints[0].x, lp.leftMargin - GamePlayActivity.piecePoints[i].x);
                    assertEquals("style " + style + " piece " + i, first.topMargin - GamePlayActivity.piecePoints[0].y, lp.topMargin - GamePlayActivity.piecePoints[i].y);
                }
                // All sixteen pieces end in a single group.
                assertEquals(1, game.board.groups.size());
            }
        }
    }

    @Test
    public void aWholeGameIsPlayedByDraggingEveryPiece() {
        SplashActivity.coins = null; // signed in once, but started from this launcher
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@mail.com", "secret1");
        GamePlayActivity game = offline();
        idle(100);
        assertNotNull(game.interstitialAd); // loaded at the start, shown at the finish
        for (int i = 0; i < 15; i++) {
            toSpot(game, i);
        }
        // Fifteen placed pieces open no popup; the sixteenth opens it after the 1500 ms wait.
        assertEquals(15, GamePlayActivity.placedPieces.size());
        assertFalse(GamePlayActivity.popupOpen);
        toSpot(game, 15);
        idle(1500);
        assertTrue(GamePlayActivity.popupOpen);
        PopupWindow popup = latestPopup();
        long seconds = game.elapsedTime;
        // Each of the 16 drags idles 400 ms, 6.4 s of looper time, so at least 6 whole seconds
        // have passed.
        assertTrue(seconds >= 6);
        assertEquals(game.timer.formatTime(seconds), text(popup, R.id.tvCurrentTime));
        // On a first finish, the current time is also the best time.
        assertEquals(game.timer.formatTime(seconds), text(popup, R.id.tvCurrBestTime));
        assertEquals("16", text(popup, R.id.tvPuzzleBox));
        assertFalse(ShadowToast.showedToast("No Ad"));
        // Preference "16" counts finished 16-piece games, and "crono16" holds the best time in
        // seconds.
        assertEquals(1, prefs.getInt("16", 0));
        assertEquals(seconds, prefs.getInt("crono16", 0));
        // The Hechos row is keyed by the picture name, and the GameTimer row by the style, here
        // "estilo_0".
        assertEquals(1, row("SELECT nombre16 FROM Hechos WHERE nombre=?", "garden_1")[0]);
        int[] best = row("SELECT crono16, hechos16 FROM GameTimer WHERE nombre=?", "estilo_0");
        assertEquals(seconds, best[0]);
        assertEquals(1, best[1]);
        // OK closes the game activity.
        popup.getContentView().findViewById(R.id.btnOk).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void theBestTimeIsKeptAndShownPerStyle() {
        // The first finish sets the best time. The second game loses 5 extra seconds and so
        // finishes slower.
        long best = finish(offline()).elapsedTime;
        GamePlayActivity second = offline();
        idle(5000);
        finish(second);
        assertTrue(second.elapsedTime > best);
        PopupWindow popup = latestPopup();
        assertEquals(second.timer.formatTime(second.elapsedTime), text(popup, R.id.tvCurrentTime));
        assertEquals(second.timer.formatTime(best), text(popup, R.id.tvCurrBestTime));
        // The slower time does not replace the stored best.
        assertEquals(best, prefs.getInt("crono16", 0));
        // The cup button opens the statistics popup, with one row per piece count and the 16 row
        // first.
        popup.getContentView().findViewById(R.id.bt_copa).performClick();
        idle(400);
        LinearLayout rows = latestPopup().getContentView().findViewById(R.id.layoutTextos);
        TextView row16 = (TextView) ((FrameLayout) rows.getChildAt(0)).getChildAt(0);
        assertEquals("16 pieces: 2\nBest time: " + second.timer.formatTime(best), row16.getText().toString());
        ((View) latestPopup().getContentView().findViewById(1)).performClick();
        idle(400);
        // Clicking the view with id 1 in the statistics popup reset the row to zero games and a
        // zero time.
        assertEquals("16 pieces: 0\nBest time: 00:00", row16.getText().toString());
        SQLiteDatabase upgraded = new GameDatabaseHelper(app, "DBPuntuacion", null, 2).getWritableDatabase();
        assertEquals(0, DatabaseUtils.queryNumEntries(upgraded, "GameTimer")); // a newer version starts afresh
        upgraded.close();
    }

    @Test
    public void theFinishPopupStartsANewGameFromTheMenuKeyAndFromReset() {
        GamePlayActivity game = finish(offline());
        // The menu key on the finish popup opens the settings popup. One tap on the style image
        // moves style 0 to 1, and accept restarts the game through a new intent.
        latestPopup().getContentView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        View menu = latestPopup().getContentView();
        menu.findViewById(R.id.estilo_pieza).performClick();
        menu.findViewById(R.id.aceptar).performClick();
        assertTrue(game.isFinishing());
        Intent next = shadowOf(game).getNextStartedActivity();
        // The restarted game is built from the intent the first game started and is finished too,
        // so two 16-piece games are counted.
        GamePlayActivity again = finish(Robolectric.buildActivity(GamePlayActivity.class, next).setup().get());
        assertEquals(1, GamePlayActivity.pieceStyle);
        assertEquals(2, prefs.getInt("16", 0));
        Bitmap played = GamePlayActivity.previewBitmap;
        SelectDifficulty.previewBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888); // an online picture opened earlier
        // Reset and accept start yet another game. Its preview is made from the bitmap just
        // played, not from SelectDifficulty.previewBitmap, and its intent carries estilo -2.
        latestPopup().getContentView().findViewById(R.id.btnReset).performClick();
        latestPopup().getContentView().findViewById(R.id.aceptar).performClick();
        assertSame(played, shadowOf(GamePlayActivity.previewBitmap).getCreatedFromBitmap());
        assertTrue(again.isFinishing());
        next = shadowOf(again).getNextStartedActivity();
        assertEquals(-2, next.getIntExtra("estilo", 0));
        Robolectric.buildActivity(GamePlayActivity.class, next).setup();
        // The new game lays out all 16 pieces in the tray again.
        assertEquals(16, GamePlayActivity.trayPieces.size());
    }

    @Test
    public void aPlacedPieceOfAResumedGameCountsOnceWhenItsGroupIsPlacedAgainAndTheFinishShowsItsCount() {
        // The preference asks for 36 pieces, but the "pieces" extra of the resumed game wins: the
        // grid is 4x4 and the finish popup shows 16.
        prefs.edit().putInt("num_piezas", 36).commit();
        GamePlayActivity.sourceBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(app.getResources(), R.drawable.garden_1), 250, 250, true);
        // list carries the ids already placed in the saved game, here piece 5.
        Intent intent = new Intent(app, GamePlayActivity.class).putExtra("nombre_imagen", "garden_1").putExtra("estilo", -2)
                .putExtra("pieces", "16").putExtra("list", new ArrayList<Long>(Arrays.asList(5L)));
        GamePlayActivity game = Robolectric.buildActivity(GamePlayActivity.class, intent).setup().get();
        toSpot(game, 0);
        toSpot(game, 6);
        toSpot(game, 4);
        // Piece 5 from the saved list stays first and is listed once, even though later drops
        // place its group again.
        assertEquals(Arrays.asList(5, 0, 4, 6), GamePlayActivity.placedPieces);
        finish(game);
        assertEquals("16", text(latestPopup(), R.id.tvPuzzleBox));
    }
}
