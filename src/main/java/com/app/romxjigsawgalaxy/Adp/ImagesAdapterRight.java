/*
 * Binds a list of PuzzleItem2 to image tiles. Each bind loads the item's imageLink with Glide into
 * the holder's ImageView, showing a placeholder drawable until the image arrives. It also attaches
 * an ImagesRightClickListener that is given this adapter and the holder. A status string can be
 * supplied through the four-argument constructor.
 */
package com.app.romxjigsawgalaxy.Adp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.romxjigsawgalaxy.R;

import app.adapter.BitmapCallback;
import app.adapter.ImagesRightClickListener;
import app.puzzle.model.PuzzleItem2;

import java.util.List;
import com.bumptech.glide.Glide;

/**
 * Grid of puzzle pictures loaded from their links; a tap hands the position to the callback.
 */
public class ImagesAdapterRight extends RecyclerView.Adapter<ImagesAdapterRight.ViewHolder> {
    public final Context context;
    public final List<PuzzleItem2> items;
    public final BitmapCallback callback;
    /**
     * Stays empty unless the four-argument constructor sets it; this class itself does not branch
     * on it.
     */
    public String status = "";

    public ImagesAdapterRight(Context context, List<PuzzleItem2> items, BitmapCallback callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
    }

    public ImagesAdapterRight(String status, Context context, List<PuzzleItem2> items, BitmapCallback callback) {
        this(context, items, callback);
        this.status = status;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image_right, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Recycled holders are loaded again on each bind, and a new Glide load into the same
        // ImageView replaces the earlier request for that view.
        Glide.with(context).load(items.get(position).imageLink).placeholder(R.drawable.puzzle_svgrepo_com).into(holder.image);
        holder.image.setOnClickListener(new ImagesRightClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        // There is no extra tile here: the count equals the size of the item list.
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageRight);
        }
    }
}
