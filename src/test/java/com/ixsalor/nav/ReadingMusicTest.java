/*
 * Each reading page and the brain-wave music screens are opened from MainActivity's 学习天地 tab.
 * setUp takes the base address from Stubs.start() for the track URLs, waits for the start screen's
 * banner as NavTest requires, and switches to the data tab. The paging test walks forward to a
 * last-page toast and back to page one. A second test feeds marked text straight into GouJinW's
 * two page splitters. The music test opens the player for each track, waits for its start thread,
 * and toggles pause and play.
 */
package com.ixsalor.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixsalor.MainActivity;
import com.ixsalor.R;
import com.ixsalor.Stubs;
import com.ixsalor.data.fragment.activity_datum.character.PoliticsActivity;
import com.ixsalor.data.fragment.activity_datum.other.BrainActivity;
import com.ixsalor.data.fragment.activity_datum.other.MusicActivity;
import com.ixsalor.data.fragment.activity_datum.other.music.BrainwaveOneActivity;
import com.ixsalor.data.fragment.activity_datum.retention.InterspaceActivity;
import com.ixsalor.data.fragment.activity_datum.retention.JuniorHighActivity;
import com.ixsalor.data.fragment.activity_datum.retention.PrimarySchoolActivity;
import com.ixsalor.data.fragment.activity_datum.retention.SeniorHighActivity;
import com.ixsalor.data.fragment.activity_datum.retention.StoryActivity;
import com.ixsalor.data.fragment.activity_datum.retention.UniversityActivity;
import com.ixsalor.utils.GouJinW;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Reading pages and brain-wave music, each opened from 学习天地. */
@RunWith(RobolectricTestRunner.class)
public class ReadingMusicTest {
    private MainActivity main;
    /**
     * Base address returned by Stubs.start(); each track URL is built on it.
     */
    private String base;

    @Before
    public void setUp() throws Exception {
        base = Stubs.start(); // the start screen's banner loads from the file server stand-in
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavTest.bannerImage(main, R.id.main_banner);
        // Switches to the data tab, where every reading and music tile lives.
        main.findViewById(R.id.data_layout_bar_item).performClick();
        NavTest.idle();
    }

    @Test
    public void everyReadingPageOpensAndPagesToItsLastPageToast() {
        // Each row holds the tile id, screen class, page text view, next button and previous
        // button.
        Object[][] pages = {
                {R.id.data_politics, PoliticsActivity.class, R.id.content_txt, R.id.butt1, R.id.butt2},
                {R.id.data_brain, BrainActivity.class, R.id.content_txt, R.id.butt1, R.id.butt2},
                {R.id.data_primary_school, PrimarySchoolActivity.class, R.id.primary_sl_txt, R.id.primary_sl_btn, R.id.primary_sl_btns},
                {R.id.data_junior_high, JuniorHighActivity.class, R.id.jh_txt, R.id.jh_btn, R.id.jh_btns},
                {R.id.data_senior_high, SeniorHighActivity.class, R.id.sh_txt, R.id.Sh_btn, R.id.Sh_btns},
                {R.id.data_university, UniversityActivity.class, R.id.au_txt, R.id.au_btn, R.id.au_btns},
                {R.id.data_interspace, InterspaceActivity.class, R.id.ince_txt, R.id.ince_btn, R.id.ince_btns},
                {R.id.data_story, StoryActivity.class, R.id.stry_txt, R.id.stry_btn, R.id.stry_btns}};
        for (Object[] p : pages) {
            main.findViewById((Integer) p[0]).performClick();
            @SuppressWarnings("unchecked")
            Activity page = NavTest.next(main, (Class<Activity>) p[1]);
            TextView text = page.findViewById((Integer) p[2]);
            View next = page.findViewById((Integer) p[3]);
            View previous = page.findViewById((Integer) p[4]);
            String first = text.getText().toString();
            // Every page set begins with "第一页".
            assertTrue(p[1] + ": " + first, first.startsWith("第一页"));
            // Previous on the first page leaves it unchanged.
            previous.performClick();
            assertEquals(first, text.getText().toString());

            // Baseline toast count; a new toast means next was pressed on the last page.
            int toasts = ShadowToast.shownToastCount();
            // Pages reached so far, counting page one.
            int count = 1;
            while (true) {
                String before = text.getText().toString();
                next.performClick();
                if (ShadowToast.shownToastCount() > toasts) break;
                // Each successful next must change the text; the cap of fewer than 10 pages ends a
                // loop that would never reach a toast.
                assertNotEquals(before, text.getText().toString());
                assertTrue(++count < 10);
            }
            assertEquals("已经是最后一页啦!", ShadowToast.getTextOfLatestToast());
            // Each page set must have at least three pages.
            assertTrue(p[1] + " has " + count + " pages", count >= 3);
            // count − 1 previous clicks lead back to page one: with 4 pages, 3 clicks.
            for (int i = 1; i < count; i++) previous.performClick();
            assertEquals(first, text.getText().toString());
        }
    }

