/*
 * Shows a full-screen popup for choosing the piece count, piece style, adjust, order, sound and
 * help options before a new game. The constructor keeps the context in a static field, opens the
 * "MisPreferencias" file, reads the sound and help flags and records the screen size.
 * showSettingsPopup must be called afterwards to build and show the window. Each control writes
 * its preference as soon as it changes. The accept button starts GamePlayActivity with scaled
 * copies of the current picture and finishes the host activity, which therefore must be an
 * Activity.
 */
package app.puzzle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.romxjigsawgalaxy.GamePlayActivity;
import com.app.romxjigsawgalaxy.R;
import com.app.romxjigsawgalaxy.SelectDifficulty;

import app.util.MathStringUtils;

import androidx.core.content.ContextCompat;

public class SliceSettingsPopup {
    /**
     * This field is static, so every new instance overwrites it for all instances and for
     * highlightStyle.
     */
    public static Context appContext;

    /**
     * The adjust and order flags hold 0 or 1 and mirror "num_ajuste" and "num_ordenar"; each click
     * flips the value and writes it back.
     */
    public int adjustEnabled;
    public int orderEnabled;
    /**
     * After any slider change, this holds one of 16, 36, 64, 100, 144, 196 or 256.
     */
    public int pieceCount;
    public int sliceSize;

    // view references
    public PopupWindow popupWindow;

    // device screen dimensions (updated in constructor)
    public int popupWidth = 0;
    public int popupHeight = 0;

    /**
     * Every control in the popup writes straight into this preferences file. There is no separate
     * confirm step for the options.
     */
    public SharedPreferences prefs;
    /**
     * The sound and help flags are read once in the constructor. The toggle listeners receive this
     * instance along with their buttons.
     */
    public int soundEnabled;
    public int helpEnabled;

