package app.puzzle;

import android.content.Context;
import android.content.res.Configuration;

public class ScreenUtils {
    public static int getGridSize(Context context, int setting) {
        int D;
        if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            D = 4;
            if (context.getResources().getDisplayMetrics().widthPixels > 1200 && setting == 1)
                D = 6;
        } else {
            switch (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK){
                case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                    D = 4;
                    if (context.getResources().getDisplayMetrics().widthPixels > 1500 && setting == 1)
                        D = 6;
                    break;

                default:
                    D = 2;
                    if (context.getResources().getDisplayMetrics().widthPixels > 1000 && setting == 1)
                        D = 4;
                    break;
            }
        }
        return D;
    }

    public static int getScreenLayoutClass(Context context) {
        int layoutClass;
        if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            layoutClass = 2;
        } else if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            layoutClass = 2;
        } else {
            layoutClass = 1;
        }
        return layoutClass;
    }

    public int getBackgroundDrawableId(Context context, int setting) {
        int drawableId;
        switch (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {

            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                String drawableName = null;
                if (setting == 1) {
                    drawableName = "degra_amarillo_reset_xl";
                } else if (setting == 2) {
                    drawableName = "degra_amarillo_xl";
                } else if (setting == 3) {
                    drawableName = "degra_color_defecto_xl";
                } else if (setting == 4) {
                    drawableName = "marco_xl";
                }

                drawableId = context.getResources().getIdentifier(drawableName,
                        "drawable", context.getPackageName());
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                String drawableName_2 = null;
                if (setting == 1) {
                    drawableName_2 = "degra_amarillo_reset_xl";
                } else if (setting == 2) {
                    drawableName_2 = "degra_amarillo_xl";
                } else if (setting == 3) {
                    drawableName_2 = "degra_color_defecto_xl";
                } else if (setting == 4) {
                    drawableName_2 = "marco_xl";
                }

                drawableId = context.getResources().getIdentifier(drawableName_2,
                        "drawable", context.getPackageName());
                break;
            default:
                String drawableName_3 = null;
                if (setting == 1) {
                    drawableName_3 = "degra_amarillo_reset";
                } else if (setting == 2) {
                    drawableName_3 = "degra_amarillo";
                } else if (setting == 3) {
                    drawableName_3 = "degra_color_defecto";
                } else if (setting == 4) {
                    drawableName_3 = "marco";
                }

                drawableId = context.getResources().getIdentifier(drawableName_3,
                        "drawable", context.getPackageName());
                break;
        }
        return drawableId;
    }
}
