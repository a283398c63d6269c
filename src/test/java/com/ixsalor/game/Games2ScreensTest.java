/*
 * Robolectric tests that play game screens through their views. Each test builds the activity and
 * advances the main looper with GamesTest.idle so timers can run. It then taps cells, buttons or
 * palette images with performClick and checks the texts, the visibilities or the result dialog. A
 * @Before step points the server setting at a local HTTP server and registers media data for the
 * music file. Result dialogs are read as support AlertDialogs; only the back-press test reads a
 * framework AlertDialog.
 */
package com.ixsalor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.VideoView;

import com.ixsalor.R;
import com.ixsalor.Stubs;
import com.ixsalor.game.activity.CupActivity;
import com.ixsalor.game.activity.DaturaGameActivity;
import com.ixsalor.game.activity.GamesTest;
import com.ixsalor.game.activity.EyeActivity;
import com.ixsalor.game.activity.EyeMuscleGameActivity;
import com.ixsalor.game.activity.FingerprintActivity;
import com.ixsalor.game.activity.FingerprintAnswerActivity;
import com.ixsalor.game.activity.SchulterTBGameActivity;
import com.ixsalor.game.activity.ZipCodeActivity;
import com.ixsalor.utils.Const;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Schulte table, zip codes, fingerprints, datura colours, cups and eye screens, started as GradeActivity / TrainFragment start them. */
@RunWith(RobolectricTestRunner.class)
public class Games2ScreensTest {

    @Before
    public void music() throws Exception {
        // This runs before every test. Stubs.start creates the local server only once per class
        // loader, but sets the Const.SERVER property each time.
        Stubs.start();
        for (String path : new String[]{"http://203.0.113.10/file/music/yueguang.mp3", "http://203.0.113.46/file/music/yueguang.mp3"}) {
            // Robolectric's MediaPlayer shadow needs info registered for a data source before it
            // can play it. Each URL, after Const.url, gets a 1000 ms duration and no preparation
            // delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Const.url(path)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start, postCreate, resume and visible. The
        // looper then runs on 4 s so the opening countdown is over before any tap.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        GamesTest.idle(4000); // Timming's 3-2-1
        return activity;
    }

    private static String dialogMessage() {
        // The latest dialog is cast to the support AlertDialog, so this helper fits only screens
        // that show that type, and it fails if the dialog is no longer showing.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    private static List<TextView> schulterCells(Activity a) {
        List<TextView> cells = new ArrayList<>();
        TableLayout table = a.findViewById(R.id.sctable_tbr_layout);
        for (int r = 0; r < table.getChildCount(); r++) {
            TableRow row = (TableRow) table.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                cells.add((TextView) row.getChildAt(c));
            }
        }
        return cells;
    }

    @Test
    public void schulterThreeGrowingRoundsThenAccuracy() {
        Activity a = start(SchulterTBGameActivity.class, GamesTest.pickGrade("schulter", 1));
        // The grid grows each round: 3 × 3, then 4 × 4, then 5 × 5 cells.
        int[] sizes = {9, 16, 25};
        for (int round = 0; round < 3; round++) {
            List<TextView> cells = schulterCells(a);
            assertEquals(sizes[round], cells.size());
            // Indexing the cells by their number lets the test tap them in numeric order, whatever
            // the shuffled layout is. A duplicate number would shrink the map and fail the next
            // assertion.
            Map<Integer, TextView> byNumber = new HashMap<>();
            for (TextView cell : cells) {
                byNumber.put(Integer.valueOf(cell.getText().toString()), cell);
            }
            assertEquals("distinct numbers", sizes[round], byNumber.size());
            List<Integer> order = new ArrayList<>(byNumber.keySet());
            Collections.sort(order);
            if (round == 1) {
                Collections.swap(order, 0, 1); // two taps out of order: two errors
            }
            // Tapping every cell ends the round, and the next pass reads the new, larger table
            // from the same activity.
            for (Integer n : order) {
                byNumber.get(n).performClick();
            }
        }
        // 9 + 16 + 25 = 50 cells, 2 wrong
        assertEquals("正确率：" + (48f / 50f) * 100.0F + "%\n下次请再接再厉", dialogMessage());
    }

