/*
 * Forwards a tap on an ImagesAdapterRight row to that adapter's callback, with a null bitmap and
 * the row's position at click time.
 */
package app.adapter;

import com.app.romxjigsawgalaxy.Adp.ImagesAdapterRight;

public final class ImagesRightClickListener implements android.view.View.OnClickListener {
    public final ImagesAdapterRight adapter;
    public final ImagesAdapterRight.ViewHolder holder;

    public ImagesRightClickListener(ImagesAdapterRight adapter, ImagesAdapterRight.ViewHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Only the position is meaningful here; the callback must handle the null bitmap.
        adapter.callback.onBitmapReady(null, holder.getAdapterPosition());
    }
}
