/*
 * Shows one tile per entry of names, plus a trailing photo tile, because getItemCount adds one.
 * For a name entry, onBindViewHolder looks up the drawable of that name through getIdentifier and
 * passes taps to ImagesClickListener with this adapter and the holder. The extra last position
 * shows the foto drawable and asks the activity to populate local photos.
 */
package com.app.romxjigsawgalaxy.Adp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.romxjigsawgalaxy.ImageSelectionActivity;
import com.app.romxjigsawgalaxy.R;

import app.adapter.BitmapCallback;
import app.adapter.ImagesClickListener;

import java.util.List;

/**
 * Left list of the image selection screen: one tile per built-in category, shown from the drawable
 * of the same name, and a last tile that opens the player's own photos.
 */
public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.ViewHolder> {
    public final ImageSelectionActivity activity;
    public final List<String> names;
    public final BitmapCallback callback;

    public ImagesAdapter(ImageSelectionActivity activity, List<String> names, BitmapCallback callback) {
        this.activity = activity;
        this.names = names;
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_image_left, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position names.size() exists only because of the extra count. With three names,
        // positions 0 to 2 are categories and position 3 is the photo tile.
        if (position == names.size()) {
            holder.image.setImageResource(R.drawable.foto);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.populateLocalPhotos();
                }
            });
            return;
        }
        holder.image.setImageResource(activity.getResources().getIdentifier(names.get(position), "drawable", activity.getPackageName()));
        // Both branches set a listener, so a recycled holder never keeps the click action of the
        // tile it showed before.
        holder.image.setOnClickListener(new ImagesClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return names.size() + 1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageLeft);
        }
    }
}
