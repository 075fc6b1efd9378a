/*
 * Steps the piece style on each tap of a button, cycling 0, 1, 2, 3, 4 and back to 0. The current
 * style is read from prefs. The matching estilo drawable is loaded and sized from boardSize, then
 * placed on the button's right side. The new number is saved under "estilo_pieza" through the
 * PopupManager.
 */
package app.puzzle;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import com.app.romxjigsawgalaxy.R;

import app.util.MathStringUtils;

import androidx.core.content.ContextCompat;

public class PieceStyleClickListener2 implements View.OnClickListener {

    public final PopupManager settings;
    public final SharedPreferences prefs;
    public final int boardSize;
    public final Button styleButton;
    public final Context context;

    public PieceStyleClickListener2(PopupManager settings, SharedPreferences prefs, int boardSize, Button styleButton, Context context) {
        this.settings = settings;
        this.prefs = prefs;
        this.boardSize = boardSize;
        this.styleButton = styleButton;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The stored style is read on every click rather than cached, so each press advances from
        // the value now in prefs.
        int style = prefs.getInt("estilo_pieza", 0);
        Drawable drawable;
        // Styles 0 to 3 each move to the next number. Any other value, such as 4, 7 or -1, wraps
        // to 0.
        if (style == 0) {
            style = 1;
            drawable = ContextCompat.getDrawable(context, R.drawable.estilo1);

            MathStringUtils.setDrawableBounds(boardSize, 7, 100, drawable, 0, 0, 7 * boardSize / 100);
        } else if (style == 1) {
            style = 2;
            drawable = ContextCompat.getDrawable(context, R.drawable.estilo2);

            MathStringUtils.setDrawableBounds(boardSize, 7, 100, drawable, 0, 0, 7 * boardSize / 100);
        } else if (style == 2) {
            style = 3;
            drawable = ContextCompat.getDrawable(context, R.drawable.estilo3);

            MathStringUtils.setDrawableBounds(boardSize, 7, 100, drawable, 0, 0, 7 * boardSize / 100);
        } else if (style == 3) {
            style = 4;
            drawable = ContextCompat.getDrawable(context, R.drawable.estilo4);

            // For styles 1 to 4 the last argument is 7 percent of boardSize; for example,
            // boardSize 1000 gives 70.
            MathStringUtils.setDrawableBounds(boardSize, 7, 100, drawable, 0, 0, 7 * boardSize / 100);

        } else {
            style = 0;
            drawable = ContextCompat.getDrawable(context, R.drawable.estilo0);

            // Only the wrap to style 0 uses 9 percent, so boardSize 1000 gives 90 here instead of
            // 70.
            MathStringUtils.setDrawableBounds(boardSize, 7, 100, drawable, 0, 0, 9 * boardSize / 100);
        }

        // setCompoundDrawables draws with the drawable's current bounds rather than its intrinsic
        // size, so the sizing call above must come first.
        styleButton.setCompoundDrawables(null, null, drawable, null);
        settings.savePreference(context, "estilo_pieza", style);
    }
}
