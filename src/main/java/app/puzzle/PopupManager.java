/*
 * Shows the end-of-game popup and, when the menu key is pressed on it, a settings popup. The
 * chosen piece count, sort, adjust and order values are kept in public fields that other listeners
 * read and change. showCongratsPopup fills the finish view with the preview image, piece count and
 * times. It also wires its buttons and, on dismissal, posts onBackPressed after 500 ms unless
 * orderSetting is 2. The settings popup loads its values from "MisPreferencias", the same file
 * that savePreference writes with a synchronous commit. slideOutAndDismiss needs layout and
 * settingsPopup to be set by the caller first.
 */
package app.puzzle;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.romxjigsawgalaxy.GamePlayActivity;
import com.app.romxjigsawgalaxy.R;

import androidx.core.content.ContextCompat;

import app.util.MathStringUtils;

public class PopupManager {
    /**
     * ImageSelectionDismissListener compares this with pieceCount to detect a change, then copies
     * pieceCount here once it has saved the new value.
     */
    public int lastPieceCount;
    /**
     * Set to the played count when the finish popup opens, then replaced by the saved "num_piezas"
     * value (default 36) when the settings menu opens.
     */
    public int pieceCount;
    /**
     * Pressing back on the popup dismisses it, which runs its dismiss listener.
     */
    public PopupWindow finishPopup;
    /**
     * In this class it is only dismissed, in slideOutAndDismiss, and never assigned.
     */
    public PopupWindow settingsPopup;
    /**
     * Only animated, in slideOutAndDismiss; it must be set before that call.
     */
    public RelativeLayout layout;
    /**
     * Read when the finish popup is dismissed: a value of 2 stops the delayed onBackPressed, and
     * any other value lets it run.
     */
    public int orderSetting;
    /**
     * ImageSelectionDismissListener uses 0 to reload local photos; any other value rebuilds the
     * right gallery.
     */
    public int sortMode;
    /**
     * Loaded from "num_ajuste" with default 0; 0 shows the adjust button unchecked.
     */
    public int adjustSetting;
    public void showCongratsPopup(final GamePlayActivity activity, final Context context, int width, int height, String elapsedTime, String previousBest, int bestKept) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        View view = inflater.inflate(R.layout.game_finish_congress, null);
        // The finish popup is exactly width by height. It only takes focus at the setFocusable
        // call below.
        finishPopup = new PopupWindow(view, width, height);
        finishPopup.setAnimationStyle(R.style.animationName);
        SharedPreferences prefs = context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        ImageView previewImage = (ImageView) view.findViewById(R.id.imagePuzzle);
        ImageView cupButton = (ImageView) view.findViewById(R.id.bt_copa);
        TextView puzzleBox = (TextView) view.findViewById(R.id.tvPuzzleBox);
        TextView timer = (TextView) view.findViewById(R.id.tvCurrentTime);
        TextView txttime = (TextView) view.findViewById(R.id.tvBestTime);
        TextView txtPreBestTime = (TextView) view.findViewById(R.id.tvPreBestTime);
        TextView txtCurrBestTime = (TextView) view.findViewById(R.id.tvCurrBestTime);
        // Reset opens a separate SliceSettingsPopup built from the context alone, so it does not
        // use this manager's fields.
        view.findViewById(R.id.btnReset).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TranslateAnimation anim = new TranslateAnimation(0.0f, 22.0f, 0.0f, 0.0f);
                anim.setDuration(150);
                anim.setInterpolator(new LinearInterpolator());
                new SliceSettingsPopup(context).showSettingsPopup();
            }
        });
        view.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                activity.finish();
            }
        });
        previewImage.setImageBitmap(GamePlayActivity.previewBitmap);
        // The style is copied into a local when the popup is built, so the trophy button opens the
        // picker with that style even if GamePlayActivity.pieceStyle changes later.
        int style = GamePlayActivity.pieceStyle;
        cupButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                StylePickerPopup stylePicker = new StylePickerPopup();
                stylePicker.show(style, context);
            }
        });
        // The count actually played: a resumed game keeps the count it was saved with.
        pieceCount = GamePlayActivity.pieceCount;
        // Each displayed value gets a trailing space, e.g. 64 becomes "64 ".
        puzzleBox.setText(new StringBuilder(String.valueOf(String.valueOf(pieceCount))).append(" ").toString());
        timer.setText(new StringBuilder(String.valueOf(elapsedTime)).append(" ").toString());
        // With no previous best, or with bestKept 0 (a new best), both best-time labels show
        // this run's time. Otherwise both show the previous best, which still stands.
        if (previousBest == null) {
            txtCurrBestTime.setText(new StringBuilder(String.valueOf(elapsedTime)).append(" ").toString());
            txtPreBestTime.setText(new StringBuilder(String.valueOf(elapsedTime)).append(" ").toString());
        } else if (bestKept == 0) {
            txtCurrBestTime.setText(new StringBuilder(String.valueOf(elapsedTime)).append(" ").toString());
            txtPreBestTime.setText(new StringBuilder(String.valueOf(elapsedTime)).append(" ").toString());
        } else {
            txtCurrBestTime.setText(new StringBuilder(String.valueOf(previousBest)).append(" ").toString());
            txtPreBestTime.setText(new StringBuilder(String.valueOf(previousBest)).append(" ").toString());
        }
        // Without focus the content view gets no key events, so the key listener below would never
        // see the menu or back key.
        finishPopup.setFocusable(true);
        finishPopup.getContentView().setFocusableInTouchMode(true);
        // The y offset is the negative width.
        finishPopup.showAtLocation(view, Gravity.CENTER_HORIZONTAL, 0, -width);
        // Runs on every dismissal, including the one from the back key below. orderSetting is read
        // at that moment, so a value changed in the settings popup in between still applies.
        finishPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                // The default 1 that the menu loads for "num_ordenar" lets the delayed back press
                // run.
                if (orderSetting != 2) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            activity.onBackPressed();
                        }
                    }, 500);
                }
            }
        });
        finishPopup.getContentView().setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Passes on every event except the first ACTION_DOWN of the menu key or the back
                // key.
                if ((keyCode != KeyEvent.KEYCODE_MENU || event.getRepeatCount() != 0 || event.getAction() != KeyEvent.ACTION_DOWN) && (keyCode != KeyEvent.KEYCODE_BACK || event.getRepeatCount() != 0 || event.getAction() != KeyEvent.ACTION_DOWN)) {
                    return false;
                }
                // Each menu press inflates and shows a new settings window on top of the finish
                // popup.
                if (keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Tecla de menú: abre el popup de ajustes de la partida
                    SharedPreferences menuPrefs = context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
                    View settingsView = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.slice_size_popup_menu, null);
                    // The settings window uses the same width and height as the finish popup.
                    PopupWindow settingsWindow = new PopupWindow(settingsView, width, height);
                    settingsWindow.setAnimationStyle(R.style.animationName);
                    RelativeLayout popupLayout = (RelativeLayout) settingsView.findViewById(R.id.layout_popup_config);
                    RelativeLayout.LayoutParams sizeLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
                    popupLayout.setLayoutParams(sizeLp);
                    int borderThickness = (height * 10) / 100;
                    // The stroke width comes from ScreenUtils.getGridSize. This one
                    // GradientDrawable instance becomes the background of the frame, the seek bar
                    // row and all four buttons.
                    int gridSize = ScreenUtils.getGridSize(context, 1);
                    int borderColor = -13312;
                    GradientDrawable shape = new GradientDrawable();
                    shape.setStroke(gridSize, borderColor);
                    shape.setColor(Color.TRANSPARENT);
                    LinearLayout backLayout = (LinearLayout) settingsView.findViewById(R.id.layBack);
                    ImageView btClose = (ImageView) settingsView.findViewById(R.id.cerrar);
                    backLayout.setBackgroundDrawable(shape);
                    btClose.setSoundEffectsEnabled(false);
                    // The close icon dismisses only the settings window; the finish popup stays
                    // open beneath it.
                    btClose.setOnClickListener(new PopupDismissClickListener(PopupManager.this, settingsWindow));
                    // Tamaño de letra según el tamaño de pantalla
                    int fontSize;
                    // setTextSize takes the value in sp.
                    if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                        fontSize = 28;
                    } else if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                        fontSize = 34;
                    } else {
                        // Only LARGE and XLARGE screens get bigger text; small, normal and
                        // undefined size classes use 16.
                        fontSize = 16;
                    }
                    int tmpStyle = menuPrefs.getInt("estilo_pieza", 0);
                    // From here on the field holds the saved preference, not the count of the game
                    // just played.
                    pieceCount = menuPrefs.getInt("num_piezas", 36);
                    TextView txtP = (TextView) settingsView.findViewById(R.id.textView1);
                    txtP.setTextSize(fontSize);
                    TextView txtPieces = (TextView) settingsView.findViewById(R.id.textView2);
                    txtPieces.setTextSize(fontSize);
                    txtPieces.setText(String.valueOf(pieceCount));
                    LinearLayout lSeek = (LinearLayout) settingsView.findViewById(R.id.lSeekBar);
                    lSeek.setBackgroundDrawable(shape);
                    SeekBar sb = (SeekBar) settingsView.findViewById(R.id.seekBar1);
                    sb.setMax(70);
                    // Posición del SeekBar según el número de piezas guardado
                    switch (pieceCount) {
                        // Each known count maps to the middle of a ten-wide band of the 0–70
                        // range, e.g. 100 goes to 35. A count not in the list leaves the progress
                        // untouched here.
                        case 16:
                            sb.setProgress(5);
                            break;
                        case 36:
                            sb.setProgress(15);
                            break;
                        case 64:
                            sb.setProgress(25);
                            break;
                        case 100:
                            sb.setProgress(35);
                            break;
                        case 144:
                            sb.setProgress(45);
                            break;
                        case 196:
                            sb.setProgress(55);
                            break;
                        case 256:
                            sb.setProgress(65);
                            break;
                    }
                    sb.setOnSeekBarChangeListener(new PieceCountListener(PopupManager.this, txtPieces, context));
                    Drawable img = null;
                    Button btEstilo = (Button) settingsView.findViewById(R.id.estilo_pieza);
                    btEstilo.setBackgroundDrawable(shape);
                    // Style 0 is sized through setDrawableBounds; for example, a height of 1000
                    // passes 90 as the last argument.
                    if (tmpStyle == 0) {
                        img = ContextCompat.getDrawable(context, R.drawable.estilo0);
                        MathStringUtils.setDrawableBounds(height, 7, 100, img, 0, 0, (height * 9) / 100);
                    } else {
                        // Styles 1 to 3 pick their own drawable, and any other nonzero value,
                        // including a negative one, falls through to estilo4.
                        img = ContextCompat.getDrawable(context, tmpStyle == 1 ? R.drawable.estilo1
                                : tmpStyle == 2 ? R.drawable.estilo2
                                : tmpStyle == 3 ? R.drawable.estilo3 : R.drawable.estilo4);
                        // The other styles get a square icon 7% of the height, e.g. 70 by 70 for a
                        // height of 1000.
                        int iconSize = (height * 7) / 100;
                        img.setBounds(0, 0, iconSize, iconSize);
                    }
                    // setCompoundDrawables does not size the drawable itself, which is why the
                    // bounds are set first. The icon sits in the right-hand slot.
                    btEstilo.setCompoundDrawables(null, null, img, null);
                    btEstilo.setSoundEffectsEnabled(false);
                    btEstilo.setOnClickListener(new PieceStyleClickListener2(PopupManager.this, menuPrefs, height, btEstilo, context));
                    adjustSetting = menuPrefs.getInt("num_ajuste", 0);
                    Button btAjuste = (Button) settingsView.findViewById(R.id.ajuste);
                    btAjuste.setBackgroundDrawable(shape);
                    // Both check drawables are shared by the adjust and order buttons and are
                    // sized once here, as a 7% square.
                    Drawable checkOff = ContextCompat.getDrawable(context, R.drawable.btn_check_off);
                    Drawable checkOn = ContextCompat.getDrawable(context, R.drawable.btn_check_on);
                    int checkSize = (height * 7) / 100;
                    checkOff.setBounds(0, 0, checkSize, checkSize);
                    checkOn.setBounds(0, 0, checkSize, checkSize);
                    // 0 shows the unchecked box and any other value shows the checked one.
                    if (adjustSetting == 0) {
                        btAjuste.setCompoundDrawables(null, null, checkOff, null);
                    } else {
                        btAjuste.setCompoundDrawables(null, null, checkOn, null);
                    }
                    btAjuste.setSoundEffectsEnabled(false);
                    btAjuste.setOnClickListener(new ToggleDrawableClickListener(PopupManager.this, btAjuste, checkOn, checkOff, context));
                    // Loaded here with default 1. This same field decides, at dismissal, whether
                    // the finish popup triggers onBackPressed.
                    orderSetting = menuPrefs.getInt("num_ordenar", 1);
                    Button btOrdenar = (Button) settingsView.findViewById(R.id.ordenar);
                    btOrdenar.setBackgroundDrawable(shape);
                    if (orderSetting == 0) {
                        btOrdenar.setCompoundDrawables(null, null, checkOff, null);
                    } else {
                        btOrdenar.setCompoundDrawables(null, null, checkOn, null);
                    }
                    btOrdenar.setSoundEffectsEnabled(false);
                    btOrdenar.setOnClickListener(new SortToggleClickListener(PopupManager.this, btOrdenar, checkOn, context, checkOff));
                    Button btAceptar = (Button) settingsView.findViewById(R.id.aceptar);
                    btAceptar.setBackgroundDrawable(shape);
                    btAceptar.setSoundEffectsEnabled(false);
                    btAceptar.setOnClickListener(new ResetGameClickListener(PopupManager.this, settingsWindow, context));
                    settingsWindow.setFocusable(true);
                    settingsWindow.getContentView().setFocusableInTouchMode(true);
                    // NO_GRAVITY with a 0, 0 offset places the window at the top-left.
                    settingsWindow.showAtLocation(settingsView, Gravity.NO_GRAVITY, 0, 0);
                    settingsWindow.getContentView().setOnKeyListener(new PopupKeyDismissListener2(PopupManager.this, settingsWindow));
                    // Returning true consumes the menu press so nothing else handles it.
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Dismissing here runs the dismiss listener, which posts onBackPressed after
                    // 500 ms unless orderSetting is 2. The method then returns false.
                    finishPopup.dismiss();
                }
                return false;
            }
        });
    }

    /**
     * Slides layout left by its full width over 500 ms. fillAfter keeps it at the end position,
     * then settingsPopup is dismissed after the same 500 ms, so the popup closes once the slide
     * has finished. For example, a width of 720 moves it from 0 to -720.
     */
    public void slideOutAndDismiss(int layoutWidth) {

        TranslateAnimation anim = new TranslateAnimation(0.0f, (float) (-layoutWidth), 0.0f, 0.0f);
        anim.setDuration(500);
        anim.setFillAfter(true);
        layout.startAnimation(anim);
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                settingsPopup.dismiss();
            }
        }, 500);
    }

    /**
     * Writes one int into "MisPreferencias", the file the settings menu reads. Saving "num_piezas"
     * here is what the next menu opening shows. commit writes synchronously on the calling thread,
     * and its boolean result is ignored.
     */
    public void savePreference(Context context, String name, int val) {
        SharedPreferences prefs = context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(name, val);
        editor.commit();
    }
}
