/*
 * Robolectric tests of the play path: from the home screen through the level pager into
 * GameActivity and back. Every test starts on levelActivity with freshly seeded levels. Time moves
 * only when Player.wait idles the main looper for a set span, and that drives the question
 * countdown. Scores are read from the game's result popup, from the coin text and from the
 * database. Completion is checked after the level popup's button returns to the pager.
 */
package miravex.bollywoodmoviequiz;

import static miravex.bollywoodmoviequiz.Player.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.kyleduo.blurpopupwindow.library.BlurPopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import miravex.bollywoodmoviequiz.ModelClasses.LevelModel;

/** Jobs 1, 11, 12, 15 and 16: seeding, the level pager, the timed quiz, completion and unlocking. */
@RunWith(RobolectricTestRunner.class)
public class QuizFlowTest {
    MainActivity home;
    /**
     * The pager activity that every test starts from. Finished games come back to it, and it shows
     * the unlock popups.
     */
    levelActivity levels;

    @Before
    public void openPager() {
        home = Player.startApp();
        Player.tap(home.findViewById(R.id.playbtn));
        levels = Player.follow(home, levelActivity.class);
    }

    @Test
    public void firstStartSeedsTheQuizOnce() {
        // Seeding is marked by a preferences flag. After it, the database holds five levels, and
        // level 3 has five questions.
        assertTrue(home.getSharedPreferences("checkbox", 0).getBoolean("isLogin", false));
        assertEquals(5, home.db.getAlllevelmodel().size());
        assertEquals(5, home.db.getAllQuestion(3).size());
        home.db.updateLevelScore(1, 40);
        // A second start must not reseed, so the score of 40 written just before survives it.
        Player.startApp();
        assertEquals(40, home.db.getAlllevelmodel().get(0).getTotal_scores());
    }

    @Test
    public void anUpgradedInstallStillOpensThePager() {
        // Setting the stored schema version back to 1 and closing the database makes the next open
        // run the helper's upgrade path.
        home.db.getWritableDatabase().setVersion(1);
        home.db.close();
        Player.tap(home.findViewById(R.id.playbtn));
        // The pager must still open after that upgrade, here with an empty level list.
        assertTrue(Player.follow(home, levelActivity.class).levelModelsList.isEmpty());
    }

    @Test
    public void pagerShowsEachLevelAndOpensOnlyUnlockedOnes() {
        // Player.page finds the page by its two-digit screen number, because the pager keeps only
        // nearby pages as children.
        View first = Player.page(levels, 1);
        assertEquals("Directors", text(first, R.id.questionnnnnn));
        assertEquals("100", text(first, R.id.totalScore));
        assertEquals("0", text(first, R.id.userScore));
        View locked = Player.page(levels, 4);
        // The lock icon is identified by the drawable resource it was created from.
        assertEquals(R.drawable.lock, shadowOf(((ImageView) locked.findViewById(R.id.lockUnlock)).getDrawable()).getCreatedFromResId());
        Player.tap(locked.findViewById(R.id.playbutton));
        assertNull(shadowOf(levels).getNextStartedActivity());
        assertEquals("Unlock this Level , Playing Previous Level", ShadowToast.getTextOfLatestToast());

        // Level 3 plays on a fresh install, unlike level 4. The game carries that level's model
        // and question book.
        GameActivity game = Player.play(levels, 3);
        assertEquals(3, game.modelobj.getId());
        assertEquals("Who played the lead role in this movie?", text(game.layout, R.id.Questiontext));
        assertEquals(3, game.QuestionBook.getLEVEL());
    }

    @Test
    public void answersScoreCoinsBySecondsLeft() {
        GameActivity game = Player.play(levels, 1);
        Player.answer(game, true);
        View popup = game.popupWindow.getContentView();
        assertEquals("CORRECT", text(popup, R.id.txtMsg));
        assertEquals("20", text(popup, R.id.scoreText));
        assertEquals("Movies Left : 4", text(popup, R.id.moviesLeft));
        // The share-for-answer view is hidden after a correct answer.
        assertEquals(View.GONE, popup.findViewById(R.id.facbookShareView).getVisibility());
        // An immediate right answer is worth 20, and that amount is already stored for level 1.
        assertEquals(20, game.databaseManager.getSumValue(1));

        String first = game.QuestionBook.getMOVIE_NAME();
        Player.next(game);
        assertNotEquals(first, game.QuestionBook.getMOVIE_NAME());
        // After 9 s, 6 of the 15 seconds remain, which the bar shows as 40. The right answer then
        // scores 10, so the coins reach 20 + 10 = 30.
        Player.wait(9000);
        assertEquals("6", text(game.layout, R.id.countdowntext));
        assertEquals(40, ((ProgressBar) game.findViewById(R.id.progress_bar_2)).getProgress());
        Player.answer(game, true);
        assertEquals("10", text(game.popupWindow.getContentView(), R.id.scoreText));
        assertEquals("30", text(game.layout, R.id.coinText));

        Player.next(game);
        Player.answer(game, false);
        assertEquals("INCORRECT", text(game.popupWindow.getContentView(), R.id.txtMsg));
        // A wrong answer scores 0.
        assertEquals("0", text(game.popupWindow.getContentView(), R.id.scoreText));

        Player.next(game);
        // 16 s outlasts the whole countdown, so the timeout alone brings up an INCORRECT result.
        // One movie is left because this is the fourth of five questions.
        Player.wait(16000);
        assertTrue(game.popupWindow.isShown());
        assertEquals("INCORRECT", text(game.popupWindow.getContentView(), R.id.txtMsg));
        assertEquals("Movies Left : 1", text(game.popupWindow.getContentView(), R.id.moviesLeft));
    }

