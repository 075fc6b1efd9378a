/*
 * Handles a tap on a collection card. It publishes the chosen collection into static fields of
 * CollectionFragment and LockedCollectionsFragment, then replaces a fragment in a container chosen
 * by the adapter's status. An empty status targets nav_host_container and "category" targets
 * nav_host_container_category, both with CollectionFragment. "locked" targets
 * storeFragStoreTab_FL_Id and any other value targets storeFragUnlockedCollectionTab_FL_Id, both
 * with PuzzleFromStoreFragment. None of these swaps is added to the back stack.
 */
package app.adapter;

import android.content.Intent;

import com.app.romxjigsawgalaxy.PuzzleFromStoreCollection;
import com.app.romxjigsawgalaxy.R;
import com.app.romxjigsawgalaxy.ShowPuzzleFromCollection;

import androidx.fragment.app.FragmentTransaction;

import app.puzzle.CollectionViewHolder;
import app.puzzle.fragments.CollectionFragment;
import app.puzzle.fragments.LockedCollectionsFragment;
import app.puzzle.fragments.PuzzleFromStoreFragment;

public class CollectionItemClickListener implements android.view.View.OnClickListener {
    public final CollectionViewHolder holder;
    public final CollectionAdapter adapter;

    public CollectionItemClickListener(CollectionAdapter adapter, CollectionViewHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(android.view.View view) {
        Intent collectionIntent = new Intent(adapter.context, ShowPuzzleFromCollection.class);
        Intent storeIntent = new Intent(adapter.context, PuzzleFromStoreCollection.class);
        // The collection name is read from the bound TextView rather than from the item list.
        collectionIntent.putExtra("collection_key", holder.collectionName.getText().toString());
        CollectionFragment.selectedCollection = holder.collectionName.getText().toString();
        storeIntent.putExtra("collection_key", holder.collectionName.getText().toString());
        storeIntent.putExtra("collectionImage_key", adapter.items.get(holder.getAdapterPosition()).imageUrl);
        storeIntent.putExtra("collectionStatus_key", adapter.status);
        // status is compared with equals, so a null status throws here. With status "" the hint
        // text becomes the empty string.
        if (adapter.status.equals("")) {
            LockedCollectionsFragment.hintText = adapter.status;
            // The item's imageUrl goes into subtitleText and its name into titleText, while the
            // status itself becomes hintText.
            LockedCollectionsFragment.subtitleText = adapter.items.get(holder.getAdapterPosition()).imageUrl;
            LockedCollectionsFragment.titleText = adapter.items.get(holder.getAdapterPosition()).name;
            FragmentTransaction transaction = adapter.fragmentManager.beginTransaction();
            transaction.replace(R.id.nav_host_container, new CollectionFragment(), null);
            // No back stack entry is added, so popping the stack does not restore the replaced
            // fragment.
            transaction.commit();
        } else if (adapter.status.equals("category")) {
            LockedCollectionsFragment.hintText = adapter.status;
            LockedCollectionsFragment.subtitleText = adapter.items.get(holder.getAdapterPosition()).imageUrl;
            LockedCollectionsFragment.titleText = adapter.items.get(holder.getAdapterPosition()).name;
            FragmentTransaction transaction = adapter.fragmentManager.beginTransaction();
            transaction.replace(R.id.nav_host_container_category, new CollectionFragment(), null);
            transaction.commit();
        } else {
            LockedCollectionsFragment.subtitleText = adapter.items.get(holder.getAdapterPosition()).imageUrl;
            LockedCollectionsFragment.hintText = adapter.status;
            LockedCollectionsFragment.titleText = adapter.items.get(holder.getAdapterPosition()).name;
            if (adapter.status.equals("locked")) {
                FragmentTransaction transaction = adapter.fragmentManager.beginTransaction();
                transaction.replace(R.id.storeFragStoreTab_FL_Id, new PuzzleFromStoreFragment(), null);
                transaction.commit();
            } else {
                // Any remaining status value uses the unlocked-collection tab container.
                FragmentTransaction transaction = adapter.fragmentManager.beginTransaction();
                transaction.replace(R.id.storeFragUnlockedCollectionTab_FL_Id, new PuzzleFromStoreFragment(), null);
                transaction.commit();
            }
        }
    }
}
