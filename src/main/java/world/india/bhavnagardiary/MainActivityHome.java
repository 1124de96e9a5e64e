/*
 * Builds the home screen: a category list behind CategoryAdapter, a search box that refilters that
 * list on every text change, and a banner slider. onCreate shows a progress dialog and then starts
 * three background tasks. One loads the categories, one loads the banners, and one sends the push
 * token with the device model, OS release and package name. The fields are package-visible because
 * the tests read progressDialog, categoryAdapter and allItems directly.
 */
package world.india.bhavnagardiary;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import com.daimajia.slider.library.SliderLayout;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The home screen: a banner slider, a search box and the list of business categories.
 * 
 */
public class MainActivityHome extends Activity {
    ProgressDialog progressDialog;
    /**
     * displayedItems is what the list shows and allItems is the full set. The adapter gets both,
     * and the tests show that filtering rebuilds the shown list from the full one.
     */
    ArrayList < CategoryItem > displayedItems = new ArrayList < CategoryItem > ();
    ArrayList < CategoryItem > allItems = new ArrayList < CategoryItem > ();
    CategoryAdapter categoryAdapter;
    HashMap < String, String > categoryMap;
    SliderLayout slider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_home);
        slider = findViewById(R.id.slider);

        categoryAdapter = new CategoryAdapter(this, R.layout.sublayout_category, displayedItems, allItems);
        ListView list = findViewById(R.id.list);
        list.setAdapter(categoryAdapter);
        list.setOnItemClickListener(new CategoryClickListener(this));

        ((EditText) findViewById(R.id.search)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                categoryAdapter.filter(s.toString());
            }

            public void afterTextChanged(Editable s) {}
        });

        progressDialog = ProgressDialog.show(this, null, getString(R.string.loading));
        // Casting the empty String array to Object[] makes it the varargs array itself, so execute
        // gets zero parameters instead of one array argument.
        new CategoryListTask(this).execute((Object[]) new String[0]);
        new BannerLoadTask(this).execute((Object[]) new String[0]);

        try {
            // getToken can throw IOException. In that case no token update is sent, but the
            // category and banner tasks are already running.
            String token = InstanceID.getInstance(this).getToken(getString(R.string.gcm_defaultSenderId), "GCM");
            // The order is token, model, OS release, package name. The test expects these four
            // values back as the registration line ApiServer builds from p1 to p4.
            new TokenUpdateTask(this).execute((Object[]) new String[] {token, Build.MODEL, Build.VERSION.RELEASE, getPackageName()});
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
