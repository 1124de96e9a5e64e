/*
 * Sends four string values to a fixed server endpoint as URL query parameters on a background
 * thread. The response text is read and passed to onTokenUpdated, which does nothing with it.
 * Callers must pass at least four strings to execute.
 */
package world.india.bhavnagardiary;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class TokenUpdateTask extends AsyncTask {
	final MainActivityHome activity;
	public TokenUpdateTask(MainActivityHome activity) {
		this.activity = activity;	}
	
	/**
	 * sUrl[0] through sUrl[3] become p1 through p4. Fewer than four values, or a null value,
	 * throws inside the outer try, so the method returns an empty string and sends nothing.
	 */
	protected String sendTokenUpdate(String ...sUrl) {
		String result = "";
        InputStream inputStream = null;
        HttpURLConnection urlConnection = null;
        String line = "";
        try {
            Log.e("cs",sUrl[0]);
            Log.e("cs",sUrl[1]);
        	String baseUrl="";
        	try{
        	 baseUrl="http://api.example/android/bhavdiary2/usergcmtokenupdate.php";
        	}
        	catch(Exception e)
        	{ 
        		Log.e("cc",e.getMessage());
        	}
        	// Each value is form-encoded as UTF-8, so "a b&c" becomes "a+b%26c" and cannot break
        	// the query string.
        	String requestUrl=baseUrl+"?p1="+URLEncoder.encode(sUrl[0], "UTF-8")+"&p2="+URLEncoder.encode(sUrl[1], "UTF-8")+"&p3="+URLEncoder.encode(sUrl[2], "UTF-8")+"&p4="+URLEncoder.encode(sUrl[3], "UTF-8");

        	 URL url = new URL(requestUrl);
          urlConnection = (HttpURLConnection) url.openConnection();
     	    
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
	/**
	 * The response is received but ignored, so the call only reports an update and never checks
	 * the reply.
	 */
	protected void onTokenUpdated(String result) {
	   
		
	}
	@Override
	protected Object doInBackground(Object[] params) {
		// The cast needs the array given to execute to have runtime type String[].
		return sendTokenUpdate((String[])params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onTokenUpdated((String)result);
	}
	

	
}
