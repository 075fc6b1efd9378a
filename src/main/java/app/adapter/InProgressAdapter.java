/*
 * Lists in-progress puzzles in item_row_inprogress rows, each with a Glide-loaded image and its
 * progress shown as a percentage. Tapping the image hands the row to InProgressClickListener,
 * which reopens that puzzle.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.app.romxjigsawgalaxy.R;

import app.puzzle.PuzzleViewHolder;

import app.puzzle.game.model.InProgressPuzzle;
import com.bumptech.glide.Glide;

public class InProgressAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    public Context context;
    public java.util.ArrayList<InProgressPuzzle> items;

    public InProgressAdapter(Context context, java.util.ArrayList<InProgressPuzzle> items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_row_inprogress, parent, false);
        return new PuzzleViewHolder(v);
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int i) {
    	PuzzleViewHolder holder = (PuzzleViewHolder) viewHolder;
        Glide.with(context).load(this.items.get(i).imageLink).placeholder(R.drawable.puzzle_svgrepo_com).into(holder.image);
        // progress is concatenated with "%", so a progress of 40 shows as "40%". No rounding or
        // range check happens here.
        holder.percentText.setText(this.items.get(i).progress + "%");
        // The listener is attached to the image rather than the whole row, so only image taps
        // reopen the puzzle.
        holder.image.setOnClickListener(new InProgressClickListener(InProgressAdapter.this, holder));
    }

    @Override
    public int getItemCount() {
        // One row per list entry; an empty list shows nothing.
        return this.items.size();
    }
}
