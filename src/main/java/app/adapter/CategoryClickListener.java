/*
 * Handles a tap on a category card. The category named "Collections" opens the
 * ShowCollectionFromCategory activity. Any other category stores its name in the static
 * CategoriesFragment.cachedText and swaps a new CategoryPuzzlesFragment into the totalCover_FL_Id
 * container.
 */
package app.adapter;

import android.content.Intent;

import com.app.romxjigsawgalaxy.R;

import androidx.fragment.app.FragmentTransaction;

import app.puzzle.CategoryViewHolder;
import app.puzzle.fragments.CategoriesFragment;
import app.puzzle.fragments.CategoryPuzzlesFragment;

public class CategoryClickListener implements android.view.View.OnClickListener {
    public final CategoryViewHolder holder;
    public final CategoryAdapter adapter;

    public CategoryClickListener(CategoryAdapter adapter, CategoryViewHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(android.view.View view) {
        // The name is matched exactly and case-sensitively. getAdapterPosition gives the row's
        // position at the moment of the click.
        if (adapter.items.get(holder.getAdapterPosition()).name.equals("Collections")) {
            adapter.context.startActivity(new Intent(adapter.context, com.app.romxjigsawgalaxy.ShowCollectionFromCategory.class));
        } else {
            // The static field is set before the transaction, and the new fragment is given no
            // arguments.
            CategoriesFragment.cachedText = adapter.items.get(holder.getAdapterPosition()).name;
            FragmentTransaction transaction = adapter.fragmentManager.beginTransaction();
            transaction.replace(R.id.totalCover_FL_Id, new CategoryPuzzlesFragment(), null);
            // The back stack entry lets Back undo the replace and return to the category list.
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }
}
