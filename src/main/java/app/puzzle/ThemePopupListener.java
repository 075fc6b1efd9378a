package app.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.app.romxjigsawgalaxy.R;

/**
 * OnClickListener that inflates background_theam_popup into a PopupWindow with a close button,
 * a colour picker and the claro/oscuro/defecto buttons, then dismisses the host popup.
 */
public class ThemePopupListener implements View.OnClickListener {

    public final SliceSettingsPopup host;
    public final int screenWidth;
    public final int screenHeight;

    public ThemePopupListener(SliceSettingsPopup host, int screenWidth, int screenHeight) {
        this.host = host;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    @Override
    public void onClick(View v) {
        // sliceSize holds the saved colour position here. A value of 0 selects fondo_claro for the
        // claro button below; anything else selects fondo_claro_p_2.
        host.sliceSize = host.prefs.getInt("posicion_color", 0);

        LayoutInflater inflater = (LayoutInflater) SliceSettingsPopup.appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View colorView = inflater.inflate(R.layout.background_theam_popup, null);
        final PopupWindow colorPopup = new PopupWindow(colorView, host.popupWidth, host.popupHeight);
        colorPopup.setAnimationStyle(R.style.animationName);
        RelativeLayout rl_color = (RelativeLayout) colorView.findViewById(R.id.layoutColores);
        LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rl_color.setLayoutParams(params1);
        // Sizes are integer percentages of the popup. For example, popupHeight 1000 gives a 70 px
        // square close button.
        int colorPickerSize = host.popupHeight * 7 / 100;
        LayoutParams params3 = new LayoutParams(colorPickerSize, colorPickerSize);
        // The same rule is used for every child below.
        params3.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        params3.topMargin = host.popupWidth * 2 / 100;
        Button closeButton = (Button) colorView.findViewById(R.id.cerrar);
        closeButton.setLayoutParams(params3);
        closeButton.setSoundEffectsEnabled(false);
        closeButton.setOnClickListener(new PopupDismissListener(host, colorPopup));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        params.topMargin = host.popupHeight * 9 / 100;
        Bitmap bm = BitmapFactory.decodeResource(SliceSettingsPopup.appContext.getResources(), R.drawable.colores);
        // The colour strip is 14% wide and 65% tall. For example, popupWidth 600 and popupHeight
        // 1000 give 84 by 650.
        final Bitmap newBm = Bitmap.createScaledBitmap(bm, host.popupWidth * 14 / 100, host.popupHeight * 65 / 100, true);
        ImageView iv = new ImageView(SliceSettingsPopup.appContext);
        iv.setLayoutParams(params);
        iv.setImageBitmap(newBm);
        iv.setScaleType(ScaleType.FIT_XY);
        rl_color.addView(iv);
        // Only the source bitmap is recycled; newBm stays alive because the image view shows it
        // and the touch listener receives it.
        if (bm != null) {
            bm.recycle();
        }

        iv.setOnTouchListener(new ColorPickTouchListener(host, newBm));
        ImageView closeImage = (ImageView) colorView.findViewById(R.id.imageView1);
        closeImage.setSoundEffectsEnabled(false);
        closeImage.setOnClickListener(new DismissPopupClickListener(host, colorPopup));

        // The three buttons are 14% by 7% each and stack at 74% (oscuro), 81% (defecto) and 88%
        // (claro) of popup height.
        LayoutParams paramsClaroOscuro = new LayoutParams(host.popupWidth * 14 / 100, host.popupHeight * 7 / 100);
        paramsClaroOscuro.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        paramsClaroOscuro.topMargin = host.popupHeight * 88 / 100;

        Button btnClaro = (Button) colorView.findViewById(R.id.claro);
        btnClaro.setBackgroundResource(host.sliceSize == 0
                ? R.drawable.fondo_claro
                : R.drawable.fondo_claro_p_2);

        btnClaro.setLayoutParams(paramsClaroOscuro);
        btnClaro.setSoundEffectsEnabled(false);
        btnClaro.setOnClickListener(new BackgroundColorToggleListener(host, btnClaro));

        LayoutParams paramsClaroOscuro2 = new LayoutParams(host.popupWidth * 14 / 100, host.popupHeight * 7 / 100);
        paramsClaroOscuro2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        paramsClaroOscuro2.topMargin = host.popupHeight * 74 / 100;

        Button btnOscuro = (Button) colorView.findViewById(R.id.oscuro);
        btnOscuro.setLayoutParams(paramsClaroOscuro2);
        btnOscuro.setSoundEffectsEnabled(false);
        btnOscuro.setOnClickListener(new DarkColorClickListener(host));

        LayoutParams paramsClaroOscuro3 = new LayoutParams(host.popupWidth * 14 / 100, host.popupHeight * 7 / 100);
        paramsClaroOscuro3.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        paramsClaroOscuro3.topMargin = host.popupHeight * 81 / 100;

        Button btnDefecto = (Button) colorView.findViewById(R.id.defecto);
        btnDefecto.setLayoutParams(paramsClaroOscuro3);
        btnDefecto.setSoundEffectsEnabled(false);
        btnDefecto.setOnClickListener(new TransparentColorClickListener(host));

        // The content view must be focusable in touch mode for the key listener set below to
        // receive key events.
        colorPopup.setFocusable(true);
        colorPopup.getContentView().setFocusableInTouchMode(true);
        // The popup is shifted up by 8% of popup height.
        colorPopup.showAtLocation(colorView, Gravity.CENTER_HORIZONTAL, 0, -host.popupHeight * 8 / 100);

        colorPopup.getContentView().setOnKeyListener(new KeyDismissOptionsListener(host, colorPopup));
        // The host popup is dismissed only after the colour popup is shown.
        host.popupWindow.dismiss();
    }
}
