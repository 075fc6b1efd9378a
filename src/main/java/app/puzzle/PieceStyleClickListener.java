/*
 * Click handler that cycles the stored piece style through 0, 1, 2, 3, 4 and back to 0. On each
 * click it shows the next style's drawable in the given ImageView and saves the new number through
 * HomeActivity.saveIntPreference.
 */
package app.puzzle;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.app.romxjigsawgalaxy.HomeActivity;
import com.app.romxjigsawgalaxy.R;

import app.util.MathStringUtils;

public class PieceStyleClickListener implements View.OnClickListener {
    public final HomeActivity activity;
	public final SharedPreferences preferences;
	public final Context context;
    public final int pieceSize;
    public final ImageView imageView;
    
    public PieceStyleClickListener(HomeActivity activity, SharedPreferences preferences, Context context, int pieceSize, ImageView imageView) {
        this.activity = activity;
		this.preferences = preferences;
		this.context = context;
		this.pieceSize = pieceSize;
		this.imageView = imageView;
    }

	@Override
	public void onClick(View view) {
		// A missing value reads as 0. A stored 2 shows estilo3 and saves 3, while 4 or any unknown
		// value shows estilo0 and saves 0.
		int num_estilo = preferences.getInt("estilo_pieza", 0);
		int nuevo_estilo=0;
		Drawable draw;
		if (num_estilo == 0) {
			draw = ContextCompat.getDrawable(context, R.drawable.estilo1);
			// Only the last argument differs between styles: 7% of pieceSize here and 9% for
			// estilo0, e.g. 7 or 9 for a 100 px piece.
			MathStringUtils.setDrawableBounds( pieceSize, 7, 100, draw, 0, 0, pieceSize * 7 / 100);
			nuevo_estilo = 1;
		} else if (num_estilo == 1) {
			draw = ContextCompat.getDrawable(context, R.drawable.estilo2);
			MathStringUtils.setDrawableBounds( pieceSize, 7, 100, draw, 0, 0, pieceSize * 7 / 100);
			nuevo_estilo = 2;
		} else if (num_estilo == 2) {
			draw = ContextCompat.getDrawable(context, R.drawable.estilo3);
			MathStringUtils.setDrawableBounds( pieceSize, 7, 100, draw, 0, 0, pieceSize * 7 / 100);
			nuevo_estilo = 3;
		} else if (num_estilo == 3) {
			draw = ContextCompat.getDrawable(context, R.drawable.estilo4);
			MathStringUtils.setDrawableBounds( pieceSize, 7, 100, draw, 0, 0, pieceSize * 7 / 100);
			nuevo_estilo = 4;
		} else {
			draw = ContextCompat.getDrawable(context, R.drawable.estilo0);
			MathStringUtils.setDrawableBounds( pieceSize, 7, 100, draw, 0, 0, pieceSize * 9 / 100);
		}
		imageView.setImageDrawable(draw);
		// The new number is saved on every click, so the next click continues the cycle from it.
		activity.saveIntPreference(context, "estilo_pieza", nuevo_estilo);	
	}
	 
}
