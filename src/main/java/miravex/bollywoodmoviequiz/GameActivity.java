/*
 * Runs one quiz level: questions for the chosen level are loaded from the database, shuffled, and
 * shown one at a time with shuffled options and a 15-second countdown. A tap or a timeout opens a
 * result popup, turns the seconds left into coins, and stores that score per question. The popup's
 * next button goes through checkmoviesLeft, which either builds the next question or, after the
 * last one, shows a star rating popup. After a wrong answer the player can share a link or watch a
 * rewarded video, and either success briefly reveals the correct option. GoBack writes level
 * totals back and notifies a shared listener before finishing.
 */
package miravex.bollywoodmoviequiz;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.kyleduo.blurpopupwindow.library.BlurPopupWindow;
import com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar;
import com.varunest.sparkbutton.SparkButton;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import miravex.bollywoodmoviequiz.DatabaseHelper.DatabaseManager;
import miravex.bollywoodmoviequiz.InterFaceListener.BackRefreshListenerModel;
import miravex.bollywoodmoviequiz.ModelClasses.LevelModel;
import miravex.bollywoodmoviequiz.ModelClasses.Questionmodel;

/**
 * Serves as click listener for the four option buttons and as listener for its own rewarded video
 * ad.
 */
public class GameActivity   extends AppCompatActivity implements View.OnClickListener,RewardedVideoAdListener{

    BlurPopupWindow popupWindow,popupWindow2;
    TextView countimer,movieName,Questiontext,coinText;
    Button option1,option2,option3,option4;
    ConstraintLayout layout;
    String moviename1;
    DatabaseManager databaseManager;
    CountDownTimer cTimer = null;
    /**
     * UserScore sums the coins earned this session; secondstopoint holds the whole seconds left at
     * the last tick and is zeroed on a wrong answer; index points at the current question in
     * QuestionBookList.
     */
    int UserScore,secondstopoint,index;
    Questionmodel QuestionBook;
    ImageView questionView;
    LevelModel modelobj;
    RewardedVideoAd mRewardedVideoAd;
    private RoundedHorizontalProgressBar mRoundedHorizontalProgressBar2;


    /**
     * Questions for this level in shuffled order; its size sets the movies-left count, the star
     * maximum and the stored level size.
     */
    ArrayList<Questionmodel> QuestionBookList;
    Animation  slide_up, slide_down;

    CallbackManager callbackManager;
    ShareDialog shareDialog;
    /**
     * While true, onStart rebuilds the current question; it is cleared once sharing starts, and
     * nothing in this class sets it back to true after onCreate.
     */
    Boolean prepareOnStart;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        callbackManager = CallbackManager.Factory.create();



        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("BUNDLE");
        // The caller must supply a "BUNDLE" extra holding the level model under "ModelClass";
        // without it this line throws.
        modelobj = (LevelModel) bundle.getSerializable("ModelClass");

         databaseManager=new DatabaseManager(this);
        // positionValue selects which questions are loaded and, by its parity, the colour scheme;
        // it defaults to 1.
        int positionValue=  intent.getIntExtra("positionValue",1);
       QuestionBookList=databaseManager.getAllQuestion(positionValue);
        shareDialog = new ShareDialog(this);



        // Shuffling gives a new question order on each launch, and index 0 is the first question
        // shown.
        Collections.shuffle(QuestionBookList);
        intiView(positionValue);
        index=0;

