/*
 * Picks layout values from the device's screen size class: a grid size, a layout class of 1 or 2,
 * and a drawable resource id looked up by name. Each method masks Configuration.screenLayout with
 * SCREENLAYOUT_SIZE_MASK. LARGE and XLARGE share the bigger values, and every other class takes
 * the default. getGridSize also checks the display width in pixels. getBackgroundDrawableId needs
 * an instance, while the other two methods are static.
 */
package app.puzzle;

import android.content.Context;
import android.content.res.Configuration;

public class ScreenUtils {
    /**
     * Returns 4 on LARGE and XLARGE screens and 2 otherwise. When setting is 1 and the width
     * exceeds 1200, 1500 or 1000 pixels respectively, it returns 6, 6 or 4 instead. Example: a
     * NORMAL phone 1080 pixels wide gives 4 with setting 1 and 2 with setting 0.
     */
    public static int getGridSize(Context context, int setting) {
        int gridSize;
        // LARGE is tested first, so the switch below only has to tell XLARGE apart from everything
        // else.
        if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            gridSize = 4;
            // widthPixels is the current display width, so rotating the device can change the
            // result.
            if (context.getResources().getDisplayMetrics().widthPixels > 1200 && setting == 1)
                gridSize = 6;
        } else {
            switch (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK){
                case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                    gridSize = 4;
                    if (context.getResources().getDisplayMetrics().widthPixels > 1500 && setting == 1)
                        gridSize = 6;
                    break;

                default:
                    // SMALL, NORMAL and undefined size classes all land here.
                    gridSize = 2;
                    if (context.getResources().getDisplayMetrics().widthPixels > 1000 && setting == 1)
                        gridSize = 4;
                    break;
            }
        }
        return gridSize;
    }

    /**
     * Returns 2 for LARGE or XLARGE and 1 for every other size class, including SMALL, NORMAL and
     * undefined.
     */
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

    /**
     * Maps setting 1 to 4 to a drawable name, adding an _xl suffix on LARGE and XLARGE screens. It
     * resolves the name with getIdentifier in the app's own package, which returns 0 when no
     * drawable has that name.
     */
    public int getBackgroundDrawableId(Context context, int setting) {
        int drawableId;
        switch (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {

            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                String largeDrawableName = null;
                if (setting == 1) {
                    largeDrawableName = "degra_amarillo_reset_xl";
                } else if (setting == 2) {
                    largeDrawableName = "degra_amarillo_xl";
                } else if (setting == 3) {
                    largeDrawableName = "degra_color_defecto_xl";
                } else if (setting == 4) {
                    largeDrawableName = "marco_xl";
                }

                drawableId = context.getResources().getIdentifier(largeDrawableName,
                        "drawable", context.getPackageName());
                break;
            // XLARGE picks exactly the same names as LARGE.
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                String xlargeDrawableName = null;
                if (setting == 1) {
                    xlargeDrawableName = "degra_amarillo_reset_xl";
                } else if (setting == 2) {
                    xlargeDrawableName = "degra_amarillo_xl";
                } else if (setting == 3) {
                    xlargeDrawableName = "degra_color_defecto_xl";
                } else if (setting == 4) {
                    xlargeDrawableName = "marco_xl";
                }

                drawableId = context.getResources().getIdentifier(xlargeDrawableName,
                        "drawable", context.getPackageName());
                break;
            default:
                String defaultDrawableName = null;
                if (setting == 1) {
                    defaultDrawableName = "degra_amarillo_reset";
                } else if (setting == 2) {
                    defaultDrawableName = "degra_amarillo";
                } else if (setting == 3) {
                    defaultDrawableName = "degra_color_defecto";
                } else if (setting == 4) {
                    defaultDrawableName = "marco";
                }

                // Example: setting 4 on a NORMAL screen looks up "marco" in this package's
                // drawables.
                drawableId = context.getResources().getIdentifier(defaultDrawableName,
                        "drawable", context.getPackageName());
                break;
        }
        return drawableId;
    }
}
