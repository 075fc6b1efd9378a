/*
 * Holds the image, title and card views of one category row. They are looked up once when the
 * holder is built, so an adapter can rebind them without searching again.
 */
package app.puzzle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.romxjigsawgalaxy.R;

public class CategoryViewHolder extends RecyclerView.ViewHolder {

    public TextView categoryName;
    public CardView categoryCard;
    public ImageView categoryImage;

    /**
     * If an id is not in the inflated layout, its field stays null.
     */
    public CategoryViewHolder(View itemView) {
        super(itemView);
        categoryImage = itemView.findViewById(R.id.iv_imageCategory);
        categoryName = itemView.findViewById(R.id.tv_category);
        categoryCard = itemView.findViewById(R.id.selectCategory_CV_Id);
    }
}
