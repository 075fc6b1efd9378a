package app.puzzle;

import android.view.View;
import android.widget.ImageView;

import com.app.romxjigsawgalaxy.R;

import java.util.ArrayList;
import java.util.List;

public class ThumbnailAdapter extends h.h.a.g_2<ThumbnailAdapter.ThumbnailHolder> {
    public final List<ImageItem> items;

    public ThumbnailAdapter(ArrayList<ImageItem> items) {
        this.items = items;
    }

    @Override
    public int c() {
        return items.size();
    }

    public static class ThumbnailHolder extends h.h.a.g_2.a {
        public ImageView image;
        public View itemView;

        public ThumbnailHolder(View v) {
            super(v);
            image = v.findViewById(R.id.myimage);
            itemView = v;
        }
    }
}
