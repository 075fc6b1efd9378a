/*
 * Reopens an in-progress puzzle by starting SelectDifficulty with the row's image link, piece
 * count, saved list and document id. It also adds previous = "inProgress" to mark where the launch
 * came from.
 */
package app.adapter;

import android.content.Intent;

import com.app.romxjigsawgalaxy.SelectDifficulty;

import app.puzzle.PuzzleViewHolder;

public class InProgressClickListener implements android.view.View.OnClickListener {
    public final InProgressAdapter adapter;
    public final PuzzleViewHolder holder;

    public InProgressClickListener(InProgressAdapter adapter, PuzzleViewHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(android.view.View view) {
        Intent intent = new Intent(adapter.context, SelectDifficulty.class);
        // Each extra re-reads the item by getAdapterPosition at click time. A removed row reports
        // -1, which would make get throw.
        intent.putExtra("imageLink_key", adapter.items.get(holder.getAdapterPosition()).imageLink);
        intent.putExtra("previous", "inProgress");
        intent.putExtra("pieces", adapter.items.get(holder.getAdapterPosition()).pieces);
        intent.putExtra("list", adapter.items.get(holder.getAdapterPosition()).list);
        intent.putExtra("docId", adapter.items.get(holder.getAdapterPosition()).docId);
        // Uses the adapter's context, so that context must be able to start activities.
        adapter.context.startActivity(intent);
    }
}
