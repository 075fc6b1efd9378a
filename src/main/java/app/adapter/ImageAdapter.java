/*
 * Shows PuzzleImageItem images in collection_image_item_row rows, each loaded by Glide with a
 * puzzle placeholder. A tap opens an unlock dialog through UnlockDialogListener, but only while
 * the public status field equals "true".
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.app.romxjigsawgalaxy.R;

import app.puzzle.CollectionViewHolder2;
import app.puzzle.game.model.PuzzleImageItem;

import java.util.ArrayList;
import com.bumptech.glide.Glide;

public class ImageAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    public Context context;
    public ArrayList<PuzzleImageItem> items;
    public String status;

    public ImageAdapter(Context context, ArrayList<PuzzleImageItem> items) {
        super();
        // status starts as the empty string, so no tap listener is attached until a caller sets it
        // to "true" before rows bind.
        this.status = "";
        this.context = context;
        this.items = items;
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.collection_image_item_row, parent, false);
        return new CollectionViewHolder2(v);
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int i) {
    	CollectionViewHolder2 holder = (CollectionViewHolder2) viewHolder;
        // The placeholder drawable shows until the image load completes.
        Glide.with(context).load(this.items.get(i).image).placeholder(R.drawable.puzzle_svgrepo_com).into(holder.image);
        // Rows bound while status is any other value get no new listener, and none is cleared
        // either. A recycled view keeps whatever listener it had before.
        if (this.status.equals("true")) {
            holder.image.setOnClickListener(new UnlockDialogListener(ImageAdapter.this, holder));
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
