/*
 * Feeds an image slider with one slide per ImageItem. Each slide inflates slider_item, and Glide
 * loads the item's path into its myimage view. The adapter keeps the list it is given, not a copy.
 */
package app.puzzle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.romxjigsawgalaxy.R;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.SliderViewAdapter;

public class ThumbnailAdapter extends SliderViewAdapter<ThumbnailAdapter.ThumbnailHolder> {
    public final List<ImageItem> items;

    public ThumbnailAdapter(ArrayList<ImageItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // The slide count follows the list size, so an empty list gives a slider with no slides.
        return items.size();
    }

    @Override
    public ThumbnailHolder onCreateViewHolder(ViewGroup parent) {
        // Inflating with attachToRoot false lets the slider attach the view itself while still
        // using the parent's layout parameters.
        return new ThumbnailHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ThumbnailHolder holder, int position) {
        // Glide is scoped to the item view's context, and position indexes directly into items.
        Glide.with(holder.itemView.getContext()).load(items.get(position).path).into(holder.image);
    }

    /**
     * The holder finds the image view once when it is created, so binding does no view lookup.
     */
    public static class ThumbnailHolder extends SliderViewAdapter.ViewHolder {
        public ImageView image;
        public View itemView;

        public ThumbnailHolder(View v) {
            super(v);
            image = v.findViewById(R.id.myimage);
            itemView = v;
        }
    }
}