        slide_down = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_down);
        slide_up = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_up);


        // The first question is not built in onCreate; onStart sees this flag and calls
        // prepareQuiz.
        prepareOnStart=true;


        getKeyhash();

    }

    /**
     * Logs a Base64 SHA digest of each signing certificate of this package under the KEYHASH tag;
     * lookup or digest failures are only printed.
     */
    private void getKeyhash() {


        try {
            PackageInfo info = getPackageManager().getPackageInfo("miravex.bollywoodmoviequiz", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest digest = MessageDigest.getInstance("SHA");
                digest.update(signature.toByteArray());
                Log.d("KEYHASH", Base64.encodeToString(digest.digest(), Base64.DEFAULT));
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Also runs on every return from the background while prepareOnStart is true and no result
        // popup is showing, rebuilding the current question and reshuffling its options.
        if(prepareOnStart && (popupWindow == null || !popupWindow.isShown()) && (popupWindow2 == null || !popupWindow2.isShown())) {
            prepareQuiz();
        }
    }

    public void prepareQuiz(){

        // A timer left from an earlier start of this question is stopped first.
        cancelTimer();
        // The question image slides in first, and the listener set below starts the countdown only
        // when that animation ends.
        questionView.startAnimation(slide_up);
        mRoundedHorizontalProgressBar2.setProgress(100); // Set progress
            QuestionBook=  QuestionBookList.get(index);


               // Options are shuffled as strings, so the right answer is later found by matching
               // button text, not by position.
               List<String> options=new ArrayList<>();
                options.add(QuestionBook.getOPTION1());
                options.add(QuestionBook.getOPTION2());
                options.add(QuestionBook.getOPTION3());
                options.add(QuestionBook.getOPTION4());

                 Collections.shuffle(options);

            option1.setText(options.get(0));
            option2.setText(options.get(1));
            option3.setText(options.get(2));
            option4.setText(options.get(3));

            option1.setOnClickListener(this);
            option2.setOnClickListener(this);
            option3.setOnClickListener(this);
            option4.setOnClickListener(this);

       moviename1=QuestionBook.getMOVIE_NAME();

       // Names shorter than 17 characters get the larger font; e.g. a 20-character name is shown
       // at 16.
       if(moviename1.length()<17){
           movieName.setTextSize(21f);
       }else{
           movieName.setTextSize(16f);

       }

            movieName.setText(moviename1);

        // setAnimationListener replaces any earlier listener, so only the one from the latest
        // prepareQuiz call runs.
        slide_up.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // The prompt comes from the level model, so every question in the level shows the
                // same prompt text.
                Questiontext.setText(modelobj.getQuestion());
                startTimer();

            }

        });






    }
    @Override
    protected void onResume() {
        super.onResume();
        // A fresh ad load is requested each time the activity comes back to the foreground.
        loadRewardedVideoAd();
    }



    public void intiView(int positionValue){
        layout=findViewById(R.id.gamelayout);
        countimer=layout.findViewById(R.id.countdowntext);
        movieName=layout.findViewById(R.id.movieName);
        option1=layout.findViewById(R.id.option1);
        option2=layout.findViewById(R.id.option2);
        option3=layout.findViewById(R.id.option3);
        option4=layout.findViewById(R.id.option4);
        Questiontext=layout.findViewById(R.id.Questiontext);
        coinText=layout.findViewById(R.id.coinText);
        questionView=layout.findViewById(R.id.questionView);




        // Odd positions use a white image with black text, even positions a black image with white
        // text; e.g. position 3 is white.
        if(positionValue%2!=0) {
            questionView.setImageDrawable(getDrawable(R.drawable.whitebg));
            // The themed getColor overload exists from API 23; older devices use the deprecated
            // form.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Questiontext.setTextColor(getResources().getColor(R.color.blackColor,getTheme()));

            }else{
                Questiontext.setTextColor(getResources().getColor(R.color.blackColor));

            }


        }else{
            questionView.setImageDrawable(getDrawable(R.drawable.black1));

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Questiontext.setTextColor(getResources().getColor(R.color.whiteColor,getTheme()));

            }else{
                Questiontext.setTextColor(getResources().getColor(R.color.whiteColor));

            }
        }

        mRoundedHorizontalProgressBar2 = layout.findViewById(R.id.progress_bar_2);




    }


    @Override
    public void onClick(View v) {
        // Taps before the countdown runs, or after the result, are ignored.
        if (cTimer == null) {
            return;
        }
        Button b = (Button)v;
        String buttonText = b.getText().toString();
        boolean ans;
        // Matching is on exact text, so an option string must equal the stored correct option
        // character for character.
        ans=buttonText.equals(QuestionBook.getCORRECT_OPTION());
        rightAnswerView(ans);
    }


    public void rightAnswerView(Boolean ans){
        // A wrong answer zeroes the seconds so getPoints below awards nothing.
        if(!ans){
            secondstopoint=0;
        }

        // Nothing is scored or shown once the activity is finishing.
        if (!isFinishing()) {
            popupWindow=  new BlurPopupWindow(this);

            BlurPopupWindow.Builder builder = new BlurPopupWindow.Builder<>(this);
            builder.setContentView(R.layout.dialog);

            // The next button closes this popup and then either advances to the next question or
            // ends the level.
            builder.bindClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    checkmoviesLeft();

                }
            },R.id.clicknext);

            builder.setGravity(Gravity.CENTER);
            builder.setScaleRatio(0.2f);
            builder.setBlurRadius(10f);
            // Background taps and the back key cannot dismiss this popup, so the player must use
            // its buttons.
            builder.setDismissOnTouchBackground(false);
            builder.setTintColor( 0x30000000);
            builder.setDismissOnClickBack(false);
            popupWindow = builder.build();


            popupWindow.show();
            // Stopping the timer after a tap keeps onFinish from reporting a second, timed-out
            // answer, and the nulled cTimer makes further option taps do nothing.
            cancelTimer();
            TextView scoreText = popupWindow.getContentView().findViewById(R.id.scoreText);
            TextView msg = popupWindow.getContentView().findViewById(R.id.txtMsg);
            TextView movieLeft = popupWindow.getContentView().findViewById(R.id.moviesLeft);
            LinearLayout videoView = popupWindow.getContentView().findViewById(R.id.VideoView);
            LinearLayout facbookShareView= popupWindow.getContentView().findViewById(R.id.facbookShareView);


            // Only wrong or timed-out answers offer the share and video routes that reveal the
            // correct option.
            if (!ans) {

                facbookShareView.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.VISIBLE);
                Button facbookShare = popupWindow.getContentView().findViewById(R.id.btn_facebook);
                Button watchbtn = popupWindow.getContentView().findViewById(R.id.btn_watchvideo);

                facbookShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        facebookSharedailog();
                    }
                });



                watchbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        startVideoAd();

                    }
                });


            } else {

                facbookShareView.setVisibility(View.GONE);
                videoView.setVisibility(View.GONE);
            }

            msg.setText(getMessgae(ans));


            // getPoints also adds the coins to UserScore and refreshes the coin display; e.g. 9
            // seconds left gives 15 coins.
            int score = getPoints(secondstopoint);

            // The per-question score is stored under the question id, and GoBack later sums these
            // scores for the level.
            databaseManager.updateScore(QuestionBook.getId(),score);

            scoreText.setText(String.valueOf(score));
            // Counts the questions after the current one; e.g. 10 questions at index 3 shows 6.
            movieLeft.setText("Movies Left : " + String.valueOf(QuestionBookList.size()-1 - index));
        }
    }


    public void checkmoviesLeft(){
        // An index at the last position, size minus one, means the level is done; otherwise the
        // next question is built.
        int size=QuestionBookList.size()-1;
        Boolean check= index>=size;
        if(check){

           // Stars are computed from UserScore before the completion popup opens.
           final int starCount= getStar();

            if (!isFinishing()) {

                popupWindow2=  new BlurPopupWindow(this);

                BlurPopupWindow.Builder builder = new BlurPopupWindow.Builder<>(this);
                builder.setContentView(R.layout.level_completed_dailog);

                builder.bindClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow2.dismiss();
                        // The level is closed 500 ms after the completion popup is dismissed.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                GoBack();
                            }
                        }, 500);
                    }
                },R.id.btn_main);

                builder.setGravity(Gravity.CENTER);
                builder.setScaleRatio(0.2f);
                builder.setBlurRadius(10f);
                builder.setDismissOnTouchBackground(false);
                builder.setTintColor( 0x30000000);
                builder.setDismissOnClickBack(false);

                popupWindow2 = builder.build();
                popupWindow2.show();

                TextView scoreView = popupWindow2.getContentView().findViewById(R.id.ScoreView);
                scoreView.setText(String.valueOf(UserScore));

                // Stars animate 800 ms after the popup appears, and only if it is still showing by
                // then.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        if (popupWindow2.isShown()) {


                            SparkButton star1 = popupWindow2.getContentView().findViewById(R.id.imageView1);
                            SparkButton star2 = popupWindow2.getContentView().findViewById(R.id.imageView2);
                            SparkButton star3 = popupWindow2.getContentView().findViewById(R.id.imageView3);
                            TextView scoreView = popupWindow2.getContentView().findViewById(R.id.ScoreView);
                            scoreView.setText(String.valueOf(UserScore));
                            // A star count of 0 matches no case, so no star is animated; 1 checks
                            // only the third star, 2 the second and third.
                            switch (starCount) {
                                case 1: {

                                    setImage(star1,false);
                                    setImage(star2,false);
                                    setImage(star3,true);

                                    break;

                                }
                                case 2: {

                                    setImage(star1,false);
                                    setImage(star2,true);
                                    setImage(star3,true);

                                    break;

                                }
                                case 3: {
                                    setImage(star1,true);
                                    setImage(star2,true);
                                    setImage(star3,true);

                                    break;

                                }

                            }
                        }
                    }
                }, 800);
            }

        }else{
                // The index moves forward before building, so prepareQuiz reads the next question.
                index++;
                prepareQuiz();
        }
    }



    /**
     * Each star plays its animation whether or not it ends up checked.
     */
    public void setImage(SparkButton btn,Boolean ischecked){

        btn.playAnimation();
        btn.setChecked(ischecked);


    }


    public String getMessgae(Boolean ans) {

        return ans ? "CORRECT" : "INCORRECT";
    }

    /**
     * Maps whole seconds left to coins: 12 to 15 give 20, 8 to 11 give 15, 1 to 7 give 10, and 0,
     * as after a wrong answer, gives 0. The coins are added to UserScore and shown before being
     * returned, so each call changes the running total.
     */
    public int getPoints(int given) {


        int coins=0;


        if (given >= 12 && given <= 15) {
            coins = 20;

        } else if (given >= 8 && given <= 11) {
            coins = 15;
        } else if ((given >= 4 && given <= 7) || (given >= 1 && given <= 3)) {
            coins = 10;

        }


        UserScore += coins;
        coinText.setText(String.valueOf(UserScore));
        return coins;
    }


    void startTimer() {
        // Counts down 15 seconds with a tick every second.
        cTimer = new CountDownTimer(15000, 1000) {


            @Override
            public void onTick(long millisUntilFinished) {
                // The cast comes before the division, which truncates: 9400 ms left gives 9
                // seconds.
                String secondsLeft = String.valueOf((int) (millisUntilFinished) / 1000);
                secondstopoint =Integer.parseInt(secondsLeft);
                // Each second is about 6.67 percent of the bar; e.g. 9 seconds left fills it to
                // 60.
                mRoundedHorizontalProgressBar2.setProgress((int) (secondstopoint * 6.66666666667));
                countimer.setText(secondsLeft);
            }

            @Override

            public void onFinish() {
                mRoundedHorizontalProgressBar2.setProgress(0);
                // Running out of time is scored as a wrong answer.
                rightAnswerView(false);
            }


        };

        cTimer.start();
    }

    //cancel timer
    void cancelTimer() {
        // Nulling the field makes repeat calls do nothing; it is called from pause, result, exit
        // and question start paths.
        if (cTimer != null) {
            countimer.setText(String.valueOf(0));
            cTimer.cancel();
            cTimer=null;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops the countdown; onStart may later rebuild the question with a
        // full timer.
        cancelTimer();
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed finishes the activity; the ad is released and the level totals are
        // saved afterwards.
        super.onBackPressed();
        mRewardedVideoAd.destroy(this);
        GoBack();
    }


    public void GoBack(){

        // The level total is the database sum of the stored per-question scores for this level id;
        // it and the question count go to both the database and the model before the listener is
        // told.
        int totalScore=databaseManager.getSumValue(modelobj.getId());
        databaseManager.updateLevelScore(modelobj.getId(),totalScore);
        databaseManager.updateLevelSize(modelobj.getId(),QuestionBookList.size());

        modelobj.setTotal_scores(totalScore);
        modelobj.setLevelsize(QuestionBookList.size());
        cancelTimer();
            // Passes the updated level model to the shared BackRefreshListenerModel instance.
            BackRefreshListenerModel.getInstance().changeState(modelobj);


      finish();



    }

    public int getStar(){
                int starCount=0;
                // Each question gives at most 20 coins; e.g. 5 questions allow 100, so a UserScore
                // of 60 is 60 percent and earns 2 stars.
                int maxScore = QuestionBookList.size()*20;

                int percentScore = UserScore * 100 / maxScore;

        // Thresholds: 80 and above earns 3 stars, 36 to 79 earns 2, 26 to 35 earns 1, and anything
        // lower earns 0.
        if (percentScore >= 80) {
            starCount = 3;
        } else if (percentScore > 35 && percentScore <= 79) {
            starCount = 2;
        } else if (percentScore <= 35 && percentScore > 25) {
            starCount = 1;
        }

        return starCount;
    }



    /**
     * Shows a link share with no result callback, unlike facebookSharedailog.
     */
    private void shareurl() {


        ShareDialog shareDialog=new ShareDialog(this);

        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=miravex.bollywoodmoviequiz"))
                .build();

        shareDialog.show(linkContent);
    }



    private void facebookSharedailog() {

        // Clearing the flag keeps onStart from rebuilding the question when the share screen
        // returns.
        prepareOnStart=false;
        cancelTimer();


        // A new dialog replaces the one made in onCreate, with its callback registered through
        // callbackManager.
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {

                prepareOnStart=false;
                facebookOnSuccess();
            }

            @Override
            public void onCancel() {

                Toast.makeText(GameActivity.this, "You have Cancel Facebook Sharing ", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(FacebookException error) {
                Toast.makeText(GameActivity.this, "onError ", Toast.LENGTH_SHORT).show();
                Log.d("Facebookerror", error.getMessage().toString()+error.hashCode());
                error.printStackTrace();
            }
        });
        // If the dialog cannot show link content, nothing is shown and the result popup stays
        // open.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=miravex.bollywoodmoviequiz"))
                    .build();

            shareDialog.show(linkContent);

        }

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        Log.d("requestCode", String.valueOf(requestCode));
        Log.d("resultCode", String.valueOf(resultCode));

        // Forwarding results here is what lets the share callback registered in
        // facebookSharedailog receive them.
        callbackManager.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Closes the result popup and shows the correct option in a bottom sheet for 2 seconds, then
     * moves on through checkmoviesLeft 1 second after the sheet closes.
     */
    public void facebookOnSuccess() {


        if(popupWindow!=null){
            popupWindow.dismiss();
        }

        Bundle bundle = new Bundle();
        bundle.putString("keyanswer", QuestionBook.getCORRECT_OPTION());
        final bottomSheetAnswer bottomAnswer = new bottomSheetAnswer();
        bottomAnswer.setArguments(bundle);
        bottomAnswer.show(getSupportFragmentManager(), bottomAnswer.getTag());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {


                        checkmoviesLeft();




                    }
                }, 1000);

                bottomAnswer.dismiss();

            }
        }, 2000);
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    /**
     * Each closed ad triggers a new load so a video can be ready for the next wrong answer.
     */
    @Override
    public void onRewardedVideoAdClosed() {

        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // A failed load is retried right away.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoCompleted() {
        // The finished ad instance is destroyed and a new one is fetched with this activity
        // registered as its listener; onResume then loads an ad into it.
        mRewardedVideoAd.destroy(this);
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        // Follows the same reveal sequence as facebookOnSuccess, but with fragment calls that
        // tolerate an already saved state.
        if(popupWindow!=null){
            popupWindow.dismiss();
        }

          Bundle bundle = new Bundle();
          bundle.putString("keyanswer", QuestionBook.getCORRECT_OPTION());
          final bottomSheetAnswer bottomAnswer = new bottomSheetAnswer();
         bottomAnswer.setArguments(bundle);
            // The ad screen may still cover this activity, after its state was saved.
            getSupportFragmentManager().beginTransaction().add(bottomAnswer, bottomAnswer.getTag()).commitAllowingStateLoss();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {


                        checkmoviesLeft();




                    }
                }, 1000);

                bottomAnswer.dismissAllowingStateLoss();

            }
        }, 2000);
    }


    private void loadRewardedVideoAd() {
        // The ad unit id is read from a string resource.
        String str = getResources().getString(R.string.rewarded_ads);

        mRewardedVideoAd.loadAd(str,
                new AdRequest.Builder().build());

    }


    private void startVideoAd(){

        // If no ad has loaded yet, the tap does nothing and the result popup stays open.
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }

    }

}
