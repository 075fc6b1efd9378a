/*
 * Turns the raw seek position into one of seven piece counts and shows it. Positions 0–9 give 16,
 * each further ten-wide band steps up through 36, 64, 100, 144 and 196, and 60 or more gives 256.
 * The result goes straight into the activity's public pieceCount field, so the activity reads the
 * snapped count rather than the position.
 */
package app.puzzle;

import android.widget.SeekBar;
import android.widget.TextView;

import com.app.romxjigsawgalaxy.HomeActivity;

/**
 * Listener del SeekBar que redondea el progreso crudo a uno de los tamaños
 * de rejilla válidos ({@code 16, 36, 64, 100, 144, 196, 256}) y lo escribe
 * en el TextView, además de actualizar {@code activity.pieceCount}.
 */
public class GridSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final HomeActivity activity;
    public final TextView label;

    public GridSizeSeekListener(HomeActivity activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The raw progress is stored first and then overwritten in place. For example, progress 27
        // fails the 0–9 test, matches the 20–29 branch and becomes 64.
        activity.pieceCount = progress;
        if (activity.pieceCount < 0 || activity.pieceCount >= 10) {
            if (activity.pieceCount > 9 && activity.pieceCount < 20) {
                activity.pieceCount = 36;
            } else if (activity.pieceCount > 19 && activity.pieceCount < 30) {
                activity.pieceCount = 64;
            } else if (activity.pieceCount > 29 && activity.pieceCount < 40) {
                activity.pieceCount = 100;
            } else if (activity.pieceCount > 39 && activity.pieceCount < 50) {
                activity.pieceCount = 144;
            } else if (activity.pieceCount > 49 && activity.pieceCount < 60) {
                activity.pieceCount = 196;
            } else if (activity.pieceCount > 59) {
                activity.pieceCount = 256;
            }
        } else {
            activity.pieceCount = 16;
        }
        // The label shows the snapped count, so the user sees 64, not 27.
        label.setText(String.valueOf(activity.pieceCount));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // no-op
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // no-op
    }
}
