package f.t.g0;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.romxjigsawgalaxy.GamePlayActivity;
import com.app.romxjigsawgalaxy.R;
import com.google.android.gms.ads.MobileAds;

import app.puzzle.PieceAnimationListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * App utilities: the sign-in flag and date, the chosen background colour, the help guide, the
 * contact zones of the game's pieces, the piece tray layout, and the ads start-up.
 */
public class AppUtils {

    /**
     * Stores the signed-in flag ("true" after a sign-in); getLoginFlag reads it back.
     */
    public static void setLoginFlag(Context context, String value) {
        context.getSharedPreferences("Sesion", Context.MODE_PRIVATE).edit().putString("login", value).commit();
    }

    /**
     * Stores the date of the last sign-in.
     */
    public static void setLoginDate(Context context, String value) {
        context.getSharedPreferences("Sesion", Context.MODE_PRIVATE).edit().putString("fecha", value).commit();
    }

    /**
     * The signed-in flag, or "" when nobody ever signed in on this device.
     */
    public static String getLoginFlag(Context context) {
        return context.getSharedPreferences("Sesion", Context.MODE_PRIVATE).getString("login", "");
    }

    /**
     * Keeps the chosen background colour for getBackgroundColor.
     */
    public static void saveBackgroundColor(Context context, int color) {
        context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE).edit().putInt("color_fondo", color).commit();
    }

    /**
     * The background colour kept by saveBackgroundColor; transparent until one is chosen.
     */
    public static int getBackgroundColor(Context context) {
        return context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE).getInt("color_fondo", 0);
    }

    /**
     * Paints the current screen's background with the chosen colour, then redraws the help guide.
     */
    public static void applyBackgroundColor(Context context, int color, int helpEnabled, int colorPosition) {
        if (context instanceof Activity) {
            View background = ((Activity) context).findViewById(R.id.layout1);
            if (background != null) {
                background.setBackgroundColor(color);
            }
        }
        showHelpGuide(context, helpEnabled, 0, 0);
    }

    /**
     * With help on, the game's board frame shows a faint copy of the picture as a guide; off, it is
     * cleared.
     */
    public static void showHelpGuide(Context context, int helpEnabled, int rowIndex, int colIndex) {
        if (!(context instanceof GamePlayActivity) || ((GamePlayActivity) context).frame == null) {
            return;
        }
        BitmapDrawable guide = null;
        if (helpEnabled == 1 && GamePlayActivity.previewBitmap != null) {
            guide = new BitmapDrawable(context.getResources(), GamePlayActivity.previewBitmap);
            guide.setAlpha(60);
        }
        ((GamePlayActivity) context).frame.setForeground(guide);
    }

    public static void initializeAds(Context context, OnInitializationCompleteListener listener) {
        MobileAds.initialize(context, listener);
    }

    public static void setAdRequestConfiguration(RequestConfiguration requestConfiguration) {
        MobileAds.setRequestConfiguration(requestConfiguration);
    }

    /**
     * Contact zone on the right edge of a piece on the board: a band around that edge, a third of
     * the piece's smaller side wide on each side of it and half the piece's height tall. Pieces
     * still in the tray have no zone.
     */
    public static Rect rightContactZone(int piece, int pieceStyle) {
        Rect r = bounds(piece);
        int t = reach(r);
        return r.isEmpty() ? r : new Rect(r.right - t, r.centerY() - r.height() / 4, r.right + t, r.centerY() + r.height() / 4);
    }

    /**
     * Contact zone on the left edge.
     */
    public static Rect leftContactZone(int piece, int pieceStyle) {
        Rect r = bounds(piece);
        int t = reach(r);
        return r.isEmpty() ? r : new Rect(r.left - t, r.centerY() - r.height() / 4, r.left + t, r.centerY() + r.height() / 4);
    }

    /**
     * Contact zone on the bottom edge.
     */
    public static Rect bottomContactZone(int piece, int pieceStyle) {
        Rect r = bounds(piece);
        int t = reach(r);
        return r.isEmpty() ? r : new Rect(r.centerX() - r.width() / 4, r.bottom - t, r.centerX() + r.width() / 4, r.bottom + t);
    }

    /**
     * Contact zone on the top edge.
     */
    public static Rect topContactZone(int piece, int pieceStyle) {
        Rect r = bounds(piece);
        int t = reach(r);
        return r.isEmpty() ? r : new Rect(r.centerX() - r.width() / 4, r.top - t, r.centerX() + r.width() / 4, r.top + t);
    }

    /**
     * Where the piece lies on the board, from its margins; an empty rectangle far outside the board
     * while it is in the tray, so that it meets nothing.
     */
    private static Rect bounds(int piece) {
        if (GamePlayActivity.trayPieces.contains(piece)) {
            return new Rect(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE);
        }
        ImageView view = GamePlayActivity.pieceViews[piece];
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        return new Rect(lp.leftMargin, lp.topMargin, lp.leftMargin + view.getDrawable().getIntrinsicWidth(), lp.topMargin + view.getDrawable().getIntrinsicHeight());
    }

    private static int reach(Rect r) {
        return Math.min(r.width(), r.height()) / 3;
    }

    /**
     * Closes the gaps in the tray after a piece has left it: each piece still there slides left to
     * follow the one before it.
     */
    public static void closeTrayGaps(GamePlayActivity activity, int gridSize, int availableHeight, int topBarHeight, int screenWidth) {
        int left = 0;
        for (int i = 0; i < GamePlayActivity.trayPieces.size(); i++) {
            ImageView piece = GamePlayActivity.pieceViews[GamePlayActivity.trayPieces.get(i)];
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) piece.getLayoutParams();
            int shift = left - lp.leftMargin;
            if (shift != 0) {
                TranslateAnimation slide = new TranslateAnimation(0, shift, 0, 0);
                slide.setDuration(200);
                slide.setAnimationListener(new PieceAnimationListener(i, 0, shift));
                piece.startAnimation(slide);
            }
            left += piece.getDrawable().getIntrinsicWidth() + screenWidth / 100;
        }
    }
}
