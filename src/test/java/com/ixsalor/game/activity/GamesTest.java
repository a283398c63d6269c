/*
 * Each game is played under Robolectric, from a grade button on GradeActivity through play to the
 * score dialog. idle() moves the main looper's clock through countdowns and per-question timers,
 * so no test waits in real time. pickGrade opens the grade screen with a game name and rule and
 * returns the intent the chosen grade starts. start builds the next screen from that intent, and
 * next takes whatever a screen has just asked to start. scoreDialog and message then read the
 * final AlertDialog.
 */
package com.ixsalor.game.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixsalor.R;
import com.ixsalor.game.GameInitiator;
import com.ixsalor.game.pojo.Game;
import com.ixsalor.utils.Const;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The games of GradeActivity, each from its grade choice to its score. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {
    /**
     * Ids of the four grade buttons, indexed by grade − 1, so grade 1 is grade_btn_1 and only
     * grades 1 to 4 are valid.
     */
    static final int[] GRADES = {R.id.grade_btn_1, R.id.grade_btn_2, R.id.grade_btn_3, R.id.grade_btn_4};

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views can
        // be found and clicked once this returns.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static void idle(long ms) {
        // Runs every main-looper task that falls due within the next ms milliseconds, advancing
        // the clock to match.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static Intent next(Activity activity) {
        // Consumes the start this screen recorded; a screen that asked for none fails the test
        // here.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** Opens GradeActivity as the training centre does and picks a grade. */
    public static Intent pickGrade(String gameName, int grade) {
        Intent intent = new Intent().putExtra("gameName", gameName)
                .putExtra("gameRule", GameInitiator.getGameRule(gameName));
        GradeActivity gradeActivity = start(GradeActivity.class, intent);
        // The grade screen must show the rule passed in the intent.
        assertEquals(GameInitiator.getGameRule(gameName), text(gradeActivity, R.id.grade_rule_txt));
        gradeActivity.findViewById(GRADES[grade - 1]).performClick();
        return next(gradeActivity);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static AlertDialog scoreDialog() {
        // The most recently created dialog must be an AlertDialog that is still showing; a
        // dismissed or unbuilt score screen fails here.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        return (AlertDialog) dialog;
    }

    static String message(AlertDialog dialog) {
        // android.R.id.message is the framework id of the AlertDialog's message view.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void figureMemoryScoresTheTypedNumbersAndReturnsToTheGrades() throws Exception {
        // Copy-on-write because the create listener runs on the game's music thread while the test
        // thread reads the size and states.
        List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Registers the song under the same Const.url form the game uses, with a 60000 ms duration
        // and a 500 ms preparation delay, so the shadow player can load it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Const.url("http://203.0.113.10/file/music/yueguang.mp3")),
                new ShadowMediaPlayer.MediaInfo(60000, 500));
        ActivityController<FigureGameActivity> first = Robolectric.buildActivity(FigureGameActivity.class, pickGrade("figure", 1)).setup();
        FigureGameActivity game = first.get();
        // Waits until the screen's music thread has a player preparing, before any clock is moved.
        waitForPlayers(players, 1);
        // Before the 3-2-1 countdown ends no numbers are shown.
        assertEquals("", text(game, R.id.figureGame));
        idle(3000); // 3-2-1
        String shown = text(game, R.id.figureGame);
        // Once the countdown has run, nine whitespace-separated numbers are on screen.
        assertEquals(9, shown.trim().split("\\s+").length);
        game.findViewById(R.id.gameButton).performClick();
        ExamActivity exam = start(ExamActivity.class, next(game));
        // The exam expects the numbers run together, with no spaces.
        String digits = shown.replaceAll("\\s+", "");
        // the first pair typed wrong costs 11.11 points
        String typed = (digits.charAt(0) == '9' ? "1" : "9") + digits.substring(1);
        ((TextView) exam.findViewById(R.id.exame_txt)).setText(typed);
        exam.findViewById(R.id.exam_OK).performClick();
        AlertDialog dialog = scoreDialog();
        // Nine items at 11.11 each: one wrong gives 100 − 11.11 = 88.89, which must read 88, so
        // the shown score drops the fraction.
        assertTrue(message(dialog), message(dialog).startsWith("得分：88\n答错题数：1"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the tasks the dialog button posted, so the exam screen's next start has been
        // recorded.
        idle(0);
        Intent back = next(exam);
        // The exam returns to the grade screen for the same game.
        assertEquals(GradeActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("figure", back.getStringExtra("gameName"));
        // a grade again, then both game screens close: no round's music is left playing
        GradeActivity grades = start(GradeActivity.class, back);
        grades.findViewById(GRADES[0]).performClick();
        ActivityController<FigureGameActivity> second = Robolectric.buildActivity(FigureGameActivity.class, next(grades)).setup();
        // The second round's player (index 1) must exist. The 1000 ms idle exceeds its 500 ms
        // preparation delay, so it has reached STARTED.
        waitForPlayers(players, 2);
        idle(1000);
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());
        // Destroying both game screens must leave no player, from either round, in STARTED.
        first.destroy();
        second.destroy();
        for (ShadowMediaPlayer player : players) {
            assertNotEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        }
    }

    /** Waits for a game screen's music thread to ask for the n-th player. */
    static void waitForPlayers(List<ShadowMediaPlayer> players, int n) throws InterruptedException {
        // Polls up to 500 times at 10 ms (about 5 s) until n players exist and the n-th is
        // PREPARING. On timeout it returns quietly and leaves the following assertions to fail.
        for (int t = 0; t < 500 && (players.size() < n || players.get(n - 1).getState() != ShadowMediaPlayer.State.PREPARING); t++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void speedReadingGoesFromArticleToQuestionsToScore() {
        // Grade 2 leads to a content list rather than straight into the game.
        ContentSelectAct select = start(ContentSelectAct.class, pickGrade("speedread", 2));
        GridView grid = select.findViewById(R.id.content_grid_view);
        assertTrue(grid.getAdapter().getCount() >= 3);
        // The click goes to the view the adapter builds for item 1, so the listener on that item
        // view itself starts the reading screen.
        grid.getAdapter().getView(1, null, grid).performClick();
        SpeedReadGameActivity read = start(SpeedReadGameActivity.class, next(select));
        // After the 3 s countdown the article is visible, titled with the chosen item.
        idle(3000);
        assertEquals(View.VISIBLE, read.findViewById(R.id.content_layout).getVisibility());
        assertEquals(grid.getAdapter().getItem(1), text(read, R.id.title_txt));
        assertFalse(text(read, R.id.content_txt).isEmpty());
        read.findViewById(R.id.read_ok_btn).performClick();
        SpeedReadAnswerActivity answer = start(SpeedReadAnswerActivity.class, next(read));
        RadioGroup group = answer.findViewById(R.id.answer_radio_group);
        for (int q = 0; q < 3; q++) {
            assertFalse(text(answer, R.id.question_txt).isEmpty());
            // Question 1 clicks the option tagged "0" and the others the one tagged "1"; the break
            // keeps it to one click per question.
            for (int i = 0; i < group.getChildCount(); i++) {
                RadioButton option = (RadioButton) group.getChildAt(i);
                // No option text may still carry the "-Y" mark.
                assertFalse(option.getText().toString().contains("-Y"));
                // first question answered wrong, the others right
                if (option.getTag().equals(q == 0 ? "0" : "1")) {
                    option.performClick();
                    break;
                }
            }
            // The next button follows questions 1 and 2; OK follows the third.
            answer.findViewById(q < 2 ? R.id.answer_next_btn : R.id.answer_ok_btn).performClick();
        }
        // Two right out of three must read 67 with one wrong.
        assertTrue(message(scoreDialog()).startsWith("得分：67\n答错题数：1"));
    }

    @Test
    public void flashReadingFlashesEachItemThenShowsThemAll() {
        FlashReadActivity flash = start(FlashReadActivity.class, pickGrade("flashread", 1));
        idle(3000);
        // After the 3 s countdown the first idiom is showing.
        assertEquals("拔苗助长", text(flash, R.id.character_txt));
        // Two 1200 ms steps later the second idiom has replaced it.
        idle(1200 * 2);
        assertEquals("南辕北辙", text(flash, R.id.character_txt));
        // Thirty more seconds run the sequence out; by then the flash screen has asked for the
        // write screen and is finishing.
        idle(30000);
        FlashReadWriteActivity write = start(FlashReadWriteActivity.class, next(flash));
        assertTrue(flash.isFinishing());
        // The first click shows every flashed item, and the second click closes the screen.
        write.findViewById(R.id.butt_show).performClick();
        assertTrue(text(write, R.id.txt_shows).contains("口出不逊"));
        write.findViewById(R.id.butt_show).performClick();
        assertTrue(write.isFinishing());
    }

    @Test
    public void stroopAllRightAtGradeThreeScoresExactly100() {
        ReactionGameActivity game = start(ReactionGameActivity.class, pickGrade("reaction", 3));
        // The final "0 wrong" shows this early click counted for nothing.
        game.findViewById(R.id.yes).performClick(); // during the 3-2-1: nothing to answer yet
        idle(3000);
        for (int q = 0; q < 15; q++) {
            // The timer's getI() indexes the current question in reactionArray. The entry found
            // there indexes colorName, the word shown, and identity, where 1 makes yes the right
            // answer.
            int entry = game.reactionArray[game.timer.getI()];
            assertEquals(game.colorName[entry], text(game, R.id.reaction_txt));
            game.findViewById(game.identity[entry] == 1 ? R.id.yes : R.id.no).performClick();
        }
        // Fifteen questions at grade 3, all right, must give exactly 100.
        assertTrue(message(scoreDialog()).startsWith("得分：100\n答错题数：0"));
    }

    @Test
    public void stroopTimeOutCountsWrongAndShowsTheNextQuestion() {
        ReactionGameActivity game = start(ReactionGameActivity.class, pickGrade("reaction", 1));
        idle(3000);
        // The Game whose judgmentNum the test watches, read once the countdown is over.
        Game data = game.reactionGame;
        idle(2000);
        // Two seconds into question 1 the count shows 3, so each question runs 5 s at grade 1.
        assertEquals("3", text(game, R.id.reaction_count));
        idle(3100); // question 1 runs out
        assertEquals(1, game.timer.getI());
        // judgmentNum counts wrong answers, and a timeout adds one.
        assertEquals(1, data.getJudgmentNum());
        int entry = game.reactionArray[1];
        assertEquals(game.colorName[entry], text(game, R.id.reaction_txt));
        game.findViewById(game.identity[entry] == 1 ? R.id.yes : R.id.no).performClick(); // right
        // A right answer leaves the count at 1.
        assertEquals(1, data.getJudgmentNum());
        idle(5100 * 3); // questions 3, 4 and 5 run out
        // Five questions with one right give 20 and four wrong.
        assertTrue(message(scoreDialog()).startsWith("得分：20\n答错题数：4"));
        idle(20000); // nothing left ticking
        // After 20 more seconds the count is still 4, so no timer fires after the last question.
        assertEquals(4, data.getJudgmentNum());
    }

    @Test
    public void scoreBands() {
        // The bare grade screen serves only as the dialog's context.
        Activity activity = start(GradeActivity.class, new Intent());
        // words[k] is the phrase expected for scores[k]. The pairs 99/80, 79/60 and 59/−5 check
        // both edges of each band, 100 alone gets the top phrase, and a negative score lands in
        // the lowest band.
        String[] words = {"全部答对", "就差一点", "就差一点", "多加练习", "多加练习", "错的很多", "错的很多"};
        int[] scores = {100, 99, 80, 79, 60, 59, -5};
        for (int k = 0; k < scores.length; k++) {
            Game game = new Game();
            game.setGameName("reaction");
            game.setScore(scores[k]);
            new com.ixsalor.utils.DialogUtil(activity).showNormalDialog(game);
            AlertDialog dialog = scoreDialog();
            assertTrue(scores[k] + ": " + message(dialog), message(dialog).contains(words[k]));
            // Dismissed before the next score, so only one dialog shows at a time.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }
}
