/*
 * Selects piece style 3 on the home screen. It loads the estilo3 drawable, sets its bounds from
 * the given size, and shows it in the first preview. It then runs HomeActivity.applyTint over all
 * five previews and saves 3 as estilo_pieza.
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

public class Style3ClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final Context context;
    public final int size;
    public final ImageView previewOne;
    public final ImageView previewTwo;
    public final ImageView previewThree;
    public final ImageView previewFour;
    public final ImageView previewFive;

    public Style3ClickListener(HomeActivity activity, Context context, int size, ImageView previewOne, ImageView previewTwo, ImageView previewThree, ImageView previewFour, ImageView previewFive) {
        this.activity = activity;
        this.context = context;
        this.size = size;
        this.previewOne = previewOne;
        this.previewTwo = previewTwo;
        this.previewThree = previewThree;
        this.previewFour = previewFour;
        this.previewFive = previewFive;
    }

    @Override
    public void onClick(View v) {
        Drawable draw3 = ContextCompat.getDrawable(context, R.drawable.estilo3);
        // The arguments are size, 7, 100 and size * 9 / 100. The last one uses integer division,
        // so size 500 gives 45 and size 50 gives 4.
        MathStringUtils.setDrawableBounds(size, 7, 100, draw3, 0, 0, size * 9 / 100);
        previewOne.setImageDrawable(draw3);
        // This runs after previewOne gets the new drawable and receives all five previews.
        HomeActivity.applyTint(activity, previewOne, previewTwo, previewThree, previewFour, previewFive);
        // The preference is saved through the listener's own context, not the activity.
        activity.saveIntPreference(context, "estilo_pieza", 3);
    }
}
