/*
 * Builds the background colour popup on demand: it reads the saved posicion_color into
 * host.sliceSize, inflates the layout into a PopupWindow the size of the host popup, places every
 * child by percentages of that size, wires each control to a listener sharing the host and, for
 * close controls, this popup, then shows it and closes the host's popup. All geometry comes from
 * host.popupWidth and host.popupHeight, so those must be set before a click.
 */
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
        // sliceSize here holds the stored colour position; the claro button below checks it to
        // choose between its two backgrounds.
        host.sliceSize = host.prefs.getInt("posicion_color", 0);

        LayoutInflater inflater = (LayoutInflater) SliceSettingsPopup.appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View colorView = inflater.inflate(R.layout.background_theam_popup, null);
        final PopupWindow colorPopup = new PopupWindow(colorView, host.popupWidth, host.popupHeight);
        colorPopup.setAnimationStyle(R.style.animationName);
        RelativeLayout colorLayout = (RelativeLayout) colorView.findViewById(R.id.layoutColores);
        LayoutParams colorLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        colorLayout.setLayoutParams(colorLayoutParams);
        // Close button side is 7 percent of popup height; for a 1000 by 1500 popup it is 105 px
        // square, with a 20 px top margin from 2 percent of the width.
        int closeButtonSize = host.popupHeight * 7 / 100;
        LayoutParams closeParams = new LayoutParams(closeButtonSize, closeButtonSize);
        // The same rule is used for every child below.
        closeParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        closeParams.topMargin = host.popupWidth * 2 / 100;
        Button closeButton = (Button) colorView.findViewById(R.id.cerrar);
        closeButton.setLayoutParams(closeParams);
        closeButton.setSoundEffectsEnabled(false);
        closeButton.setOnClickListener(new PopupDismissListener(host, colorPopup));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // The colour strip starts at 9 percent of height and is 65 percent tall, so it ends at 74
        // percent, where the oscuro button begins; for a 1500 px popup that is 135 to 1110 px.
        params.topMargin = host.popupHeight * 9 / 100;
        Bitmap colorsBitmap = BitmapFactory.decodeResource(SliceSettingsPopup.appContext.getResources(), R.drawable.colores);
        // Its 14 percent width matches the three buttons below, so strip and buttons form one
        // centred column, 140 px wide on a 1000 px popup.
        final Bitmap scaledColors = Bitmap.createScaledBitmap(colorsBitmap, host.popupWidth * 14 / 100, host.popupHeight * 65 / 100, true);
        ImageView colorStrip = new ImageView(SliceSettingsPopup.appContext);
        colorStrip.setLayoutParams(params);
        colorStrip.setImageBitmap(scaledColors);
        colorStrip.setScaleType(ScaleType.FIT_XY);
        colorLayout.addView(colorStrip);
        // Only the source bitmap is recycled; scaledColors stays alive because the image view shows it
        // and the touch listener receives it.
        if (colorsBitmap != null) {
            colorsBitmap.recycle();
        }

        // Because the view wraps a bitmap already scaled to its display size, a touch point in the
        // view maps one-to-one to a pixel of scaledColors.
        colorStrip.setOnTouchListener(new ColorPickTouchListener(host, scaledColors));
        ImageView closeImage = (ImageView) colorView.findViewById(R.id.imageView1);
        closeImage.setSoundEffectsEnabled(false);
        closeImage.setOnClickListener(new DismissPopupClickListener(host, colorPopup));

        // Each 7 percent tall button sits at 74, 81 or 88 percent, oscuro then defecto then claro,
        // so they stack edge to edge and end at 95 percent.
        LayoutParams paramsClaroOscuro = new LayoutParams(host.popupWidth * 14 / 100, host.popupHeight * 7 / 100);
        paramsClaroOscuro.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        paramsClaroOscuro.topMargin = host.popupHeight * 88 / 100;

        Button btnClaro = (Button) colorView.findViewById(R.id.claro);
        // A stored position of 0 shows fondo_claro; any other value shows fondo_claro_p_2.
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

        // A focusable popup plus a content view focusable in touch mode let the key listener set
        // below receive key events such as back.
        colorPopup.setFocusable(true);
        colorPopup.getContentView().setFocusableInTouchMode(true);
        // The popup is shifted up by 8% of popup height.
        colorPopup.showAtLocation(colorView, Gravity.CENTER_HORIZONTAL, 0, -host.popupHeight * 8 / 100);

        colorPopup.getContentView().setOnKeyListener(new KeyDismissOptionsListener(host, colorPopup));
        // The host popup is dismissed only after the colour popup is shown and wired, so the
        // replacement appears in its place.
        host.popupWindow.dismiss();
    }
}
