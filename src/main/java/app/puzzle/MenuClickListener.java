/*
 * Dispatches clicks from the image selection menu, where the clicked view's id (0 to 4) picks the
 * action. Id 1 builds the slice style popup from the "MisPreferencias" file. It loads the stored
 * values into the shared PopupManager's fields, then attaches one listener per control, each
 * sharing that PopupManager. Id 2 opens the style picker, and ids 3 and 4 open the app's store
 * page. After any id, the matching entry of styleButtons plays a short slide animation.
 */
package app.puzzle;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.romxjigsawgalaxy.ImageSelectionActivity;
import com.app.romxjigsawgalaxy.R;

import app.util.MathStringUtils;

import androidx.core.content.ContextCompat;

public class MenuClickListener implements View.OnClickListener {
    /**
     * The listeners created in case 1 share this PopupManager, and its public fields hold the
     * popup's current values.
     */
    public final PopupManager settings;
    public final Context context;
    public final int popupWidth;
    public final ImageSelectionActivity activity;
    public final int popupHeight;
    /**
     * This array is indexed directly by the clicked view's id, so it needs an entry for each id
     * that reaches onClick.
     */
    public final Button[] styleButtons;

    public MenuClickListener(PopupManager settings, Context context, int popupWidth,
                             ImageSelectionActivity activity, int popupHeight,
                             Button[] styleButtons) {
        this.settings = settings;
        this.context = context;
        this.popupWidth = popupWidth;
        this.activity = activity;
        this.popupHeight = popupHeight;
        this.styleButtons = styleButtons;
    }

