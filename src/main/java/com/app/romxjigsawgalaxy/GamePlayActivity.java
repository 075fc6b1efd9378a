package com.app.romxjigsawgalaxy;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.widget.ImageView;

import app.puzzle.ChronoHelper;

import java.util.List;

/**
 * The puzzle board screen. (Skeleton: completed with the game.)
 */
public class GamePlayActivity extends Activity {
    public static int pieceCount;
    public static int adjustMode;
    public static int pieceStyle;
    public static int topOffset;
    public static ImageView[] pieceViews;
    public static Point[] piecePoints;
    public static Point[] pieceSlots;
    public static int[] pieceWidths;
    public static int[] pieceImageWidths;
    public static List<Integer> placedPieces;
    public static List<Integer> trayPieces;
    public static String imageLink;
    public static String imageName;
    public static int puzzleType;
    public static boolean popupOpen;
    public static Bitmap sourceBitmap;
    public static Bitmap previewBitmap;

    public ChronoHelper timer = new ChronoHelper();
    public long elapsedTime;
    public int hintIndex;
    public String savedPath;
    public h.g.b.a.a.b0.a interstitialAd;
    public int screenWidth;
    public int screenHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
