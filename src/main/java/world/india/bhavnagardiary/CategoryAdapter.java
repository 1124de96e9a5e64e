/*
 * Backs a ListView with CategoryItem rows, showing a filtered list while keeping the full list to
 * refill it. super receives the same filteredItems list, and ArrayAdapter keeps that reference, so
 * getItem and getCount read it directly. filter and removeItem change that list in place and then
 * call notifyDataSetChanged so the view redraws.
 */
package world.india.bhavnagardiary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * An adapter linked with items list in the main activity.
 * (This adapter is used to display custom rows in a listview)
 * 
 */
public class CategoryAdapter extends ArrayAdapter < CategoryItem > {

    Context context;
    List < CategoryItem > filteredItems;
    /**
     * allItems is never changed here; filter always copies from it.
     */
    List < CategoryItem > allItems;

    /**
     * Constructor of this adapter.
     * 
     * @param context
     * The context used to inflate the rows
     * @param resource
     * The row layout resource
     * @param filteredItems
     * All item objects which have been currently filtered
     * @param allItems
     * All available item objects
     */
    public CategoryAdapter(Context context, int resource, List < CategoryItem > filteredItems, List < CategoryItem > allItems) {
        super(context, resource, filteredItems);
        this.context = context;
        this.filteredItems = filteredItems;
        this.allItems = allItems; 
    }

    /**
     * Refill the filtered list with the items whose name contains the query.
     * An empty query restores all items.
     * 
     * @param query
     * A keyword to filter item objects
     */
    public void filter(String query) {
        // A null query throws here. Both the query and the titles are lowercased, so " Shop "
        // becomes "shop" and matches a title of "Tea Shop".
        String s = query.trim().toLowerCase();

        // A blank or whitespace-only query restores every item in allItems order.
        if (s.trim().length() < 1) {
            // removeAll on itself empties the list in place, so the adapter keeps the same list
            // object.
            filteredItems.removeAll(filteredItems);
            for (CategoryItem item : allItems) {
                filteredItems.add(item);
            }
        } else if (s.length() > 0) {
            filteredItems.removeAll(filteredItems);
            for (CategoryItem item : allItems) {
                if (item.getTitle().toString().toLowerCase().contains(s)) {
                    filteredItems.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Remove item from the filtered list.
     * 
     * @param item
     * A CategoryItem object to remove
     */
    public void removeItem(CategoryItem item) {
        // The item leaves only the filtered list; the next filter call can bring it back from
        // allItems.
        filteredItems.remove(item);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // A new row is inflated on every call, and convertView is not reused; the holder is set as
        // the tag but never read back here.
        View row = inflater.inflate(R.layout.sublayout_category, null);

        CategoryViewHolder holder = new CategoryViewHolder(this);
        holder.categoryName= row.findViewById(R.id.categoryname);
        holder.categoryCounter= row.findViewById(R.id.categorycounter);
        holder.categoryImage = row.findViewById(R.id.categoryimage);
        row.setTag(holder);


        CategoryItem item = getItem(position);

        holder.categoryName.setText(item.getTitle());
        holder.categoryCounter.setText(item.getCounter());

        try{
        	// A failure while starting the image load is caught, so the row is still returned
        	// without an image.
        	Picasso.with(context)
            .load(item.getImageUrl())
            .into(holder.categoryImage);
        }
        catch(Exception e)
        {e.printStackTrace();}

        return row;
    }

    @Override
    public void remove(CategoryItem item) {
        removeItem(item);
    }

}
