/*
 * RecyclerView holder that looks up the iv_imageCollection view once at construction, so binding
 * code can use the image field directly.
 */
package app.puzzle;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.romxjigsawgalaxy.R;

public class CollectionViewHolder2 extends RecyclerView.ViewHolder {

    public ImageView image;

    public CollectionViewHolder2(View itemView) {
        super(itemView);
        image = (ImageView) itemView.findViewById(R.id.iv_imageCollection);
    }
}