    @Test
    public void zipcodeShowsCodesThenScoresTheTypedOnes() {
        // three entries: names of 4 characters and codes of 6, each line ending in \n
        Activity a = start(ZipCodeActivity.class, GamesTest.pickGrade("zipcode", 1));
        TextView names = a.findViewById(R.id.zipcode_txt);
        EditText codes = a.findViewById(R.id.zipcode_edtxt);
        assertEquals("北京东城\n上海黄浦\n广州越秀\n", names.getText().toString());
        assertEquals("100010\n200001\n510030\n", codes.getText().toString());
        TextView btn = a.findViewById(R.id.zipcode_btn);
        // The first tap hides the codes: the button becomes 完成 and the field is emptied for
        // typing.
        btn.performClick();
        assertEquals("完成", btn.getText().toString());
        assertEquals("", codes.getText().toString());
        // Eleven digits are fewer than the 18 that three six-digit codes need, so the screen
        // answers with a toast.
        codes.setText("10001020000");
        btn.performClick();
        assertEquals("请输入完整哦~", ShadowToast.getTextOfLatestToast());
        // All 18 digits are typed with no separators, and the third code is wrong. Two of three
        // right is expected as 67 with one error.
        codes.setText("100010200001999999");
        btn.performClick();
        assertTrue(dialogMessage().startsWith("得分：67\n答错题数：1\n"));
    }

    @Test
    public void fingerprintsScoreEachWrongNameByTheNumberOfPrints() {
        // Grade 2 shows three visible rows of two prints, each cell an image followed by its name.
        Activity a = start(FingerprintActivity.class, GamesTest.pickGrade("fingerprints", 2));
        // remember each shown print's name, as the player does
        Map<Integer, String> nameOfPrint = new HashMap<>();
        ViewGroup table = a.findViewById(R.id.fingerprint_layout);
        for (int r = 0; r < 3; r++) {
            TableRow row = (TableRow) table.getChildAt(r);
            assertEquals(View.VISIBLE, row.getVisibility());
            for (int c = 0; c < 2; c++) {
                ViewGroup cell = (ViewGroup) row.getChildAt(c);
                // Prints are keyed by the drawable's source resource id, so the answer screen can
                // be matched by image even if it orders the prints differently.
                nameOfPrint.put(shadowOf(((ImageView) cell.getChildAt(0)).getDrawable()).getCreatedFromResId(),
                        ((TextView) cell.getChildAt(1)).getText().toString());
            }
        }
        assertEquals(6, nameOfPrint.size());
        a.findViewById(R.id.read_fingerprint).performClick();
        // The tap must start FingerprintAnswerActivity. Its intent is then used as is to build
        // that screen, with whatever extras the first screen put in it.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FingerprintAnswerActivity.class.getName(), next.getComponent().getClassName());

        Activity answer = Robolectric.buildActivity(FingerprintAnswerActivity.class, next).setup().get();
        table = answer.findViewById(R.id.fingerprint_layout);
        List<EditText> fields = new ArrayList<>();
        for (int r = 0; r < 3; r++) {
            TableRow row = (TableRow) table.getChildAt(r);
            for (int c = 0; c < 2; c++) {
                ViewGroup cell = (ViewGroup) row.getChildAt(c);
                int print = shadowOf(((ImageView) cell.getChildAt(0)).getDrawable()).getCreatedFromResId();
                EditText field = (EditText) cell.getChildAt(1);
                // Each field gets the name remembered for the same image, so the first check
                // expects a full score.
                field.setText(nameOfPrint.get(print));
                fields.add(field);
            }
        }
        answer.findViewById(R.id.read_fingerprint).performClick();
        assertTrue(dialogMessage().startsWith("得分：100\n答错题数：0\n"));
        // each wrong name of the six costs 100/6
        fields.get(2).setText("不对");
        answer.findViewById(R.id.read_fingerprint).performClick();
        // The expected scores fall by 16 per wrong name, 100 to 84 to 68, which is 100/6 taken as
        // an integer.
        assertTrue(dialogMessage().startsWith("得分：84\n答错题数：1\n"));
        fields.get(4).setText("不对");
        answer.findViewById(R.id.read_fingerprint).performClick();
        assertTrue(dialogMessage().startsWith("得分：68\n答错题数：2\n"));
    }

    @Test
    public void daturaMemoriseThenPaintCardsScoresEightPerWrongCard() {
        Activity a = start(DaturaGameActivity.class, GamesTest.pickGrade("datura", 1));
        View ok = a.findViewById(R.id.ok_btn);
        assertEquals(View.INVISIBLE, ok.getVisibility());
        GamesTest.idle(10500); // the circle timer runs out
        // 10 500 ms covers the 10 000 ms circle countdown plus one 100 ms tick. After that OK
        // appears and the timer is hidden.
        assertEquals(View.VISIBLE, ok.getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.datura_circle_timer).getVisibility());

