package miravex.bollywoodmoviequiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.sun.net.httpserver.HttpsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import playstore.StorePage;

/** Job 10: the update check on start, against the stand-in store page. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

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
        Player.startApp();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