    @Test
    public void anOptionTappedBeforeTheCountdownStartsIsNotScored() {
        GameActivity game = Player.play(levels, 1);
        Player.answer(game, true);
        // performClick without idling leaves the next question's countdown unstarted. The option
        // tapped after it must then open no popup, and the sum stays at the first answer's 20.
        game.popupWindow.getContentView().findViewById(R.id.clicknext).performClick();
        Player.answer(game, true);
        assertFalse(game.popupWindow.isShown());
        assertEquals(20, game.databaseManager.getSumValue(1));
    }

    @Test
    public void comingBackToAShownResultLeavesTheQuestionAlone() {
        // Keeping the controller lets the test move the game through its lifecycle while the
        // result is up.
        ActivityController<GameActivity> screen = Player.startLevel(levels, 1);
        GameActivity game = screen.get();
        Player.answer(game, true);
        BlurPopupWindow result = game.popupWindow;
        // The stop and restart cycle, followed by a wait longer than the countdown, must neither
        // replace the shown popup nor add a timeout result.
        screen.pause().stop().restart().start().resume();
        Player.wait(16000);
        assertSame(result, game.popupWindow);
        assertTrue(result.isShown());
        assertEquals(20, game.databaseManager.getSumValue(1));
    }

    @Test
    public void finishedLevelStoresItsTotalAndStarsAndReopensThePager() {
        GameActivity game = Player.play(levels, 1);
        // The first answer is instant (20), the second comes after 5 s (15), and the last three
        // are wrong, for a total of 20 + 15 = 35.
        Player.playOut(game, 0, 5000, -1, -1, -1);
        View done = game.popupWindow2.getContentView();
        assertEquals("35", text(done, R.id.ScoreView));
        // The stars are set after a short delay, so they are read only after 800 ms.
        Player.wait(800);
        assertStars(done, R.id.imageView1, R.id.imageView2, R.id.imageView3);
        Player.tap(done.findViewById(R.id.btn_main));
        // btn_main finishes the game after a delay. The total of 35 is then stored and shown on
        // level 1's page.
        Player.wait(500);
        assertTrue(game.isFinishing());
        assertEquals(35, levels.db.getAlllevelmodel().get(0).getTotal_scores());
        View page = Player.page(levels, 1);
        assertEquals("35", text(page, R.id.userScore));
        assertStars(page, R.id.star1, R.id.star2, R.id.star3);
    }

    /** 35% is one star, star3, both in the level-complete popup and on the pager. */
    private static void assertStars(View root, int first, int second, int third) {
        assertFalse(root.findViewById(first).isSelected());
        assertFalse(root.findViewById(second).isSelected());
        assertTrue(root.findViewById(third).isSelected());
    }

    @Test
    public void threeQuartersOfLevelThreeUnlocksLevelFour() {
        GameActivity game = Player.play(levels, 3);
        // Five instant right answers give 5 × 20 = 100, over the 75 that level 3 needs, so
        // finishing unlocks level 4.
        Player.playOut(game, 0, 0, 0, 0, 0);
        Player.tap(game.popupWindow2.getContentView().findViewById(R.id.btn_main));
        Player.wait(500);
        // The result popup belongs to levelActivity, which shows it once the game has finished.
        View popup = levels.popupWindow.getContentView();
        assertEquals("Congratulations", text(popup, R.id.titletext));
        assertEquals(1, levels.db.getAlllevelmodel().get(3).getUnlocked());
        // The pager stays on level 3's page, which is index 2.
        assertEquals(2, ((ViewPager) levels.findViewById(R.id.viewpager)).getCurrentItem());

        // The unlock button closes the popup and shows the ad toast. Afterwards page 4 carries the
        // unlock icon and starts level 4.
        Player.tap(popup.findViewById(R.id.unlock));
        assertFalse(levels.popupWindow.isShown());
        assertEquals("Interstitial ad (stand-in)", ShadowToast.getTextOfLatestToast());
        View fourth = Player.page(levels, 4);
        assertEquals(R.drawable.unlock, shadowOf(((ImageView) fourth.findViewById(R.id.lockUnlock)).getDrawable()).getCreatedFromResId());
        assertEquals(4, Player.play(levels, 4).modelobj.getId());
    }

    @Test
    public void backWithTooLowAScoreTellsWhatIsStillNeeded() {
        GameActivity game = Player.play(levels, 3);
        Player.answer(game, true);
        // Backing out after one instant right answer stores 20, so the pager reports 75 - 20 = 55
        // still needed and leaves level 4 locked.
        game.onBackPressed();
        Player.idle();
        View popup = levels.popupWindow.getContentView();
        assertEquals("Not Enough", text(popup, R.id.titletext));
        assertEquals("Need 55 More Score to Unlock Next Level ", text(popup, R.id.msgtext));
        List<LevelModel> stored = levels.db.getAlllevelmodel();
        assertEquals(20, stored.get(2).getTotal_scores());
        assertEquals(0, stored.get(3).getUnlocked());
    }
}
