/*
 * Forwards a tap on an ImagesAdapter row to that adapter's callback, passing a null bitmap and the
 * row's current position.
 */
package app.adapter;

import com.app.romxjigsawgalaxy.Adp.ImagesAdapter;

public final class ImagesClickListener implements android.view.View.OnClickListener {
    public final ImagesAdapter adapter;
    public final ImagesAdapter.ViewHolder holder;

    public ImagesClickListener(ImagesAdapter adapter, ImagesAdapter.ViewHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(android.view.View view) {
        // The receiver must accept a null bitmap; only the position carries data.
        adapter.callback.onBitmapReady(null, holder.getAdapterPosition());
    }
}
