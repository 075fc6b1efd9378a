/*
 * Click handler that switches the piece style back to style 0. It shows the estilo0 drawable in
 * the style image, passes all five image views to HomeActivity.applyTint, and saves 0 under
 * "estilo_pieza".
 */
package app.puzzle;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.app.romxjigsawgalaxy.HomeActivity;
import com.app.romxjigsawgalaxy.R;

import androidx.core.content.ContextCompat;

import app.util.MathStringUtils;

/**
 * Selecciona el estilo de pieza 0, actualiza las imágenes de opción y lo
 * guarda en preferencias.
 */
public class StyleResetClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final Context context;
    /**
     * Base length for the icon sizing; for example, 1000 gives 90 as the last setDrawableBounds
     * argument.
     */
    public final int size;
    public final ImageView styleImage;
    public final ImageView optionImage2;
    public final ImageView optionImage3;
    public final ImageView optionImage4;
    public final ImageView optionImage5;

    public StyleResetClickListener(HomeActivity activity, Context context, int size, ImageView styleImage,
                                   ImageView optionImage2, ImageView optionImage3,
                                   ImageView optionImage4, ImageView optionImage5) {
        this.activity = activity;
        this.context = context;
        this.size = size;
        this.styleImage = styleImage;
        this.optionImage2 = optionImage2;
        this.optionImage3 = optionImage3;
        this.optionImage4 = optionImage4;
        this.optionImage5 = optionImage5;
    }

    @Override
    public void onClick(View v) {
        Drawable img = ContextCompat.getDrawable(context, R.drawable.estilo0);
        // The bounds are set before the drawable is shown. PopupManager's settings menu sizes
        // style 0 with the same 7, 100 and 9% arguments, taken from its height.
        MathStringUtils.setDrawableBounds(size, 7, 100, img, 0, 0, (size * 9) / 100);
        styleImage.setImageDrawable(img);
        // The style image and the four option images are all handed to applyTint together.
        HomeActivity.applyTint(activity, styleImage, optionImage2, optionImage3, optionImage4, optionImage5);
        // Saved last, after the views are updated. "estilo_pieza" is the key PopupManager's menu
        // reads, with 0 as its default.
        activity.saveIntPreference(context, "estilo_pieza", 0);
    }
}