        a.findViewById(R.id.color_red_img).performClick(); // a colour with no card picked paints nothing
        Map<String, Integer> picks = new HashMap<>();
        picks.put("red", R.id.color_red_img);
        picks.put("green", R.id.color_green_img);
        picks.put("yellow", R.id.color_yellow_img);
        picks.put("blue", R.id.color_blue_img);
        List<View> cards = new ArrayList<>();
        ViewGroup scene = a.findViewById(R.id.datura_game_view_layout);
        for (int i = 0; i < scene.getChildCount(); i++) {
            ViewGroup group = (ViewGroup) scene.getChildAt(i);
            for (int j = 0; j < group.getChildCount(); j++) {
                View card = group.getChildAt(j);
                cards.add(card);
                card.performClick();
                // A card's colour is the part of its resource entry name before the first
                // underscore; red_circle_img gives red. That picks the matching palette image, and
                // each card is selected before it is painted.
                String colour = a.getResources().getResourceEntryName(card.getId()).split("_")[0];
                a.findViewById(picks.get(colour)).performClick();
            }
        }
        assertEquals(12, cards.size());
        ok.performClick();
        assertTrue(dialogMessage().startsWith("得分：100\n答错题数：0\n"));
        // repaint one red card blue: it costs 8
        a.findViewById(R.id.red_circle_img).performClick();
        a.findViewById(R.id.color_blue_img).performClick();
        ok.performClick();
        assertTrue(dialogMessage().startsWith("得分：92\n答错题数：1\n"));
    }

    @Test
    public void cupImagesMove() {
        Activity a = start(CupActivity.class, GamesTest.pickGrade("cup", 1));
        ViewGroup layout = a.findViewById(R.id.cup_const_layout);
        assertEquals(2, layout.getChildCount());
        GamesTest.idle(1500);
        // After 1.5 s at least one of the two cups must have a non-zero translation.
        boolean moved = false;
        for (int i = 0; i < 2; i++) {
            View cup = layout.getChildAt(i);
            moved |= cup.getTranslationX() != 0 || cup.getTranslationY() != 0;
        }
        assertTrue(moved);
        // each image keeps its own path: the first one's targets are not all zero
        float[][] targets = ReflectionHelpers.getField(a, "targetXarr");
        // targetXarr is read by reflection; its first row holds the first image's x targets.
        boolean first = false;
        for (float x : targets[0]) first |= x != 0;
        assertTrue(first);
    }

    @Test
    public void eyeMuscleExercisePlaysItsVideoAndCounts() {
        // Built directly with an empty rule and its game name, without start(), so there is no 4 s
        // wait before the first tap.
        ActivityController<EyeMuscleGameActivity> controller = Robolectric.buildActivity(EyeMuscleGameActivity.class,
                intent(EyeMuscleGameActivity.class).putExtra("gameRule", "").putExtra("gameName", "eaymuscle")).setup();
        Activity a = controller.get();
        a.findViewById(R.id.eye_divergence_btn).performClick();
        // 2.1 s after the divergence exercise is picked, the track button is gone, the divergence
        // raw video is set on the visible VideoView, and the counter shows two whole seconds as
        // H:MM:SS.
        GamesTest.idle(2100);
        assertEquals(View.GONE, a.findViewById(R.id.eye_track_btn).getVisibility());
        VideoView video = a.findViewById(R.id.videoView);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertTrue(shadowOf(video).getVideoURIString().endsWith("/raw/" + R.raw.eye_divergence));
        assertTrue(((TextView) a.findViewById(R.id.eye_rule_txt)).getText().toString().contains("发散练习"));
        assertEquals("0:00:02", ((TextView) a.findViewById(R.id.eye_time_txt)).getText().toString());
        controller.destroy(); // the counter stops with the screen
        GamesTest.idle(3000);
        assertEquals("0:00:02", ((TextView) a.findViewById(R.id.eye_time_txt)).getText().toString());
    }

    @Test
    public void yellowCardShowsAndBackAsksBeforeLeaving() {
        // With the game name stare, the screen's bar title reads 黄卡.
        Activity a = Robolectric.buildActivity(EyeActivity.class, intent(EyeActivity.class)
                .putExtra("gameRule", "").putExtra("gameName", "stare")).setup().get();
        assertEquals("黄卡", ((TextView) a.findViewById(R.id.bar_title)).getText().toString());
        a.onBackPressed();
        // Back press shows a framework android.app AlertDialog, read through ShadowAlertDialog.
        // The activity keeps running until the dialog's positive button is tapped.
        android.app.AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(exit);
        assertFalse(a.isFinishing());
        exit.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // idle(0) runs the tasks already posted to the main looper, so work posted by the tap is
        // done before the check.
        GamesTest.idle(0);
        assertTrue(a.isFinishing());
    }
}
