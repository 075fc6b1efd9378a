/*
 * Turns slider progress into one of seven piece counts, from 16 to 256, shown in a label. The
 * count is written to the shared PopupManager on every change and saved under "num_piezas" only
 * when the drag ends.
 */
package app.puzzle;

import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

public class PieceCountListener implements SeekBar.OnSeekBarChangeListener {

    public final PopupManager settings;
    public final TextView label;
    public final Context context;

    public PieceCountListener(PopupManager settings, TextView label, Context context) {
        this.settings = settings;
        this.label = label;
        this.context = context;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every non-negative progress falls in one of the bands below, so this raw value survives
        // only for a negative progress.
        settings.pieceCount = progress;

        // map progress ranges to piece counts
        if ((progress >= 0) && (progress < 10)) {
            settings.pieceCount = 16;
        } else if ((progress > 9) && (progress < 20)) {
            settings.pieceCount = 36;
        } else if ((progress > 19) && (progress < 30)) {
            settings.pieceCount = 64;
        } else if ((progress > 29) && (progress < 40)) {
            settings.pieceCount = 100;
        } else if ((progress > 39) && (progress < 50)) {
            settings.pieceCount = 144;
        } else if ((progress > 49) && (progress < 60)) {
            settings.pieceCount = 196;
        } else if (progress > 59) {
            settings.pieceCount = 256;
        }

        label.setText(String.valueOf(settings.pieceCount));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // no-op
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Saving once when the touch ends avoids a preference write on every tick of the drag.
        settings.savePreference(context, "num_piezas", settings.pieceCount);
    }
}
