/*
 * Seek bar handler that maps the bar position to a puzzle piece count, stores it on
 * PopupManager.pieceCount and shows it in the label.
 */
package app.puzzle;

import android.widget.SeekBar;
import android.widget.TextView;

public class PieceSizeListener implements SeekBar.OnSeekBarChangeListener {

    public final PopupManager settings;
    public final TextView sizeLabel;

    public PieceSizeListener(PopupManager settings, TextView sizeLabel) {
        this.settings = settings;
        this.sizeLabel = sizeLabel;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The raw progress is written first and stays only when no branch below matches, which
        // happens for a negative progress.
        settings.pieceCount = progress;

        // Each band of ten positions picks the next square count: progress 25 falls in 20 to 29
        // and gives 64, and any progress of 60 or more gives 256.
        if (progress >= 0 && progress < 10) {
            settings.pieceCount = 16;
        } else if (progress > 9 && progress < 20) {
            settings.pieceCount = 36;
        } else if (progress > 19 && progress < 30) {
            settings.pieceCount = 64;
        } else if (progress > 29 && progress < 40) {
            settings.pieceCount = 100;
        } else if (progress > 39 && progress < 50) {
            settings.pieceCount = 144;
        } else if (progress > 49 && progress < 60) {
            settings.pieceCount = 196;
        } else if (progress > 59) {
            settings.pieceCount = 256;
        }

        sizeLabel.setText(String.valueOf(settings.pieceCount));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
