/*
 * Reports whether the device has an active network that is also connected, using the system
 * connectivity service.
 */
package miravex.bollywoodmoviequiz;

import android.content.Context;
import android.net.ConnectivityManager;

public class CheckConnection {


    public Boolean iscoonected(Context context){

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm.getActiveNetwork() != null && cm.getActiveNetworkInfo().isConnected());

    }

}
