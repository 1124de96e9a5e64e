/*
 * When a category row is tapped, saves that row's title under "cname" in the private "Preference"
 * preferences and then starts BusinessList. The choice travels through preferences, not through
 * intent extras.
 */
package world.india.bhavnagardiary;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

/**
 * A click listener object for the category rows.
 * 
 */
class CategoryClickListener implements AdapterView.OnItemClickListener {
    final MainActivityHome activity;

    CategoryClickListener(MainActivityHome activity) {
        this.activity = activity;
    }

    /**
     * Store the clicked category name and open the business list.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
    	// position indexes activity.displayedItems, so that list must stay in step with the rows
    	// the list view shows.
    	Log.e("cs",activity.displayedItems.get(position).getTitle());
        SharedPreferences settings = activity.getSharedPreferences("Preference", Context.MODE_PRIVATE);
    	// apply writes to disk later, but the new value is already in memory for readers in the
    	// same process when BusinessList starts.
    	settings.edit().putString("cname",activity.displayedItems.get(position).getTitle()).apply();
    	Intent intent = new Intent(activity.getApplicationContext(), BusinessList.class);
    	activity.startActivity(intent);
    }

}
