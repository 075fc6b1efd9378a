package com.app.romxjigsawgalaxy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import app.puzzle.SliceSettingsPopup;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads the chosen picture (imageLink_key) and lets the player pick the piece count before the
 * game, through the settings popup whose Accept starts GamePlayActivity. A game resumed from
 * "InProgress" (previous = "inProgress") starts at once with its pieces and placed pieces.
 */
public class SelectDifficulty extends Activity {
    public static String previous;
    public static String docId;
    public static Bitmap previewBitmap;
    /** Reward of a finished game: coins (gridWidth) and experience (gridHeight), the grid's side. */
    public static int gridWidth;
    public static int gridHeight;

    public ImageView preview;
    public View choose;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_difficulty);
        preview = (ImageView) findViewById(R.id.imagePreview);
        choose = findViewById(R.id.btnPieces);
        final String link = getIntent().getStringExtra("imageLink_key");
        previous = getIntent().getStringExtra("previous");
        docId = getIntent().getStringExtra("docId");
        previewBitmap = null;
        GamePlayActivity.imageLink = link;
        GamePlayActivity.imageName = link;
        choose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                choosePieces();
            }
        });
        // The picture is read off the main thread, then shown on it.
        new Thread(new Runnable() {
            public void run() {
                final Bitmap bitmap = load(SelectDifficulty.this, link);
                runOnUiThread(new Runnable() {
                    public void run() {
                        loaded(bitmap);
                    }
                });
            }
        }).start();
    }

    /**
     * Reads an android.resource://, file:// or content:// link through the content resolver and
     * an http(s) link from the network; null when it cannot be read.
     */
    public static Bitmap load(Context context, String link) {
        try {
            InputStream in = link.startsWith("http") ? new URL(link).openStream() : context.getContentResolver().openInputStream(Uri.parse(link));
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    public void loaded(Bitmap bitmap) {
        if (isFinishing()) {
            return;
        }
        if (bitmap == null) {
            Toast.makeText(this, "The picture could not be loaded", Toast.LENGTH_SHORT).show();
            return;
        }
        previewBitmap = bitmap;
        preview.setImageBitmap(bitmap);
        choose.setEnabled(true);
        if ("inProgress".equals(previous)) {
            resume();
        } else {
            choosePieces();
        }
    }

    /**
     * The settings popup stores the piece count; when it closes the reward follows the chosen grid.
     */
    public void choosePieces() {
        SliceSettingsPopup popup = new SliceSettingsPopup(this);
        popup.showSettingsPopup();
        popup.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                setReward(getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE).getInt("num_piezas", 36));
            }
        });
    }

    public static void setReward(int pieces) {
        gridWidth = (int) Math.sqrt(pieces);
        gridHeight = gridWidth;
    }

    /**
     * Starts the saved game with its piece count and the pieces it had placed.
     */
    public void resume() {
        String pieces = getIntent().getStringExtra("pieces");
        setReward(Integer.parseInt(pieces));
        GamePlayActivity.sourceBitmap = Bitmap.createScaledBitmap(previewBitmap, 250, 250, true);
        GamePlayActivity.previewBitmap = Bitmap.createScaledBitmap(previewBitmap, 250, 250, true);
        Intent intent = new Intent(this, GamePlayActivity.class);
        intent.putExtra("estilo", -2);
        intent.putExtra("para_cargar", 0);
        intent.putExtra("pieces", pieces);
        intent.putExtra("list", getIntent().getSerializableExtra("list"));
        startActivity(intent);
        finish();
    }
}
