/*
 * Runs the app's start screen. It loads a banner ad and fills the local database the first time,
 * using a preferences flag to remember that this was done. It also wires buttons to the level
 * screen, the how-to-play and settings dialogs, sharing, rating and feedback. A Playstore task
 * starts on each create and calls back into onGetResponse, which may show an update prompt. One
 * onClick handles clicks from the main layout and from both dialogs by view id, and the dialog
 * fields let it dismiss the dialog that is currently open. A reset from settings drops the stored
 * data, clears the flag and fills the database again.
 */
package miravex.bollywoodmoviequiz;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ShareCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import miravex.bollywoodmoviequiz.DatabaseHelper.DatabaseManager;

public class MainActivity extends AppCompatActivity implements View.OnClickListener,WScallVErsionListerner {
    /**
     * Each field holds the most recently created dialog of its kind. Every showPopup or
     * showSetting call replaces it with a new Dialog, and onClick and cancelSettingDialog dismiss
     * whatever is held here.
     */
    Dialog playDialog, settingDialog;
    /**
     * Created in onCreate before writeintoDatabase runs, because that method uses this field to
     * fill the database.
     */
    DatabaseManager db;
    AdRequest adRequest;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        adRequest = new AdRequest.Builder().build();

        adView = this.findViewById(R.id.adView);
        // The banner loads only if the current layout contains the ad view.
        if (adView != null) {
            adView.loadAd(adRequest);
        }