    @Test
    public void linesBetweenAnEndAndTheNextStartBelongToNoPage() {
        // Start and end marks: -s-/-e- goes to GJW, and -a-/-b- to GJWzip.
        String[][] texts = {{"-s-", "-e-"}, {"-a-", "-b-"}};
        for (String[] marks : texts) {
            // The text runs start mark, page one, end mark, a note line, start mark, page two, end
            // mark.
            String text = marks[0] + "\n第一页\n" + marks[1] + "\n注\n" + marks[0] + "\n第二页\n" + marks[1] + "\n";
            List<String> pages = new ArrayList<>();
            ByteArrayInputStream in = new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
            // Only the stream and the page list matter here; the first two arguments are null and
            // the buffer is empty.
            if (marks[0].equals("-s-")) GouJinW.GJW(null, null, new StringBuffer(), in, pages);
            else GouJinW.GJWzip(null, null, new StringBuffer(), in, pages);
            // The note line between an end mark and the next start is dropped, and each page keeps
            // its line's newline.
            assertEquals(List.of("第一页\n", "第二页\n"), pages);
        }
    }

    @Test
    public void everyTrackOpensThePlayerWhichPausesAndResumes() throws Exception {
        for (int n = 1; n <= 6; n++) {
            // Each track gets a 1000 ms duration and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + "/brainmusic_0" + n + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        main.findViewById(R.id.data_music).performClick();
        MusicActivity music = NavTest.next(main, MusicActivity.class);
        int[] tracks = {R.id.meditation_btn, R.id.enlighten_btn, R.id.music1, R.id.music2, R.id.crystal, R.id.peachblossom};
        for (int track : tracks) {
            String label = ((TextView) music.findViewById(track)).getText().toString();
            music.findViewById(track).performClick();
            Intent intent = shadowOf(music).getNextStartedActivity();
            assertEquals(BrainwaveOneActivity.class.getName(), intent.getComponent().getClassName());
            // The "data" extra carries the id of the button that was clicked.
            assertEquals(track, intent.getIntExtra("data", -1));
            // Snapshot of live threads, so any thread the player starts can be told apart.
            Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
            ActivityController<BrainwaveOneActivity> controller =
                    Robolectric.buildActivity(BrainwaveOneActivity.class, intent).setup();
            BrainwaveOneActivity player = controller.get();
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                // New threads with the default "Thread-" names are joined for up to 5 s each, so
                // playback has started before pause and play are tried.
                if (!before.contains(t) && t.getName().startsWith("Thread-")) t.join(5000); // the player's start
            }
            // The player's title repeats the track button's label.
            assertEquals(label, ((TextView) player.findViewById(R.id.bar_title)).getText().toString());
            View pause = player.findViewById(R.id.pause);
            View play = player.findViewById(R.id.play);
            // While playing, only the pause button shows.
            assertEquals(View.GONE, play.getVisibility());

            // Pause hides itself and shows play; play swaps them back.
            pause.performClick();
            assertEquals(View.GONE, pause.getVisibility());
            assertEquals(View.VISIBLE, play.getVisibility());

            play.performClick();
            assertEquals(View.VISIBLE, pause.getVisibility());
            assertEquals(View.GONE, play.getVisibility());
            // Each player is paused, stopped and destroyed before the next track opens.
            controller.pause().stop().destroy();
        }
    }
}
