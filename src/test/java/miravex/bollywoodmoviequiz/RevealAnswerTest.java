/*
 * Robolectric tests of the help offered after a wrong answer on level 1. A completed Facebook
 * share or a watched rewarded video must show the correct option in a bottom sheet, and the game
 * then moves on to the next question. Setup records the right option before answering wrong.
 * assertAnswerShownThenNextQuestion checks the end that all three tests share.
 */
package miravex.bollywoodmoviequiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs 13 and 14: after a wrong answer, a Facebook share or a rewarded video reveals the answer. */
@RunWith(RobolectricTestRunner.class)
public class RevealAnswerTest {
    /**
     * Kept so that a test can stop and restart the game around an ad callback.
     */
    ActivityController<GameActivity> screen;
    GameActivity game;
    View popup;
    String answer;

    @Before
    public void answerWrong() {
        MainActivity home = Player.startApp();
        Player.tap(home.findViewById(R.id.playbtn));
        levelActivity levels = Player.follow(home, levelActivity.class);
        screen = Player.startLevel(levels, 1);
        game = screen.get();
        // Read before the wrong tap, so the sheet's text can be compared with it.
        answer = game.QuestionBook.getCORRECT_OPTION();
        Player.answer(game, false);
        popup = game.popupWindow.getContentView();
    }

    /**
     * The result popup must close, and the sheet (the activity's first fragment) must show the
     * answer. The sheet is gone after 2 s, but the question index only moves from 0 to 1 one
     * second later.
     */
    private void assertAnswerShownThenNextQuestion() {
        Player.idle();
        assertFalse(game.popupWindow.isShown());
        bottomSheetAnswer sheet = (bottomSheetAnswer) game.getSupportFragmentManager().getFragments().get(0);
        assertEquals(answer, Player.text(sheet.getDialog().getWindow().getDecorView(), R.id.correct_answer));
        Player.wait(2000);
        assertFalse(sheet.isAdded());
        assertEquals(0, game.index);
        Player.wait(1000);
        assertEquals(1, game.index);
    }

    @Test
    public void aCompletedFacebookShareRevealsTheAnswer() {
        assertEquals(View.VISIBLE, popup.findViewById(R.id.facbookShareView).getVisibility());
        Player.tap(popup.findViewById(R.id.btn_facebook));
        Intent share = shadowOf(game).getNextStartedActivityForResult().intent;
        Intent link = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(MainActivityTest.LISTING, link.getStringExtra(Intent.EXTRA_TEXT));
        // A cancelled share shows a toast and leaves the popup up, so the second tap can try
        // again.
        shadowOf(game).receiveResult(share, Activity.RESULT_CANCELED, null);
        Player.idle();
        assertEquals("You have Cancel Facebook Sharing ", ShadowToast.getTextOfLatestToast());
        assertTrue(game.popupWindow.isShown());

        Player.tap(popup.findViewById(R.id.btn_facebook));
        // RESULT_OK for the share request is what reveals the answer.
        shadowOf(game).receiveResult(shadowOf(game).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertAnswerShownThenNextQuestion();
    }

    @Test
    public void aWatchedRewardedVideoRevealsTheAnswerAndLoadsAnother() {
        assertEquals(View.VISIBLE, popup.findViewById(R.id.VideoView).getVisibility());
        Player.tap(popup.findViewById(R.id.btn_watchvideo));
        assertAnswerShownThenNextQuestion();
        // A new rewarded video is loaded once the reward has been used.
        assertTrue(game.mRewardedVideoAd.isLoaded());
    }

    @Test
    public void aVideoFinishedBehindTheAdScreenStillRevealsTheAnswer() {
        screen.pause().stop();
        // The reward arrives while the activity is stopped, and the answer must be revealed all
        // the same.
        game.onRewardedVideoCompleted();
        assertAnswerShownThenNextQuestion();
        screen.restart().start().resume();
        Player.idle();
        Player.answer(game, true);
        // After resuming, a right answer scores 20, and waiting past the countdown must not turn
        // the shown result into a timeout.
        Player.wait(16000);
        assertEquals("CORRECT", Player.text(game.popupWindow.getContentView(), R.id.txtMsg));
        assertEquals(20, game.databaseManager.getSumValue(1));
    }
}
