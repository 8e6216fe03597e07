/*
 * Robolectric tests of the update check that MainActivity runs on start, against an HTTPS server
 * from StorePage that lists a chosen version. Player.launch hands the check's AsyncTask work to an
 * executor that the test passes in. A test can therefore run the check at once, hold it, or run it
 * later under other conditions. The dialog shown, or its absence, is read from ShadowDialog.
 */
package miravex.bollywoodmoviequiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;

import com.sun.net.httpserver.HttpsServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import playstore.StorePage;

/** Job 10: the update check on start, against the stand-in store page. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    /**
     * The server is stopped only after startApp returns. By then the check has run in step and the
     * looper has been idled.
     */
    private static MainActivity startWithListedVersion(String version) throws Exception {
        HttpsServer store = StorePage.start(version);
        try {
            return Player.startApp();
        } finally {
            store.stop(0);
        }
    }

    @Test
    public void anotherListedVersionOffersTheUpdate() throws Exception {
        // 1.1 differs from the installed 1.0, so a dialog offers the update. Its positive button
        // opens the store listing.
        MainActivity home = startWithListedVersion("1.1");
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        Player.tap(update.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(MainActivityTest.LISTING, shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void theInstalledVersionListedShowsNoDialog() throws Exception {
        startWithListedVersion("1.0");
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aFailedFetchShowsNoDialog() {
        // No store page is served here, so the fetch fails and must not bring up a dialog.
        Player.startApp();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aCheckStartedOfflineEndsQuietlyBackOnline() {
        List<Runnable> checks = new ArrayList<>();
        // The check is queued rather than run, so the network can be switched off before it runs
        // and restored before its result is delivered.
        ConnectivityManager network = Player.launch(checks::add).get().getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        checks.get(0).run();
        shadowOf(network).setActiveNetworkInfo(online);
        Player.idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anUpdateReportedAfterARotationShowsOnTheNewScreenOnly() throws Exception {
        List<Runnable> checks = new ArrayList<>();
        HttpsServer store = StorePage.start("1.1");
        try {
            // recreate starts a second activity and queues a second check, as the count of 2
            // shows. Running both must yield only one dialog.
            Player.launch(checks::add).recreate();
            checks.forEach(Runnable::run);
            Player.idle();
        } finally {
            store.stop(0);
        }
        assertEquals(2, checks.size());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
