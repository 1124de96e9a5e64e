/*
 * Downloads a JSON list of banner entries over HTTP on a background thread, then rebuilds the home
 * activity's image slider from it on the UI thread. The response string goes from doInBackground
 * through fetchBanners, then through onPostExecute into showBanners. The task writes the
 * activity's categoryMap and slider, so activity.slider must already exist when the download
 * finishes.
 */
package world.india.bhavnagardiary;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.daimajia.slider.library.SliderTypes.BaseSliderView.ScaleType;
import com.daimajia.slider.library.SliderTypes.TextSliderView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerLoadTask extends AsyncTask {
	final MainActivityHome activity;
	public BannerLoadTask(MainActivityHome activity) {
		this.activity = activity;
	}
	
	/**
	 * The sUrl arguments are ignored because the address is fixed. Every exception is caught, so
	 * the result is an empty string, or the lines read before a failure, and the connection is
	 * always disconnected in finally.
	 */
	protected String fetchBanners(String... sUrl) {
		String result = "";
        InputStream inputStream = null;
        HttpURLConnection urlConnection = null;
        String line = "";
         
        try {
        	 URL url = new URL("http://api.example/android/bhavdiary2/groom2.php");urlConnection = (HttpURLConnection) url.openConnection();
     	    
     	    urlConnection.setRequestMethod("GET");
     	   
     	   urlConnection.connect();
     	    inputStream = urlConnection.getInputStream();
            // read the whole response into a single string
            if (inputStream != null) {
            	BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));     
                
                result = "";
                 
                while ((line = reader.readLine()) != null) {
                    // readLine strips line terminators, so the whole body ends up joined into one
                    // line.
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
	/**
	 * fetchBanners never returns null, so an empty response reaches the parser, throws
	 * JSONException after removeAllSliders, and leaves the slider empty.
	 */
	protected void showBanners(String result) {
		JSONArray items = null;
		JSONObject jsonObject=null;
        // A fresh map replaces the old one on every call, even if nothing is parsed.
        activity.categoryMap = new HashMap<String, String>();
      
        if(result!=null)
        {
        	activity.slider.removeAllSliders();
        	
        	try{
        	jsonObject=new JSONObject(result);
        	items=jsonObject.getJSONArray("item");
        	 for(int i=0;i<items.length();i++)
	        {
			  jsonObject=items.getJSONObject(i);
			  // only active entries are shown
			  if(jsonObject.get("p1").toString().equals("1")){
			  // Keys are p3 and values are p2, which is later used as the image source; two active
			  // entries with the same p3 give one slide holding the last p2.
			  activity.categoryMap.put(jsonObject.get("p3").toString(), jsonObject.get("p2").toString());
			  }
	        }   
        	 // HashMap iteration order decides the slide order, not the order of the server's
        	 // array.
        	 for(String name : activity.categoryMap.keySet()){

                 TextSliderView textSliderView = new TextSliderView(activity.getApplicationContext());
                 Log.e("cs",name);
                 
                 textSliderView
                     .description(name)
                     .image(activity.categoryMap.get(name))
                     .setScaleType(ScaleType.Fit);
                      //add your extra information
                 textSliderView.bundle(new Bundle());
                 // The bundle carries the slide's name under "extra" so a slide can be identified
                 // later.
                 textSliderView.getBundle()
                     .putString("extra",name);

                  activity.slider.addSlider(textSliderView);

        }
        	}
        	catch(JSONException e)
        	{e.printStackTrace();}
      
        }
		
	}
	@Override
	protected Object doInBackground(Object[] params) {
		// The cast needs the array given to execute to have runtime type String[], even though
		// fetchBanners ignores its contents.
		return fetchBanners((String[])params);
	}

	@Override
	protected void onPostExecute(Object result) {
		// onPostExecute runs on the UI thread, which is why the slider is touched only from here.
		showBanners((String)result);
	}
	

	
}
