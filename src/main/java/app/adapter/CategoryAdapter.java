/*
 * Binds a list of Category items to rows inflated from category_item_row. Each row shows the
 * item's name and a Glide-loaded image, and its card gets a CategoryClickListener. That listener
 * reads this adapter's public context, items and fragmentManager to choose where to navigate.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.app.romxjigsawgalaxy.R;

import app.puzzle.CategoryViewHolder;
import app.puzzle.game.model.Category;

import java.util.ArrayList;
import com.bumptech.glide.Glide;

public class CategoryAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    public Context context;
    public ArrayList<Category> items;
    public androidx.fragment.app.FragmentManager fragmentManager;

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int i) {
        android.view.View v = LayoutInflater.from(context).inflate(R.layout.category_item_row, parent, false);
        return new CategoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int i) {
    	CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        // Glide loads asynchronously into the holder's image view; centerCrop fills the view and
        // trims whatever overflows it.
        Glide.with(context).load(this.items.get(i).imageUrl).centerCrop().into(holder.categoryImage);
        holder.categoryName.setText(this.items.get(i).name);
        // A new listener is made on every bind. It reads the row's position at click time rather
        // than i, so it follows rows that have moved since binding.
        holder.categoryCard.setOnClickListener(new CategoryClickListener(CategoryAdapter.this, holder));
    }

    @Override
    public int getItemCount() {
        // The row count follows the list directly. The list is kept by reference, so changes to it
        // appear only after a notify call.
        return this.items.size();
    }

    public CategoryAdapter(Context context, ArrayList<Category> items, androidx.fragment.app.FragmentManager fragmentManager) {
        super();
        this.context = context;
        this.items = items;
        this.fragmentManager = fragmentManager;
    }
}