        db = new DatabaseManager(this);
        writeintoDatabase();
        Button playbtn = findViewById(R.id.playbtn);
        Button settingsbtn = findViewById(R.id.settinhbtn);
        Button howtoplaybtn = findViewById(R.id.howtoplay);
        playbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, levelActivity.class);
                startActivity(intent);
            }
        });
        howtoplaybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopup();
            }
        });
        settingsbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    showSetting();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        // Playstore gets this activity as its listener and the application context for
        // connectivity and package lookups, and its result comes back in onGetResponse.
        Playstore playstore=new Playstore(this,getApplicationContext());
        playstore.execute();
        Button sharedata=findViewById(R.id.share_btn);
        sharedata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareApp();
            }
        });
        Button like_us=findViewById(R.id.like_us);
        // Both buttons are handled in the shared onClick switch rather than by their own
        // listeners.
        like_us.setOnClickListener(this);
        Button rate_us=findViewById(R.id.rate_us);
        rate_us.setOnClickListener(this);

        // Hashes each signing certificate with the SHA MessageDigest and logs the digest in
        // Base64. A missing package or algorithm is logged and startup goes on.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            Log.d("Errordigest",e.getLocalizedMessage());
        }
    }

    /**
     * Builds a text/plain send intent whose text is a fixed prefix plus the store link, and opens
     * the system chooser under the given title.
     */
    public void shareApp()
    {
        String linkToShare = "https://play.google.com/store/apps/details?id=miravex.bollywoodmoviequiz";
        String title="Share App";
        ShareCompat.IntentBuilder.from(this)
                .setType("text/plain")
                .setChooserTitle(title)
                .setText("Download app from play store: "+linkToShare)
                .startChooser();
    }

    //Method for database intialization
    public void writeintoDatabase() {
        // The "isLogin" flag in the "checkbox" preferences works as a "database already filled"
        // marker. Filling runs only while it is false, and the flag is set only when
        // initDatabaseData returns true. If that fails, the flag stays false and both init calls
        // run again on the next call. The result of initDatabaselevel does not affect the flag.
        boolean setDatabase;
        SharedPreferences sharedPreferences = getSharedPreferences("checkbox", MODE_PRIVATE);
        boolean setValue = sharedPreferences.getBoolean("isLogin", false);
        if (!setValue) {
            setDatabase = db.initDatabaseData();
            db.initDatabaselevel();
            if (setDatabase) {
                SharedPreferences.Editor editor = getSharedPreferences("checkbox", MODE_PRIVATE).edit();
                editor.putBoolean("isLogin", true);
                editor.apply();
            }
        }
    }



    /**
     * Shows the settings sheet, with the installed versionName in its version text. getPackageInfo
     * can throw NameNotFoundException, which the settings button's listener catches. Every card
     * and the close button use this activity's onClick, and nothing is shown while the activity is
     * finishing.
     */
    public void  showSetting() throws PackageManager.NameNotFoundException {
        if(!isFinishing()){
            settingDialog = new Dialog(this);
            settingDialog.setContentView(R.layout.setting_layout);
            Button cancel = settingDialog.findViewById(R.id.close_setting);
            CardView cardView=settingDialog.findViewById(R.id.rate_us);
            CardView feedbackcard=settingDialog.findViewById(R.id.feedback);
            CardView privacypolicy=settingDialog.findViewById(R.id.privacy_policy);
            CardView reset=settingDialog.findViewById(R.id.reset);
            TextView versionText=settingDialog.findViewById(R.id.version);
            cancel.setOnClickListener(this);
            cardView.setOnClickListener(this);
            feedbackcard.setOnClickListener(this);
            privacypolicy.setOnClickListener(this);
            reset.setOnClickListener(this);
            versionText.setOnClickListener(this);
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            // The window attributes are changed before show(), so the dialog fills the screen and
            // sits at the bottom.
            settingDialog.getWindow().getAttributes().width =LinearLayout.LayoutParams.MATCH_PARENT;
            settingDialog.getWindow().getAttributes().height = LinearLayout.LayoutParams.MATCH_PARENT;
            settingDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
            versionText.setText(version);
            settingDialog.show();
        }
    }

    /**
     * Shows the how-to-play sheet full-screen at the bottom. Its close button goes through
     * onClick, which dismisses the dialog via the playDialog field.
     */
    public void showPopup() {
        if(!isFinishing()){
            playDialog = new Dialog(this);
            playDialog.setContentView(R.layout.howtoplay);
            Button cancel = playDialog.findViewById(R.id.close_bottomSheet);
            cancel.setOnClickListener(this);
            playDialog.getWindow().getAttributes().width = LinearLayout.LayoutParams.MATCH_PARENT;
            playDialog.getWindow().getAttributes().height = LinearLayout.LayoutParams.MATCH_PARENT;
            playDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
            playDialog.show();
        }

    }

    /**
     * Tries the market: scheme first. If no installed app handles it, startActivity throws
     * ActivityNotFoundException and the same page is opened through the web URL.
     */
    public void rateApp() {
        try {
            startActivity(rateIntentForUrl("market://details"));
        } catch (ActivityNotFoundException e) {
            startActivity(rateIntentForUrl("https://play.google.com/store/apps/details"));
        }
    }

    private Intent rateIntentForUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", url, getPackageName())));
        // NO_HISTORY keeps the store screen out of this app's back stack once the user leaves it.
        // NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task.
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
        intent.addFlags(flags);
        return intent;
    }

    /**
     * The order matters. The flag must be cleared before writeintoDatabase runs, or that method
     * would see the old true value and skip filling the freshly dropped table. The settings dialog
     * is closed last.
     */
    private void resetingApp() {
        DatabaseManager manager = new DatabaseManager(this);
        manager.dropTable();
        SharedPreferences.Editor editor = getSharedPreferences("checkbox", MODE_PRIVATE).edit();
        editor.putBoolean("isLogin", false);
        editor.apply();
        writeintoDatabase();
        cancelSettingDialog();
    }

    public void cancelSettingDialog() {
        if(!isFinishing() ){
            // Dismisses only a dialog that exists and is showing, so it is harmless when settings
            // was never opened.
            if(settingDialog!=null && settingDialog.isShowing()){
                settingDialog.dismiss();
            }
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.close_bottomSheet:
                if(!isFinishing() ){
                    if(playDialog!=null && playDialog.isShowing()){
                        playDialog.dismiss();
                    }
                }
                break;
            // The main-screen rate button and the settings rate card share this id, so both open
            // the store rating page.
            case R.id.rate_us:
                rateApp();
                break;
            case R.id.privacy_policy:
                intent = new Intent(MainActivity.this, PrivacyActivity.class);
                startActivity(intent);
                break;
            case R.id.close_setting:
                cancelSettingDialog();
                break;
            case R.id.feedback:
                String versionsTag="TAG_VERSIONS";
                String sdk = Build.VERSION.SDK;
                String device = Build.DEVICE;
                String model = Build.MODEL;
                String product = Build.PRODUCT;
                String version = Build.VERSION.RELEASE;
                Log.d(versionsTag, "TAG_VERSIONS = sdk : " + sdk +" DEVICE : " + device +" MODEL : "+model +" Product = " + product + " RELEASE :" + version);
                String sendEmailTo = "feedback@quizapp.example";
                String emailBody = " Sent From " + model + " : Android " + version + "\n\n";
                String subject="Feedback / Suggestion for Bollywood Movie Quiz - Android App";
                // ACTION_SENDTO with a bare mailto: URI limits the match to email apps. Recipient,
                // subject and a body naming the device model and Android release go in as extras.
                // If no app can handle it, a toast is shown instead.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                String uriText ="mailto:";
                Uri data = Uri.parse(uriText);
                emailIntent.setData(data);
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{sendEmailTo});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody);
                emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    this.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.like_us:
                Toast.makeText(MainActivity.this,"Coming Soon",Toast.LENGTH_SHORT).show();
                break;
            case R.id.reset:
                // Asks for confirmation first; nothing is deleted until the positive button is
                // pressed.
                showResettingDialog(this);
                break;

        }
    }

    /**
     * The positive button shows a toast and then calls resetingApp. The negative button has no
     * listener, so it only closes the alert.
     */
    public void showResettingDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("ALERT")
                .setMessage("Restting the App will delete all save data, \n Do you want to reset? ")
                .setPositiveButton("Reset", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which) {
                        Toast.makeText(context,"Succesfully Reset app",Toast.LENGTH_SHORT).show();
                        resetingApp();
                    }
                })
                .setNegativeButton("CANCEL",null)
                .show();
    }

    /**
     * Called from Playstore.onPostExecute on the main thread. The update dialog appears only when
     * an update is reported and the activity is neither finishing nor destroyed.
     */
    @Override
    public boolean onGetResponse(Boolean available)
    {
        if(available)
        {
            if(!isFinishing() && !isDestroyed()){
                Log.d("Update","Update available");
                ShowupdateDialog();
            }
        }
        return false;
    }



    /**
     * Offers to open the app's store page with a plain ACTION_VIEW intent. Cancel just closes the
     * alert.
     */
    public void ShowupdateDialog()
    {
        AlertDialog.Builder alert=new AlertDialog.Builder(this);
        alert.setTitle("Bollywood Movie Quiz")
                .setMessage("Application Update is Available")
                .setPositiveButton("Update now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=miravex.bollywoodmoviequiz"));
                        startActivity(intent);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.cancel();
                    }
                })
                .show();
    }
}
