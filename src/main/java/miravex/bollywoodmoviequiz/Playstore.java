/*
 * Runs a background check for a newer store version. doInBackground first checks connectivity,
 * then fetches the app's store page with Jsoup and takes the text of one matched element. On the
 * main thread, onPostExecute compares that text with the installed versionName and reports the
 * outcome to the listener. The isAvailableInPlayStore field carries state between the two phases.
 * When the device is offline or the fetch fails, the listener is not called at all.
 */
package miravex.bollywoodmoviequiz;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

 class Playstore extends AsyncTask<String,Integer,String> {
     String newVersion=null, currentVersion=null;
     Boolean isAvailableInPlayStore=null;
     String mStringCheckUpdate=null;
     CheckConnection checkConnection=new CheckConnection();
     Context mcontext=null;
     /**
      * Receives the result in onPostExecute, which runs on the main thread.
      */
     WScallVErsionListerner wScallVErsionListerner;

    public Playstore(WScallVErsionListerner wScallVErsionListerner, Context mcontext)
    {
        this.mcontext = mcontext;
        this.wScallVErsionListerner=wScallVErsionListerner;
    }

    @Override
    protected String doInBackground(String... strings)
    {
        // True only while connected, and cleared by a failed fetch. onPostExecute checks
        // connectivity again before using the result.
        isAvailableInPlayStore=checkConnection.iscoonected(mcontext);
        if(isAvailableInPlayStore) {
            try {

                // The request gives up after 10000 ms. A timeout or network error ends up in the
                // catch below.
                Document document = Jsoup.connect("https://play.google.com/store/apps/details?id=miravex.bollywoodmoviequiz")
                        .timeout(10000)
                        .referrer("http://www.google.com")
                        .get();

                Elements element = document.select(".hAyfc .htlgb");
                int versionElement=7;
                // Takes the eighth match (index 7) and treats its own text as the store version.
                // If there are fewer matches, get throws an IndexOutOfBoundsException, which the
                // catch turns into a false flag.
                mStringCheckUpdate = element.get(versionElement).ownText();
            } catch (Exception e ) {
                Log.d("APP_UPDATE",e.toString());
                isAvailableInPlayStore=false;
            } catch (Throwable throwable) {
                Log.d("APP_UPDATE",throwable.toString());
                isAvailableInPlayStore=false;
            }
        }

        return mStringCheckUpdate;
    }



    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if(isAvailableInPlayStore && checkConnection.iscoonected(mcontext))
        {
            newVersion=s.toString();
            Log.d("APP_UPDATE",newVersion);
            try {
                currentVersion=mcontext.getPackageManager().getPackageInfo(mcontext.getPackageName(),0).versionName;
            } catch (PackageManager.NameNotFoundException e)
            {
                e.printStackTrace();
            }
            // Any difference counts as an update, with case ignored. An installed "1.2" against a
            // fetched "1.2" gives false, and against "1.3" gives true.
            if(currentVersion.equalsIgnoreCase(newVersion))
            {
                isAvailableInPlayStore=false;
                Log.d("APP_UPDATE","NEW VERSION UNAVAILABLE");

            }
            else
            {
                isAvailableInPlayStore=true;
                Log.d("APP_UPDATE","NEW VERSION AVAILABLE");
            }

            wScallVErsionListerner.onGetResponse(isAvailableInPlayStore);
        }
    }
}
