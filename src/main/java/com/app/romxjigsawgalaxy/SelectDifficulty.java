package com.app.romxjigsawgalaxy;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * Loads the chosen picture and lets the player pick the piece count before the game. (Skeleton.)
 */
public class SelectDifficulty extends Activity {
    public static String previous;
    public static String docId;
    public static Bitmap previewBitmap;
    public static int gridWidth;
    public static int gridHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
