package miravex.bollywoodmoviequiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.Executor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Drives the app as a player would: starts it from the launcher intent, taps views and follows
 * the activities it starts.
 */
class Player {

    /** Does the installer's part (signatures), runs the update check in step, and starts the app. */
    static MainActivity startApp() {
        MainActivity home = launch(Runnable::run).get();
        idle();
        return home;
    }

    /** Starts the app with its update check handed to the given executor. */
    static ActivityController<MainActivity> launch(Executor checks) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(pm).getInternalMutablePackageInfo(pkg).signatures = new Signature[]{new Signature("0102")};
        ShadowPausedAsyncTask.overrideExecutor(checks);
        return Robolectric.buildActivity(MainActivity.class, pm.getLaunchIntentForPackage(pkg)).setup();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void tap(View view) {
        view.performClick();
        idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens the activity that the given one started last, as Android would. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        return open(from, type).get();
    }

    /** As follow, keeping the controller to move the activity through its lifecycle. */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        Intent started = shadowOf(from).getNextStartedActivity();
        ActivityController<T> next = Robolectric.buildActivity(type, started).setup();
        idle();
        return next;
    }

    /** Swipes the pager to the level's page and returns that page. */
    static View page(levelActivity levels, int levelId) {
        ViewPager pager = levels.findViewById(R.id.viewpager);
        pager.setCurrentItem(levelId - 1, false);
        idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (text(pager.getChildAt(i), R.id.screenNumber).equals("0" + levelId)) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page for level " + levelId);
    }

    static GameActivity play(levelActivity levels, int levelId) {
        return startLevel(levels, levelId).get();
    }

    /** As play, keeping the controller to move the game through its lifecycle. */
    static ActivityController<GameActivity> startLevel(levelActivity levels, int levelId) {
        tap(page(levels, levelId).findViewById(R.id.playbutton));
        return open(levels, GameActivity.class);
    }

    /** Taps the right option, or one of the wrong ones. */
    static void answer(GameActivity game, boolean right) {
        for (int id : new int[]{R.id.option1, R.id.option2, R.id.option3, R.id.option4}) {
            Button option = game.findViewById(id);
            if (option.getText().toString().equals(game.QuestionBook.getCORRECT_OPTION()) == right) {
                tap(option);
                return;
            }
        }
    }

    static void next(GameActivity game) {
        tap(game.popupWindow.getContentView().findViewById(R.id.clicknext));
    }

    /** Plays the rest of the level: per question, -1 answers wrong, else waits that long and answers right. */
    static void playOut(GameActivity game, int... waits) {
        for (int wait : waits) {
            if (wait >= 0) {
                wait(wait);
            }
            answer(game, wait >= 0);
            next(game);
        }
    }
}
