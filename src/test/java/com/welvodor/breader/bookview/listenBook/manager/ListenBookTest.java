package com.welvodor.breader.bookview.listenBook.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import com.miraro.appdata.BookActions;
import com.miraro.appdata.BookFileManager;
import com.welvodor.breader.commonlib.external.UserManager;
import com.welvodor.breader.commonlib.listenbook.view.ListenBookCommonDialog;
import com.welvodor.breader.commonlib.model.UserInfo;
import com.welvodor.breader.commonlib.model.read.ChapterInfo;
import com.zenlalio.account.api.CPAccountConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Listening to a stored book: the reader's play button, the speech engine (a silent stand-in) and the page callback. */
@RunWith(RobolectricTestRunner.class)
public class ListenBookTest {
    private static final String BOOK = "L9";

    /**
     * A singleton shared by every test in the JVM; tearDown undoes what the tests change.
     */
    private final TtsManager tts = TtsManager.getInstance();
    private final List<String> chapters = new ArrayList<>();
    private final List<String> pages = new ArrayList<>();
    private final List<Boolean> playing = new ArrayList<>();
    /**
     * Indexed by chapter number 1 and 2; slot 0 stays unused.
     */
    private final String[] text = new String[3];

    /** The reader's side: chapter titles shown, play state, and each text handed to speech. */
    private final ListenBookPageCallback page = new ListenBookPageCallback() {
        public void listenToNewChapter(int num, String title) {
            chapters.add(num + " " + title);
        }

        public void listenStatusChange(boolean on) {
            playing.add(on);
            // a chapter title is spoken as a tip, outside the book's text
            boolean tip = !TextUtils.isEmpty(tts.listenOtherTipStr);
            // A page is recorded only while playing, only when no tip is being spoken, and only if
            // it differs from the last one recorded. A resume that reports the same page therefore
            // adds nothing.
            if (on && !tip && (pages.isEmpty() || !pages.get(pages.size() - 1).equals(tts.listenCurrentStr))) {
                pages.add(tts.listenCurrentStr);
            }
        }
    };

