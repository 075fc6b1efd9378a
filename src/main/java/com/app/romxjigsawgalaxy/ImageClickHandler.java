package com.app.romxjigsawgalaxy;

import android.graphics.Bitmap;

import app.adapter.BitmapCallback;
import app.puzzle.model.PuzzleItem2;

import java.util.ArrayList;

/**
 * Starts a download of the tapped gallery item after recording its link as the game's image link.
 */
class ImageClickHandler implements BitmapCallback {
    final ImageSelectionActivity activity;
    final ArrayList items;

    ImageClickHandler(ImageSelectionActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap, int position) {
        GamePlayActivity.imageLink = ((PuzzleItem2) items.get(position)).imageLink;
        // The picture is read on a separate thread, off the main thread.
        new Thread(new DownloadImageTask(this, position)).start();
    }
}