    @Override
    public void onClick(View view) {
        // Constructing a SliceSettingsPopup stores this context in its static appContext, which
        // its static highlightStyle reads.
        new SliceSettingsPopup(this.context);
        // View ids are treated as plain numbers 0 to 4 here, not as generated resource ids.
        switch (view.getId()) {
            case 0:
                this.settings.slideOutAndDismiss(popupWidth);
                break;
            case 1: {
                View popupView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.game_slice_style_setting, null);
                // The popup is sized to the width and height given to this listener.
                PopupWindow window = new PopupWindow(popupView, popupWidth, popupHeight);
                window.setAnimationStyle(R.style.animationName);
                // The preferences are read into settings before any control is built, so each
                // listener starts from the stored values. Missing keys default to adjust 0, style
                // 0, 36 pieces and position 1.
                SharedPreferences preferences = context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
                settings.adjustSetting = preferences.getInt("num_ajuste", 0);
                int pieceStyle = preferences.getInt("estilo_pieza", 0);
                settings.pieceCount = preferences.getInt("num_piezas", 36);
                settings.sortMode = preferences.getInt("posicion", 1);
                popupView.findViewById(R.id.imgBack).setOnClickListener(new PopupDismissClickListener2(settings, window));
                // This keeps the count as it was when the popup opened, next to the value the
                // slider changes.
                settings.lastPieceCount = settings.pieceCount;
                TextView countLabel = (TextView) popupView.findViewById(R.id.textView2);
                countLabel.setText(String.valueOf(settings.pieceCount));
                SeekBar seekBar = (SeekBar) popupView.findViewById(R.id.seekBar1);
                seekBar.setMax(70);
                // Each allowed count is placed at the middle of its ten-step band on the 0–70
                // slider, for example 64 at 25. A stored count outside the seven squares leaves
                // the slider where the layout puts it.
                switch (settings.pieceCount) {
                    case 16:
                        seekBar.setProgress(5);
                        break;
                    case 36:
                        seekBar.setProgress(15);
                        break;
                    case 64:
                        seekBar.setProgress(25);
                        break;
                    case 100:
                        seekBar.setProgress(35);
                        break;
                    case 144:
                        seekBar.setProgress(45);
                        break;
                    case 196:
                        seekBar.setProgress(55);
                        break;
                    case 256:
                        seekBar.setProgress(65);
                        break;
                }
                seekBar.setOnSeekBarChangeListener(new PieceSizeListener(settings, countLabel));
                ImageView styleView = (ImageView) popupView.findViewById(R.id.estilo_pieza);
                styleView.setPadding(5, 5, 5, 5);
                Drawable drawable;
                // Style 0 is sized through MathStringUtils.setDrawableBounds, while the other
                // styles get square bounds.
                if (pieceStyle == 0) {
                    MathStringUtils.setDrawableBounds(popupHeight, 7, 100, drawable = ContextCompat.getDrawable(context, R.drawable.estilo0), 0, 0, popupHeight * 9 / 100);
                } else {
                    // Any nonzero style other than 1, 2 or 3 falls through to estilo4, including
                    // values above 4 or below 0.
                    drawable = ContextCompat.getDrawable(context,
                            pieceStyle == 1 ? R.drawable.estilo1
                            : pieceStyle == 2 ? R.drawable.estilo2 : pieceStyle == 3 ? R.drawable.estilo3 : R.drawable.estilo4);
                    // The icon side is 7 percent of the popup height, truncated; for example, 1920
                    // gives 13440 / 100 = 134 pixels.
                    int iconSize = popupHeight * 7 / 100;
                    drawable.setBounds(0, 0, iconSize, iconSize);
                }
                styleView.setImageDrawable(drawable);
                styleView.setSoundEffectsEnabled(false);
                styleView.setOnClickListener(new PieceStyleListener(settings, preferences, context, popupHeight, styleView));
                Button adjustButton = (Button) popupView.findViewById(R.id.ajuste);
                // The toggle buttons show their state by background: white_button for 0,
                // round_button for any other value.
                if (settings.adjustSetting == 0) {
                    adjustButton.setBackgroundResource(R.drawable.white_button);
                } else {
                    adjustButton.setBackgroundResource(R.drawable.round_button);
                }
                adjustButton.setSoundEffectsEnabled(false);
                adjustButton.setOnClickListener(new AdjustToggleListener(settings, adjustButton, context));
                // The order flag is read here, just before its button is built, with a default of
                // 1 when the key is absent.
                settings.orderSetting = preferences.getInt("num_ordenar", 1);
                Button orderButton = (Button) popupView.findViewById(R.id.ordenar);
                if (settings.orderSetting == 0) {
                    orderButton.setBackgroundResource(R.drawable.white_button);
                } else {
                    orderButton.setBackgroundResource(R.drawable.round_button);
                }
                orderButton.setSoundEffectsEnabled(false);
                orderButton.setOnClickListener(new OrderToggleListener(settings, orderButton, context));
                Button soundButton = (Button) popupView.findViewById(R.id.sonido);
                // The stored sound value is kept in a local and handed to SoundToggleListener as
                // its starting state.
                int soundSetting = preferences.getInt("num_sonido", 1);
                if (soundSetting == 0) {
                    soundButton.setBackgroundResource(R.drawable.white_button);
                } else {
                    soundButton.setBackgroundResource(R.drawable.round_button);
                }
                soundButton.setPadding(5, 5, 5, 5);
                soundButton.setSoundEffectsEnabled(false);
                soundButton.setOnClickListener(new SoundToggleListener(settings, soundSetting, soundButton, context));
                // The dismiss listener receives the activity, so it is called whenever the popup
                // closes, by any route.
                window.setOnDismissListener(new ImageSelectionDismissListener(settings, activity, context));
                window.setFocusable(true);
                // Focusable content lets PopupKeyDismissListener receive the key presses.
                window.getContentView().setFocusableInTouchMode(true);
                // Gravity.NO_GRAVITY with offset 0,0 places the window's top-left corner at the
                // top-left of the screen.
                window.showAtLocation(popupView, Gravity.NO_GRAVITY, 0, 0);
                // The key listener is attached after the window is shown, on the same content view
                // that was made focusable above.
                window.getContentView().setOnKeyListener(new PopupKeyDismissListener(settings, window));
                break;
            }
            case 2:
                new StylePickerPopup().show(0, this.context);
                break;
            case 3:
            case 4:
                // More games and rate: the store page of this app, the market scheme first, the web
                // page if nothing handles it (as HomeActivity's rate button).
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder().append("market://details?id=").append(context.getPackageName()).toString())));
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                }
                break;
        }
        // The animation moves the button 22 pixels right and down. Without fill-after, Android
        // draws it back at its place when the animation ends.
        TranslateAnimation animSlide = new TranslateAnimation(0, 22, 0, 22);

        // The slide lasts 150 ms at a constant speed because of the LinearInterpolator.
        animSlide.setDuration(150);

        LinearInterpolator linearInterpolator = new LinearInterpolator();

        animSlide.setInterpolator(linearInterpolator);

        // This runs after every case, so each menu action ends with its own button's slide.
        styleButtons[view.getId()].startAnimation(animSlide);
    }
}