    @Before
    public void setUp() throws Exception {
        CPAccountConfig.getInstance().init(RuntimeEnvironment.getApplication()); // as the welcome screen does on consent
        Activity reader = Robolectric.buildActivity(Activity.class).setup().get();
        for (int num = 1; num <= 2; num++) {
            StringBuilder sb = new StringBuilder();
            for (int p = 0; p < 20; p++) {
                sb.append("\u3000\u3000");
                for (int i = 0; i < 60; i++) {
                    sb.append(i % 20 == 19 ? '\u3002' : (char) ('\u4e00' + (num * 997 + p * 61 + i) % 20000));
                }
                sb.append('\n');
            }
            text[num] = sb.toString();
            File file = new File(BookActions.getChapterPath(BOOK, num, ".bz"));
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // The file holds UTF-16LE bytes of text[num]. The spoken pages are compared
                // against that string.
                out.write(text[num].getBytes(StandardCharsets.UTF_16LE));
            }
            ChapterInfo info = new ChapterInfo();
            info.setBookID(BOOK);
            info.setChapterNum(num);
            info.setChapterName("chapter " + num);
            // The saved chapter info supplies the names reported as "1 chapter 1" and "2 chapter
            // 2".
            new BookFileManager().save(info, true);
        }
        tts.initTts(reader);
        // Listening starts at chapter 1, offset 0, and reports through page.
        tts.initListenManager(BOOK, 1, 0, page);
    }

    @After
    public void tearDown() {
        tts.destoryListenBook();
        // The permission outlives a test in the shared manager. The free-time test needs it false
        // at start.
        tts.hasListenPermission = false;
        UserManager.getInstance().clearUserInfo();
    }

    private static void vip() {
        UserInfo user = new UserInfo();
        user.userId = "7";
        user.vipInfo = new UserInfo.VipInfo();
        // isVip = 1 lets play start without free time, as the non-VIP test shows by contrast.
        user.vipInfo.isVip = 1;
        UserManager.getInstance().saveUser(user);
    }

    /** Lets the engine speak: the clock moves a second at a time until done (the pages are laid out off the main thread). */
    private static void speakUntil(BooleanSupplier done) throws InterruptedException {
        // Each step advances the looper clock one second, so up to 2000 s of simulated time. The 5
        // ms real sleeps let the off-main-thread layout progress.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    private static String glyphs(String s) {
        return s.replace("\u3000", "").replace("\n", "");
    }

    private String spoken() {
        StringBuilder sb = new StringBuilder();
        for (String p : pages) {
            sb.append(p);
        }
        return glyphs(sb.toString());
    }

    @Test
    public void playSpeaksTheBookPageByPageIntoTheNextChapterWithPauseAndResume() throws Exception {
        vip();
        tts.listenBookManager.btnChangeListenStatus();
        speakUntil(() -> pages.size() == 1);
        // Three more seconds keep speech inside the first page, so the pause lands mid-page.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(List.of("1 chapter 1"), chapters);

        // Pause mid-page: time passes and nothing is spoken; play again goes on with the same page.
        tts.listenBookManager.btnChangeListenStatus();
        assertFalse(tts.isListening());
        // A paused minute must add no page.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals(1, pages.size());
        tts.listenBookManager.btnChangeListenStatus();
        assertTrue(tts.isListening());
        // The resumed page equals the last one recorded, so the count stays 1.
        assertEquals(1, pages.size());

        speakUntil(() -> !tts.isListening());
        assertEquals(List.of("1 chapter 1", "2 chapter 2"), chapters);
        assertTrue(pages.size() > 2);
        // The spoken pages joined equal both chapters without indents or breaks. Any page skipped
        // or repeated fails this.
        assertEquals(glyphs(text[1] + text[2]), spoken());
    }

    @Test
    public void endAtThisChapterStopsAtItsEndAndPlayGoesOnWithTheNextChapter() throws Exception {
        vip();
        tts.setListenEndAtThisChapter(true);
        tts.listenBookManager.btnChangeListenStatus();
        // Waiting for a play report first stops !isListening from passing before play has begun.
        speakUntil(() -> !playing.isEmpty() && !tts.isListening());
        assertEquals(List.of("1 chapter 1"), chapters);
        assertEquals(glyphs(text[1]), spoken());

        // Once only: play goes on with the next chapter from its start.
        tts.listenBookManager.btnChangeListenStatus();
        speakUntil(() -> !tts.isListening());
        assertEquals(List.of("1 chapter 1", "2 chapter 2"), chapters);
        assertEquals(glyphs(text[1] + text[2]), spoken());
    }

    @Test
    public void sleepTimerPausesListeningAfterItsMinutes() throws Exception {
        vip();
        // "1" is in minutes. The assert below expects 60 whole seconds; integer division accepts
        // 60000 to 60999 ms.
        tts.startListenSetTimer("1");
        long start = SystemClock.uptimeMillis();
        tts.listenBookManager.btnChangeListenStatus();
        speakUntil(() -> !playing.isEmpty() && !tts.isListening());
        assertEquals(60, (SystemClock.uptimeMillis() - start) / 1000);
        assertEquals(1, pages.size());
        // a pause: play goes on with the same page
        tts.listenBookManager.btnChangeListenStatus();
        assertTrue(tts.isListening());
        assertEquals(1, pages.size());
    }

    @Test
    public void withoutVipListeningLastsTheFreeTimeGranted() throws Exception {
        tts.listenBookManager.btnChangeListenStatus();
        // Without VIP or free time, five seconds pass with nothing spoken and the dialog shown.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(pages.isEmpty());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ListenBookCommonDialog);

        // A minute of free time (as the prize answer grants it): listening runs out with it.
        tts.startPermissionTimer(60 * 1000);
        tts.listenBookManager.btnChangeListenStatus();
        speakUntil(() -> pages.size() == 1);
        // Clears the dialogs shown so far, so the check below sees a dialog shown when time ran
        // out.
        ShadowDialog.reset();
        speakUntil(() -> !tts.isListening());
        assertFalse(tts.hasListenPermission);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ListenBookCommonDialog);
        // Listening stops partway through chapter 1, so the spoken text is a prefix of it.
        assertTrue(glyphs(text[1]).startsWith(spoken()));
    }
}
