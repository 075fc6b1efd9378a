/*
 * Holds the image view and percentage text view of one list row, looked up once when the holder is
 * built so later binding can reuse them.
 */
package app.puzzle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.romxjigsawgalaxy.R;

public class PuzzleViewHolder extends RecyclerView.ViewHolder {

	public ImageView image;
	public TextView percentText;

	public PuzzleViewHolder(View itemView) {
		super(itemView);
		image = (ImageView) itemView.findViewById(R.id.iv_image);
		percentText = (TextView) itemView.findViewById(R.id._percent);
	}
}
