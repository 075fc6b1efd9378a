/*
 * Holds the name, card and logo views of one collection row. They are looked up once per holder so
 * an adapter can fill them on each bind.
 */
package app.puzzle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.romxjigsawgalaxy.R;

public class CollectionViewHolder extends RecyclerView.ViewHolder {
    public TextView collectionName;
    public CardView collectionCard;
    public ImageView collectionLogo;

    /**
     * If an id is missing from the inflated layout, its field is left null.
     */
    public CollectionViewHolder(View itemView) {
        super(itemView);
        collectionName = itemView.findViewById(R.id.collectionName_TV_Id);
        collectionCard = itemView.findViewById(R.id.collectionSelect_Cv_Id);
        collectionLogo = itemView.findViewById(R.id.collectionLogo_IV_Id);
    }
}
