/*
 * Loads one gallery entry's picture off the main thread and hands it to the game.
 * ImageClickHandler starts it with its activity and item list. The task fills GamePlayActivity's
 * static bitmaps and the activity's gameIntent, then posts the launch back to the UI thread.
 */
package com.app.romxjigsawgalaxy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import app.puzzle.model.PuzzleItem2;

/**
 * Runs on a worker thread. It reads the item at index through the content resolver, prepares
 * bitmaps and an intent for GamePlayActivity, and starts it on the UI thread.
 */
class DownloadImageTask implements Runnable {
    private final ImageClickHandler parent;
    private final int index;

    DownloadImageTask(final ImageClickHandler parent, int index) {
        this.parent = parent;
        this.index = index;
    }

    @Override
    public void run() {
        try {
            ImageSelectionActivity.remoteBitmap = BitmapFactory.decodeStream(parent.activity.getContentResolver()
                    .openInputStream(Uri.parse(((PuzzleItem2) parent.items.get(index)).imageLink)));
            Log.e("ContentValues", "onImagesClick: ++++++++++++++++++++++++++++++++++success");
            // Both copies are 250 by 250 whatever the source's shape, so a 1000x500 picture is
            // squeezed to a square.
            GamePlayActivity.sourceBitmap = Bitmap.createScaledBitmap(ImageSelectionActivity.remoteBitmap, 250, 250, true);
            GamePlayActivity.previewBitmap = Bitmap.createScaledBitmap(ImageSelectionActivity.remoteBitmap, 250, 250, true);
            parent.activity.gameIntent = new Intent(parent.activity, GamePlayActivity.class);
            parent.activity.gameIntent.putExtra("nombre_imagen", ((PuzzleItem2) parent.items.get(index)).imageLink);
            parent.activity.gameIntent.putExtra("estilo", -2);
            parent.activity.gameIntent.putExtra("para_cargar", 0);
            parent.activity.runOnUiThread(() -> parent.activity.startActivity(parent.activity.gameIntent));
        } catch (Exception ex) {
            // Any exception from opening, decoding or scaling is only printed, and the game is
            // then not started.
            ex.printStackTrace();
        }
    }
}