    /**
     * Applies yellow tint to the selected style icon and resets others to white.
     */
    public static void highlightStyle(
            SliceSettingsPopup popup,
            ImageView selected,
            ImageView other1,
            ImageView other2,
            ImageView other3,
            ImageView other4
    ) {
        // MULTIPLY with white leaves each icon's colours as they are, so only the selected icon
        // appears tinted yellow.
        selected.setColorFilter(ContextCompat.getColor(appContext, R.color.yellow), PorterDuff.Mode.MULTIPLY);
        other1.setColorFilter(ContextCompat.getColor(appContext, R.color.white), PorterDuff.Mode.MULTIPLY);
        other2.setColorFilter(ContextCompat.getColor(appContext, R.color.white), PorterDuff.Mode.MULTIPLY);
        other3.setColorFilter(ContextCompat.getColor(appContext, R.color.white), PorterDuff.Mode.MULTIPLY);
        other4.setColorFilter(ContextCompat.getColor(appContext, R.color.white), PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Each call builds a new window and replaces popupWindow, so only the most recent popup is
     * reachable through the field.
     */
    public void showSettingsPopup() {
        LayoutInflater inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflatedView = inflater.inflate(R.layout.slice_size_popup, null);

        popupWindow = new PopupWindow(inflatedView, popupWidth, popupHeight);
        popupWindow.setAnimationStyle(R.style.animationName);

        LinearLayout layPopupConfig = inflatedView.findViewById(R.id.layout_popup_config);
        RelativeLayout.LayoutParams configParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        // FILL_PARENT in both directions makes the config layout cover the whole popup, which
        // itself covers the screen.
        layPopupConfig.setLayoutParams(configParams);

        int margin = 10 * popupHeight / 100;
        ScreenUtils.getGridSize(appContext, 1);

        LinearLayout layBack;
        layBack = (LinearLayout) inflatedView.findViewById(R.id.layBack);

        ImageView btnClose = (ImageView) inflatedView.findViewById(R.id.cerrar);
        btnClose.setSoundEffectsEnabled(false);
        // Closing only dismisses the window; any option already changed stays saved.
        btnClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        int textSize = 16;
        // The base text size of 16 rises to 28 on large screens and to 34 on extra-large screens;
        // other size classes keep 16.
        if ((appContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            textSize = 28;
        } else if ((appContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            textSize = 34;
        }

        // When the key is absent, the style counts as 1 here.
        int pieceStyle = prefs.getInt("estilo_pieza", 1);

        // The slider and label start at the stored count.
        pieceCount = prefs.getInt("num_piezas", 36);

        ImageView estilo_pieza = (ImageView) inflatedView.findViewById(R.id.estilo_pieza);
        ImageView estilo_pieza1 = (ImageView) inflatedView.findViewById(R.id.estilo_pieza1);
        ImageView estilo_pieza2 = (ImageView) inflatedView.findViewById(R.id.estilo_pieza2);
        ImageView estilo_pieza3 = (ImageView) inflatedView.findViewById(R.id.estilo_pieza3);
        ImageView estilo_pieza4 = (ImageView) inflatedView.findViewById(R.id.estilo_pieza4);

        TextView textView2 = (TextView) inflatedView.findViewById(R.id.textView2);
        Button orderButton = (Button) inflatedView.findViewById(R.id.ordenar);
        Button acceptButton = (Button) inflatedView.findViewById(R.id.aceptar);
        Button adjustButton = (Button) inflatedView.findViewById(R.id.ajuste);

        textView2.setTextSize(textSize);
        textView2.setText(String.valueOf(pieceCount));
        SeekBar sizeSlider = (SeekBar) inflatedView.findViewById(R.id.seekBar1);
        sizeSlider.setMax(70);
        // Each allowed count is placed at the middle of its ten-step slider band, for example 144
        // at 45. Any other stored count leaves the slider where the layout puts it.
        switch (pieceCount) {
            case 16: {
                sizeSlider.setProgress(5);
                break;
            }
            case 36: {
                sizeSlider.setProgress(15);
                break;
            }
            case 64: {
                sizeSlider.setProgress(25);
                break;
            }
            case 100: {
                sizeSlider.setProgress(35);
                break;
            }
            case 144: {
                sizeSlider.setProgress(45);
                break;
            }
            case 196: {
                sizeSlider.setProgress(55);
                break;
            }
            case 256: {
                sizeSlider.setProgress(65);
                break;
            }
        }
        sizeSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // The count is saved once when the drag ends, not on every progress change.
            public void onStopTrackingTouch(SeekBar seekbar) {
                MathStringUtils.putIntPreference(prefs, "num_piezas", pieceCount);
            }

            public void onStartTrackingTouch(SeekBar seekbar) {
            }

            public void onProgressChanged(SeekBar seekbar, int progress, boolean fromuser) {
                pieceCount = progress;
                // The bands are ten steps wide, so progress 55 gives 196. Anything from 60 to the
                // maximum of 70 gives 256.
                if (progress >= 0 && progress < 10) {
                    pieceCount = 16;
                } else if (progress > 9 && progress < 20) {
                    pieceCount = 36;
                } else if (progress > 19 && progress < 30) {
                    pieceCount = 64;
                } else if (progress > 29 && progress < 40) {
                    pieceCount = 100;
                } else if (progress > 39 && progress < 50) {
                    pieceCount = 144;
                } else if (progress > 49 && progress < 60) {
                    pieceCount = 196;
                } else if (progress > 59) {
                    pieceCount = 256;
                }
                textView2.setText(String.valueOf(pieceCount));
            }
        });
        // Only the stored style's icon is tinted at open. Any value outside 0 to 3 tints the last
        // icon.
        if (pieceStyle == 0) {
            estilo_pieza.setColorFilter(ContextCompat.getColor(appContext, R.color.yellow), PorterDuff.Mode.MULTIPLY);
        } else if (pieceStyle == 1) {
            estilo_pieza1.setColorFilter(ContextCompat.getColor(appContext, R.color.yellow), PorterDuff.Mode.MULTIPLY);
        } else if (pieceStyle == 2) {
            estilo_pieza2.setColorFilter(ContextCompat.getColor(appContext, R.color.yellow), PorterDuff.Mode.MULTIPLY);
        } else if (pieceStyle == 3) {
            estilo_pieza3.setColorFilter(ContextCompat.getColor(appContext, R.color.yellow), PorterDuff.Mode.MULTIPLY);
        } else {
            estilo_pieza4.setColorFilter(ContextCompat.getColor(appContext, R.color.yellow), PorterDuff.Mode.MULTIPLY);
        }
        estilo_pieza.setSoundEffectsEnabled(false);
        estilo_pieza.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Each icon's listener passes itself first to highlightStyle and the other four
                // after it, then saves its own style number.
                highlightStyle(SliceSettingsPopup.this, estilo_pieza, estilo_pieza1, estilo_pieza2, estilo_pieza3, estilo_pieza4);
                MathStringUtils.putIntPreference(prefs, "estilo_pieza", 0);
            }
        });
        estilo_pieza1.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                highlightStyle(SliceSettingsPopup.this, estilo_pieza1, estilo_pieza, estilo_pieza2, estilo_pieza3, estilo_pieza4);
                MathStringUtils.putIntPreference(prefs, "estilo_pieza", 1);
            }
        });
        estilo_pieza2.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                highlightStyle(SliceSettingsPopup.this, estilo_pieza2, estilo_pieza1, estilo_pieza, estilo_pieza3, estilo_pieza4);
                MathStringUtils.putIntPreference(prefs, "estilo_pieza", 2);
            }
        });
        estilo_pieza3.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                highlightStyle(SliceSettingsPopup.this, estilo_pieza3, estilo_pieza, estilo_pieza2, estilo_pieza1, estilo_pieza4);
                MathStringUtils.putIntPreference(prefs, "estilo_pieza", 3);
            }
        });
        estilo_pieza4.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                highlightStyle(SliceSettingsPopup.this, estilo_pieza4, estilo_pieza, estilo_pieza2, estilo_pieza1, estilo_pieza3);
                MathStringUtils.putIntPreference(prefs, "estilo_pieza", 4);
            }
        });
        // When the key is absent, adjust starts off (0); order, read further below, starts on (1).
        adjustEnabled = prefs.getInt("num_ajuste", 0);
        if (adjustEnabled == 0) {
            adjustButton.setBackgroundResource(R.drawable.white_button);
        } else {
            adjustButton.setBackgroundResource(R.drawable.round_button);
        }
        adjustButton.setSoundEffectsEnabled(false);
        adjustButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // The field is flipped before it is saved, so the preference always matches the
                // button's new background.
                if (adjustEnabled == 0) {
                    adjustEnabled = 1;
                    adjustButton.setBackgroundResource(R.drawable.round_button);
                } else {
                    adjustEnabled = 0;
                    adjustButton.setBackgroundResource(R.drawable.white_button);
                }
                MathStringUtils.putIntPreference(prefs, "num_ajuste", adjustEnabled);
            }
        });

        orderEnabled = prefs.getInt("num_ordenar", 1);
        if (orderEnabled == 0) {
            orderButton.setBackgroundResource(R.drawable.white_button);
        } else {
            orderButton.setBackgroundResource(R.drawable.round_button);
        }
        orderButton.setSoundEffectsEnabled(false);
        orderButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                if (orderEnabled == 0) {
                    orderButton.setBackgroundResource(R.drawable.round_button);
                    orderEnabled = 1;
                } else {
                    orderButton.setBackgroundResource(R.drawable.white_button);
                    orderEnabled = 0;
                }
                MathStringUtils.putIntPreference(prefs, "num_ordenar", orderEnabled);
            }
        });
        // Sound and help start from the values read in the constructor; the theme button opens the
        // background colour popup.
        Button soundButton = (Button) inflatedView.findViewById(R.id.sonido);
        // A sound or help value of 0 shows the white background; any other value shows the round
        // one.
        soundButton.setBackgroundResource(soundEnabled == 0 ? R.drawable.white_button : R.drawable.round_button);
        soundButton.setOnClickListener(new SoundToggleClickListener2(this, soundButton));
        Button helpButton = (Button) inflatedView.findViewById(R.id.ayuda);
        helpButton.setBackgroundResource(helpEnabled == 0 ? R.drawable.white_button : R.drawable.round_button);
        helpButton.setOnClickListener(new HelpToggleListener(this, helpButton, 0, 0));
        inflatedView.findViewById(R.id.tema).setOnClickListener(new ThemePopupListener(this, popupWidth, popupHeight));
    
        acceptButton.setSoundEffectsEnabled(false);
        acceptButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // The field is cleared after dismissing, and no new popup is built on this path.
                popupWindow.dismiss();
                popupWindow = null;
                // Over a finished game (its Reset) the new game plays that game's picture.
                Bitmap picture = appContext instanceof GamePlayActivity ? GamePlayActivity.previewBitmap : SelectDifficulty.previewBitmap;

                /**
                 * clear existing data
                 */
                GamePlayActivity.sourceBitmap = null;
                // The shared statics are emptied before new scaled copies are assigned.
                GamePlayActivity.previewBitmap = null;

                /**
                 * store scaled copies of the difficulty screen's or the finished game's image
                 */
                GamePlayActivity.sourceBitmap = Bitmap.createScaledBitmap(picture, 250, 250, true);
                // Both copies are forced to 250 by 250 pixels with filtering, regardless of the
                // picture's aspect ratio. A null picture makes createScaledBitmap fail.
                GamePlayActivity.previewBitmap = Bitmap.createScaledBitmap(picture, 250, 250, true);

                Intent intent = new Intent(appContext, GamePlayActivity.class);
                intent.putExtra("estilo", -2);
                intent.putExtra("para_cargar", 0);
                // appContext is cast to Activity right after this call, so the popup must have
                // been built from an Activity.
                appContext.startActivity(intent);
                ((Activity) appContext).finish();
            }
        });
        // Focus lets the content view receive the key events handled below.
        popupWindow.setFocusable(true);
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.showAtLocation(inflatedView, Gravity.NO_GRAVITY, 0, 0);
        popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only the first key-down of Menu or Back closes the popup. Repeats and key-ups
                // return false and pass on to other handlers.
                if ((keyCode == KeyEvent.KEYCODE_MENU && keyEvent.getRepeatCount() == 0 && keyEvent.getAction() == KeyEvent.ACTION_DOWN)
                        || (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0 && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The popup size is the full screen in pixels, taken from the display metrics at construction
     * time.
     */
    public SliceSettingsPopup(Context context) {
        appContext = context;
        prefs = appContext.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        soundEnabled = prefs.getInt("num_sonido", 1);
        helpEnabled = prefs.getInt("num_ayuda", 0);
        popupWidth = appContext.getResources().getDisplayMetrics().widthPixels;
        popupHeight = appContext.getResources().getDisplayMetrics().heightPixels;
    }
}
