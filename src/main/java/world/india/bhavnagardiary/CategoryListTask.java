/*
 * Downloads the category list JSON on a background thread, then on the UI thread dismisses the
 * activity's progress dialog and refills displayedItems and allItems with the active entries. Data
 * flows from doInBackground through fetchCategories, then through onPostExecute into
 * populateCategories. categoryAdapter is notified only after both lists are rebuilt.
 */
package world.india.bhavnagardiary;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryListTask extends AsyncTask {
	final MainActivityHome activity;
	public CategoryListTask(MainActivityHome activity) {
		this.activity = activity;
	}
	
	/**
	 * sUrl is ignored because the address is fixed. A failure yields an empty string, or the lines
	 * read before it failed.
	 */
	protected String fetchCategories(String... sUrl) {
		String result = "";
        InputStream inputStream = null;
        HttpURLConnection urlConnection = null;
        String line = "";
         
        try {
        	 URL url = new URL("http://api.example/android/bhavdiary2/categorylist.php");urlConnection = (HttpURLConnection) url.openConnection();
     	    
     	    urlConnection.setRequestMethod("GET");
     	   
     	   urlConnection.connect();
     	    inputStream = urlConnection.getInputStream();
            // read the whole response into a single string
            if (inputStream != null) {
            	BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));     
                
                result = "";
                 
                while ((line = reader.readLine()) != null) {
                    result += line;
                }     
                reader.close();
            }
            else
            {
                result = "";
            }
        }
       catch(Exception e){
        e.printStackTrace();
        }     
        finally {
            if (urlConnection != null) urlConnection.disconnect();
        }
     
        return result;
	}
	protected void populateCategories(String result) {
		JSONArray items = null;
		JSONObject jsonObject=null;
        try {
            // Dismissing inside a try means a missing dialog cannot stop the list update; the
            // field is cleared afterward.
            activity.progressDialog.dismiss();
            activity.progressDialog=null;
            
        }
         catch (Exception e) {
        	 e.printStackTrace();
         }
        if(result!=null)
        {try{
        	// An empty or invalid response throws here, before the lists are cleared, so the old
        	// items stay in place.
        	jsonObject=new JSONObject(result);
        	items=jsonObject.getJSONArray("item");
        	
        	// The lists are cleared in place, not replaced, so anything holding these list objects
        	// sees the new contents.
        	activity.displayedItems.clear();
        	activity.allItems.clear();
        	
        		  for(int i=0;i<items.length();i++)
        	        {
        			  jsonObject=items.getJSONObject(i);
        			  // only active entries are shown
        			  if(jsonObject.get("p1").toString().equals("1")){
        			  // Only entries with p1 equal to "1" are kept; p2, p3, p4 and p5 become the
        			  // id, name, image and note, and the same object is added to both lists.
        			  CategoryItem temp=new CategoryItem();
        			  temp.setCategoryId(jsonObject.get("p2").toString());
        			  temp.setCategoryName(jsonObject.get("p3").toString());
        			  temp.setCategoryImage(jsonObject.get("p4").toString());
        			  temp.setCategoryNote(jsonObject.get("p5").toString());
        			  activity.displayedItems.add(temp);
        			  activity.allItems.add(temp);
        			  }
        	        }                
                
        	activity.categoryAdapter.notifyDataSetChanged();
        }
    	catch(JSONException en)
    	{en.printStackTrace();}
      
        }
		
	}
	@Override
	protected Object doInBackground(Object[] params) {
		// The cast needs the array given to execute to have runtime type String[].
		return fetchCategories((String[])params);
	}

	@Override
	protected void onPostExecute(Object result) {
		populateCategories((String)result);
	}
	

	
}
