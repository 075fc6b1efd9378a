/*
 * Shows PuzzleItem images in collection_image_item_row rows with a puzzle placeholder. Each image
 * becomes tappable for a coin unlock through UnlockClickListener, but only when a user is signed
 * in and status equals "true". UnlockClickListener reads this adapter's context and items and
 * removes the unlocked item from items.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.app.romxjigsawgalaxy.R;
import com.google.firebase.auth.FirebaseAuth;

import app.puzzle.CollectionViewHolder2;
import app.puzzle.game.model.PuzzleItem;

import java.util.ArrayList;
import com.bumptech.glide.Glide;

public class UnlockableImageAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    public Context context;
    public ArrayList<PuzzleItem> items;
    public String status;

    /**
     * Only status "true" enables unlocking; any other value, such as "false", leaves the images
     * untappable.
     */
    public UnlockableImageAdapter(String status, Context context, ArrayList<PuzzleItem> items, androidx.fragment.app.FragmentManager fragmentManager) {
        super();
        this.context = context;
        this.items = items;
        this.status = status;
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.collection_image_item_row, parent, false);
        return new CollectionViewHolder2(v);
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int i) {
    	CollectionViewHolder2 holder = (CollectionViewHolder2) viewHolder;
        Glide.with(context).load(items.get(i).image).placeholder(R.drawable.puzzle_svgrepo_com).into(holder.image);
        // The sign-in check runs on every bind. With no user, a "Login to Unlock" toast is raised
        // for each row bound, again whenever scrolling binds more rows.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            Toast.makeText(context, "Login to Unlock", Toast.LENGTH_SHORT).show();
        } else if (status.equals("true")) {
            holder.image.setOnClickListener(new UnlockClickListener(UnlockableImageAdapter.this, holder));
        }
    }

    @Override
    public int getItemCount() {
        // Shrinks when UnlockClickListener removes an unlocked item from the shared list.
        return this.items.size();
    }
}
