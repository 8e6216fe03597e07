/*
 * Robolectric tests of the home screen and its settings dialog. Each test starts the app fresh
 * through Player.startApp, taps a home button or a control in the settings dialog, and checks what
 * is shown, stored or launched. Launched intents are read back from the activity's shadow with
 * started(). Each call takes the next recorded intent, so the order of taps decides which intent a
 * check sees. Settings are reached through openSettings, which returns the dialog that the
 * activity keeps in its settingDialog field after the tap.
 */
package miravex.bollywoodmoviequiz;

import static miravex.bollywoodmoviequiz.Player.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start (job 1's screen) and the home screen and settings jobs 2 to 9. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Web address of the app's store listing. The rate, share and update tests all expect this
     * link, and the other test classes compare against it.
     */
    static final String LISTING = "https://play.google.com/store/apps/details?id=miravex.bollywoodmoviequiz";
    /**
     * A new activity is set here before each test, so dialogs and launched intents from one test
     * never carry into the next.
     */
    MainActivity home;

    @Before
    public void startApp() {
        home = Player.startApp();
    }

    private Dialog openSettings() {
        // Player.tap idles the main looper after the click, so the dialog has been built and
        // stored by the time settingDialog is read.
        Player.tap(home.findViewById(R.id.settinhbtn));
        return home.settingDialog;
    }

    private Intent started() {
        // Robolectric removes each intent it hands out, so a second call returns the following
        // launch, or null once none is left.
        return shadowOf(home).getNextStartedActivity();
    }

    /** Lets an app handle the given link, as an installed browser or store app would. */
    private void handle(String link) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "handler";
        app.activityInfo.name = "handler.Open";
        // The resolve info is tied to an ACTION_VIEW intent with this exact data, so only this
        // link becomes resolvable. The package and class names are arbitrary.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), app);
    }

    @Test
    public void startShowsTheHomeButtonsAndTheBanner() {
        // isShown also requires every ancestor to be visible, so each of the six buttons must
        // really be on screen, not just inflated.
        for (int id : new int[]{R.id.playbtn, R.id.howtoplay, R.id.settinhbtn, R.id.rate_us, R.id.share_btn, R.id.like_us}) {
            assertTrue(home.findViewById(id).isShown());
        }
        // text() calls findViewById on the ad view itself, which returns that same view when its
        // own id matches, so this reads the banner's own text.
        assertEquals("Ad", text(home.adView, R.id.adView));
    }

    @Test
    public void howToPlayOpensAndCloses() {
        Player.tap(home.findViewById(R.id.howtoplay));
        assertTrue(home.playDialog.isShowing());
        // The close button lives inside the dialog, so its lookup goes through playDialog rather
        // than the activity.
        Player.tap(home.playDialog.findViewById(R.id.close_bottomSheet));
        assertFalse(home.playDialog.isShowing());
    }

    @Test
    public void settingsShowTheInstalledVersionAndClose() {
        Dialog settings = openSettings();
        assertTrue(settings.isShowing());
        // 1.0 is the installed version name, which UpdateCheckTest also treats as current.
        assertEquals("1.0", text(settings.getWindow().getDecorView(), R.id.version));
        Player.tap(settings.findViewById(R.id.close_setting));
        assertFalse(settings.isShowing());
    }

    @Test
    public void rateUsOpensTheStoreAppOrElseTheWebListing() {
        // With checkActivities on, Robolectric throws on startActivity for any intent that no
        // registered activity resolves, so only links registered through handle can start.
        shadowOf(home.getApplication()).checkActivities(true);
        handle(LISTING);
        Player.tap(home.findViewById(R.id.rate_us));
        // Only the web listing resolves at this point, so the rate button has to fall back to it.
        assertEquals(LISTING, started().getDataString());

        // Once the store scheme resolves as well, the rate button in the settings dialog starts
        // that intent instead, so the store link is tried first.
        handle("market://details?id=miravex.bollywoodmoviequiz");
        Player.tap(openSettings().findViewById(R.id.rate_us));
        assertEquals("market://details?id=miravex.bollywoodmoviequiz", started().getDataString());
    }

    @Test
    public void feedbackOpensAnEmailChooserOrSaysThereIsNoClient() {
        Dialog settings = openSettings();
        // Activity checking is still off here, so the chooser starts and the intent it wraps can
        // be inspected.
        Player.tap(settings.findViewById(R.id.feedback));
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual email intent in its EXTRA_INTENT extra.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:", email.getDataString());
        assertArrayEquals(new String[]{"feedback@quizapp.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Feedback / Suggestion for Bollywood Movie Quiz - Android App", email.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the line with the device model is fixed; the rest of the body text is left open.
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("Sent From " + Build.MODEL));

        // With checking on and no mail handler registered, the same tap cannot start the chooser,
        // and the test expects a toast in place of a launch.
        shadowOf(home.getApplication()).checkActivities(true);
        Player.tap(settings.findViewById(R.id.feedback));
        assertEquals("There is no email client installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyPolicyLoadsThePageWithASpinnerUntilItFinishes() {
        Player.tap(openSettings().findViewById(R.id.privacy_policy));
        // Robolectric does not open started activities by itself, so follow builds PrivacyActivity
        // from the intent that the tap recorded.
        PrivacyActivity privacy = Player.follow(home, PrivacyActivity.class);
        WebView page = privacy.findViewById(R.id.wv_dialog);
        // The web view's shadow records the requested URL without touching the network.
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals("https://quizapp.example/privacypolicy/?app_id=15", url);
        View spinner = privacy.findViewById(R.id.progress);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // Calling the installed WebViewClient by hand simulates the end of the page load. The
        // spinner must stay visible until this call and disappear after it.
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        assertEquals(View.GONE, spinner.getVisibility());
    }

    @Test
    public void resetAsksFirstThenWipesScoresAndUnlocks() {
        // Gives level 1 a score of 60 and unlocks the fourth level (list index 3), so the reset
        // has something to undo.
        home.db.updateLevelScore(1, 60);
        home.db.updateIsUnlocked(4);
        Dialog settings = openSettings();
        Player.tap(settings.findViewById(R.id.reset));
        // The newest dialog is the confirmation alert. Its negative button must change nothing and
        // leave the settings dialog open.
        Player.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(60, home.db.getAlllevelmodel().get(0).getTotal_scores());
        assertTrue(settings.isShowing());

        Player.tap(settings.findViewById(R.id.reset));
        Player.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Succesfully Reset app", ShadowToast.getTextOfLatestToast());
        assertEquals(0, home.db.getAlllevelmodel().get(0).getTotal_scores());
        assertEquals(0, home.db.getAlllevelmodel().get(3).getUnlocked());
        // Level 5 still having five questions shows that the reset clears progress but keeps the
        // seeded questions.
        assertEquals(5, home.db.getAllQuestion(5).size());
        assertFalse(settings.isShowing());
    }

    @Test
    public void shareAppOffersTheStoreLinkAsPlainText() {
        Player.tap(home.findViewById(R.id.share_btn));
        // The share button starts a chooser, so the plain-text share intent is read from the
        // chooser's EXTRA_INTENT.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("Download app from play store: " + LISTING, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void likeUsSaysComingSoon() {
        Player.tap(home.findViewById(R.id.like_us));
        assertEquals("Coming Soon", ShadowToast.getTextOfLatestToast());
    }
}
