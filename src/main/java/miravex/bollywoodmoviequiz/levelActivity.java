/*
 * Shows the quiz levels in a ViewPager built from the database. It registers with the shared
 * BackRefreshListenerModel so that stateChanged runs when a level reports its score. stateChanged
 * checks whether the next level is still locked. If so, it unlocks it in the database once the
 * score reaches 75 percent, or tells the player how many points are missing, using a blurred
 * popup. It then reloads the levels and moves the pager back to the level just played. Closing
 * that popup requests an interstitial ad, which is shown once it loads.
 */
package miravex.bollywoodmoviequiz;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.kyleduo.blurpopupwindow.library.BlurPopupWindow;

import java.util.ArrayList;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

import miravex.bollywoodmoviequiz.DatabaseHelper.DatabaseManager;
import miravex.bollywoodmoviequiz.InterFaceListener.BackRefreshListenerModel;
import miravex.bollywoodmoviequiz.ModelClasses.LevelModel;

public class levelActivity extends AppCompatActivity implements BackRefreshListenerModel.OnCustomStateListener {
    DatabaseManager db;
    ArrayList<LevelModel> levelModelsList;
    /**
     * Unlocked flag of the next level, read in stateChanged. A value of 0 means that level is
     * still locked.
     */
    int nextLevelUnlocked;
    /**
     * Assigned in rightAnswerView. The popup's click handler reads this field, so it dismisses
     * whichever popup was built last.
     */
    BlurPopupWindow popupWindow;
    InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        db = new DatabaseManager(this);
        levelModelsList = db.getAlllevelmodel();
        // The pager gets an adapter only when the database returns at least one level.
        if (levelModelsList.size() > 0) {
            setAdapter(levelModelsList,0);
        }
        // Registers with the shared instance so this activity receives stateChanged calls.
        BackRefreshListenerModel.getInstance().setListener(this);
    }

    /**
     * Builds a fresh adapter on every call, so the pager shows the list as passed in, then
     * smooth-scrolls to the given position.
     */
    public void setAdapter(ArrayList<LevelModel> arrayList,int position) {
        ViewPager viewPager = findViewById(R.id.viewpager);
        levelAdapter levelAdapter = new levelAdapter(this, arrayList, db);
        viewPager.setAdapter(levelAdapter);
        levelAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(position,true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void stateChanged() {
        LevelModel model = BackRefreshListenerModel.getInstance().getState();
        int total_score=model.getTotal_scores();
        // Each level is worth up to 20 points per item. Percentage uses integer division, so 149
        // out of 200 gives 74 and does not unlock.
        int overallscore=model.getLevelsize()*20;
        int percentage=(total_score*100)/overallscore;
        // Points still needed to reach 75 percent. For example, levelsize 10 gives 200 overall,
        // and 120 scored gives 150 - 120 = 30.
        int remainscore=(int)(overallscore*0.75)-total_score;
        String msgText=null;
        String textTitle=null;
        String buttonText=null;
        Boolean unlocked=false;
        final int unlocakedLevel=model.getId()+1;
        // The last level has no next level to unlock, so it counts as unlocked.
        if(levelModelsList.size()>0 && model.getId()<levelModelsList.size()) {
            // Reads the entry at index getId() as the next level. Together with the pager position
            // getId()-1 below, this treats list index i as the level with id i+1.
            nextLevelUnlocked = levelModelsList.get(model.getId()).getUnlocked();
        } else {
            nextLevelUnlocked = 1;
        }
        // The popup and any unlock happen only while the next level is locked. Replaying after an
        // unlock just refreshes the list.
        if(nextLevelUnlocked==0)
        {
            if (percentage >= 75) {
                final String complete = "Congratulations";
                msgText = "You have Successfully Unlocked " + complete + " Keep Going";
                buttonText = "UNLOCK";
                textTitle = complete;
                unlocked = true;
                // Writes the unlock before the list is reloaded below, so the refreshed adapter
                // already shows the next level open.
                db.updateIsUnlocked(unlocakedLevel);
            } else {
                buttonText = "ENJOY PLAYING";
                msgText = "Need " + remainscore + " More Score to Unlock Next Level ";
                textTitle = "Not Enough";
            }
            rightAnswerView(msgText, textTitle, unlocked, buttonText);

        }
        // Reloads from the database so the adapter reflects any unlock written above.
        levelModelsList=db.getAlllevelmodel();
        setAdapter(levelModelsList, model.getId()-1);
    }
    /**
     * Called only from the ad's onAdLoaded, after the click handler has assigned mInterstitialAd.
     */
    void displayInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

    }

    /**
     * Builds a blurred, centred popup with the given title, message and button text. Neither a
     * background tap nor the back button dismisses it; the bound button does, and it then requests
     * an interstitial ad. A locked result swaps in the sad image, and an unlock starts confetti.
     * Nothing happens while the activity is finishing.
     */
    public void rightAnswerView(String msg, String title, Boolean unlocked, String btnText) {
       if (!isFinishing()) {
            popupWindow = new BlurPopupWindow(this);
            BlurPopupWindow.Builder builder = new BlurPopupWindow.Builder(this);
            builder.setContentView(R.layout.unlock_layout).bindClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    // A new interstitial is created on every click. The ad is loaded with the unit
                    // id from string resources and shown from onAdLoaded.
                    mInterstitialAd = new InterstitialAd(getApplicationContext());
                    // set the ad unit ID
                    mInterstitialAd.setAdUnitId(getResources().getString
                            (R.string.intertestial));

                    AdRequest adRequest = new AdRequest.Builder()
                            .build();
                    mInterstitialAd.loadAd(adRequest);
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            // Call displayInterstitial() function
                            super.onAdLoaded();
                            displayInterstitial();
                        }
                    });


                }
            }, R.id.unlock).setGravity(Gravity.CENTER).setScaleRatio(0.2f).
                    setBlurRadius(10f).setDismissOnTouchBackground(false).
                    setTintColor(0x30000000).setDismissOnClickBack(false);
            // Replaces the popup created above with the configured one, and that popup is the one
            // the click handler later dismisses.
            popupWindow = builder.build();
            popupWindow.show();
            // The content views are looked up after show(), on the built popup's content view.
            TextView titletext = popupWindow.getContentView().findViewById(R.id.titletext);
            TextView msgtext = popupWindow.getContentView().findViewById(R.id.msgtext);
            Button button = popupWindow.getContentView().findViewById(R.id.unlock);
            button.setText(btnText);
            titletext.setText(title);
            msgtext.setText(msg);
            if (!unlocked) {
                ImageView imageView = popupWindow.getContentView().findViewById(R.id.imageView1);
                imageView.setImageDrawable(this.getDrawable(R.drawable.sad));
            } else {
                confettiAnimation(popupWindow);
            }
        }
    }

    /**
     * Streams yellow, green and magenta rectangles and circles in every direction from a line just
     * above the view, 50 pixels beyond each side. It emits 300 particles per second for 5000 ms,
     * and each fades out after 1500 ms.
     */
    public void confettiAnimation(BlurPopupWindow popupWindow) {
        KonfettiView konfettiView = popupWindow.findViewById(R.id.viewKonfetti);
        konfettiView.build()
                .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA)
                .setDirection(0.0, 359.0)
                .setSpeed(1f, 5f)
                .setFadeOutEnabled(true)
                .setTimeToLive(1500L)
                .addShapes(Shape.RECT, Shape.CIRCLE)
                .addSizes(new Size(12, 5f))
                .setPosition(-50f, konfettiView.getWidth() + 50f, -50f, -50f)
                .streamFor(300, 5000L);
    }


}
