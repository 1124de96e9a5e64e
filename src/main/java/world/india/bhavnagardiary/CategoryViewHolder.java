/*
 * Holds the three widgets of one category row plus the adapter that created it, and is attached to
 * the row as its tag.
 */
package world.india.bhavnagardiary;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * A wrapper class for item widget (rows in listview).
 * 
 */
class CategoryViewHolder {
    public TextView categoryName;
    public TextView categoryCounter;
    public ImageView categoryImage;
    final CategoryAdapter adapter;

    CategoryViewHolder(CategoryAdapter adapter) {
        this.adapter = adapter;
    }

}
