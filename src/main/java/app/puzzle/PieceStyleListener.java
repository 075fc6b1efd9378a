/*
 * Click handler that cycles the piece style preview through five styles: it reads the current
 * index from estilo_pieza, picks the next index and its drawable, sizes the drawable from
 * pieceSize, shows it in the preview and saves the new index through PopupManager.savePreference.
 */
package app.puzzle;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.app.romxjigsawgalaxy.R;

import app.util.MathStringUtils;
import androidx.core.content.ContextCompat;

public class PieceStyleListener implements View.OnClickListener {

    public final PopupManager settings;
    public final SharedPreferences prefs;
    public final Context context;
    public final int pieceSize;
    public final ImageView preview;

    public PieceStyleListener(PopupManager settings, SharedPreferences prefs, Context context, int pieceSize, ImageView preview) {
        this.settings = settings;
        this.prefs = prefs;
        this.context = context;
        this.pieceSize = pieceSize;
        this.preview = preview;
    }

    @Override
    public void onClick(View view) {
        // The next click reads estilo_pieza from prefs again, so the cycle advances only if
        // savePreference writes to the store this prefs object reads.
        int position = prefs.getInt("estilo_pieza", 0);
        Drawable drawable;
        int newPosition;

        // Indices run 0 to 4 and wrap: 0 goes to 1, 3 goes to 4, and 4 or any unknown value goes
        // back to 0.
        if (position == 0) {
            newPosition = 1;
            drawable = ContextCompat.getDrawable(context, R.drawable.estilo1);
            MathStringUtils.setDrawableBounds(pieceSize, 7, 100, drawable, 0, 0, pieceSize * 7 / 100);
        } else if (position == 1) {
            newPosition = 2;
            drawable = ContextCompat.getDrawable(context, R.drawable.estilo2);
            MathStringUtils.setDrawableBounds(pieceSize, 7, 100, drawable, 0, 0, pieceSize * 7 / 100);
        } else if (position == 2) {
            newPosition = 3;
            drawable = ContextCompat.getDrawable(context, R.drawable.estilo3);
            MathStringUtils.setDrawableBounds(pieceSize, 7, 100, drawable, 0, 0, pieceSize * 7 / 100);
        } else if (position == 3) {
            newPosition = 4;
            drawable = ContextCompat.getDrawable(context, R.drawable.estilo4);
            MathStringUtils.setDrawableBounds(pieceSize, 7, 100, drawable, 0, 0, pieceSize * 7 / 100);
        } else {
            newPosition = 0;
            drawable = ContextCompat.getDrawable(context, R.drawable.estilo0);
            // Style 0 uses 9 percent of pieceSize where the others use 7; with pieceSize 300 that
            // is 27 instead of 21.
            MathStringUtils.setDrawableBounds(pieceSize, 7, 100, drawable, 0, 0, pieceSize * 9 / 100);
        }

        preview.setImageDrawable(drawable);
        settings.savePreference(context, "estilo_pieza", newPosition);
    }
}
