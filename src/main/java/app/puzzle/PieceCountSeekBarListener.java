/*
 * Maps the home seek bar's progress to a piece count in bands of ten. It stores the count on the
 * activity and shows it in the label; HomeDismissListener later commits it.
 */
package app.puzzle;

import android.widget.SeekBar;
import android.widget.TextView;

import com.app.romxjigsawgalaxy.HomeActivity;

public class PieceCountSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final HomeActivity activity;
    public final TextView label;

    public PieceCountSeekBarListener(HomeActivity activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 0–9 gives 16, 10–19 gives 36, and so on, with 60 and above giving 256. For
        // example, progress 25 falls in 20–29 and yields 64. A negative progress matches no branch
        // and keeps the raw value.
        activity.pieceCount = progress;
        if (progress >= 0 && progress < 10)
            activity.pieceCount = 16;
        else if (progress > 9 && progress < 20)
            activity.pieceCount = 36;
        else if (progress > 19 && progress < 30)
            activity.pieceCount = 64;
        else if (progress > 29 && progress < 40)
            activity.pieceCount = 100;
        else if (progress > 39 && progress < 50)
            activity.pieceCount = 144;
        else if (progress > 49 && progress < 60)
            activity.pieceCount = 196;
        else if (progress > 59)
            activity.pieceCount = 256;
        // The label shows the mapped count, not the raw progress.
        label.setText(String.valueOf(activity.pieceCount));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // empty
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // empty
    }
}
