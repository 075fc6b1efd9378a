/*
 * Binds CollectionItem entries to rows inflated from collection_item_row, showing each name and a
 * Glide-loaded logo. Each card is wired to a CollectionItemClickListener. The status string
 * decides where that listener navigates, and fragmentManager is what it uses for the swap; the
 * listener reads both public fields directly.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.app.romxjigsawgalaxy.R;

import app.puzzle.CollectionViewHolder;
import app.puzzle.game.model.CollectionItem;

import java.util.ArrayList;
import com.bumptech.glide.Glide;

public class CollectionAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {

    public Context context;
    public ArrayList<CollectionItem> items;
    public String status;
    public androidx.fragment.app.FragmentManager fragmentManager;

    /**
     * fragmentManager stays null with this constructor. The click listener calls beginTransaction
     * on it on every path, so it must be assigned before a card is tapped.
     */
    public CollectionAdapter(Context context, ArrayList<CollectionItem> items, String status) {
        super();
        this.context = context;
        this.items = items;
        this.status = status;
    }

    /**
     * Full form used where taps must swap fragments; status must be non-null, because the listener
     * calls equals on it.
     */
    public CollectionAdapter(Context context, ArrayList<CollectionItem> items, String status, androidx.fragment.app.FragmentManager fragmentManager) {
        super();
        this.context = context;
        this.items = items;
        this.status = status;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.collection_item_row, parent, false);
        return new CollectionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int i) {
    	CollectionViewHolder holder = (CollectionViewHolder) viewHolder;
        holder.collectionName.setText(this.items.get(i).name);
        // No placeholder is set, so the logo stays empty until Glide finishes loading.
        Glide.with(context).load(this.items.get(i).imageUrl).into(holder.collectionLogo);
        // A listener is created per bind; it resolves the item by adapter position when the click
        // happens.
        holder.collectionCard.setOnClickListener(new CollectionItemClickListener(CollectionAdapter.this, holder));
    }

    @Override
    public int getItemCount() {
        // Item count mirrors the shared list, which the caller still owns.
        return this.items.size();
    }
}
