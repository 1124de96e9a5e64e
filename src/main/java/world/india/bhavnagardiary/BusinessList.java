/*
 * Titles the screen with the category name stored under cname in the Preference shared
 * preferences, or with an empty title when none is stored.
 */
package world.india.bhavnagardiary;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * The business list of the category that was tapped on the home screen.
 * 
 */
public class BusinessList extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getSharedPreferences("Preference", Context.MODE_PRIVATE).getString("cname", ""));
    }

}
