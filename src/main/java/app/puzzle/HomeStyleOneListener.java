/*
 * Handles a tap that picks the first piece style on the home screen. The estilo1 drawable is
 * loaded and sized from boardSize, then shown in styleView1. HomeActivity.applyTint is handed all
 * five style views. The choice is stored as 1 under "estilo_pieza" through the activity.
 */
package app.puzzle;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.app.romxjigsawgalaxy.HomeActivity;
import com.app.romxjigsawgalaxy.R;

import app.util.MathStringUtils;

import androidx.core.content.ContextCompat;

public class HomeStyleOneListener implements View.OnClickListener {
    /**
     * The five style views are held only so that each click can pass all of them to
     * HomeActivity.applyTint together.
     */
    public final HomeActivity activity;
    public final Context context;
    public final int boardSize;
    public final ImageView styleView1;
    public final ImageView styleView2;
    public final ImageView styleView3;
    public final ImageView styleView4;
    public final ImageView styleView5;

    public HomeStyleOneListener(HomeActivity activity,
                                Context context,
                                int boardSize,
                                ImageView styleView1,
                                ImageView styleView2,
                                ImageView styleView3,
                                ImageView styleView4,
                                ImageView styleView5) {
        this.activity = activity;
        this.context = context;
        this.boardSize = boardSize;
        this.styleView1 = styleView1;
        this.styleView2 = styleView2;
        this.styleView3 = styleView3;
        this.styleView4 = styleView4;
        this.styleView5 = styleView5;
    }

    @Override
    public void onClick(View view) {
        // ContextCompat.getDrawable is called on every click, so a fresh drawable is sized each
        // time.
        Drawable drawable = ContextCompat.getDrawable(this.context, R.drawable.estilo1);
        // The last argument uses integer division, so it truncates; for example, boardSize 1080
        // gives 9 * 1080 / 100 = 97.
        MathStringUtils.setDrawableBounds(boardSize, 7, 100, drawable, 0, 0, 9 * boardSize / 100);

        this.styleView1.setImageDrawable(drawable);

        HomeActivity.applyTint(activity, styleView1, styleView2, styleView3, styleView4, styleView5);

        // The value 1 is this listener's entry for the "estilo_pieza" key.
        activity.saveIntPreference(this.context, "estilo_pieza", 1);
    }
}
