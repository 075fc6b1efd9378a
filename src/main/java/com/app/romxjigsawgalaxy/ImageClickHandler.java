package com.app.romxjigsawgalaxy;

import android.graphics.Bitmap;

import app.adapter.BitmapCallback;
import app.puzzle.model.PuzzleItem2;

import java.util.ArrayList;

/**
 * Starts a download of the tapped gallery item after recording item 0's url as the game's image
 * link.
 */
class ImageClickHandler implements BitmapCallback {
    final ImageSelectionActivity activity;
    final ArrayList items;

    ImageClickHandler(ImageSelectionActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onBitmapReady(Bitmap bt, int position) {
        GamePlayActivity.imageLink = ((PuzzleItem2) items.get(0)).imageLink;
        // A separate thread is needed, because network reads on the main thread throw.
        new Thread(new DownloadImageTask(this, position)).start();
    }
}
