package com.miraro.appdata;

import static org.junit.Assert.assertEquals;

import com.welvodor.breader.commonlib.model.read.BookInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reading against the backend stand-in: a chapter downloaded as the reader asks for it, then the reading place kept. */
@RunWith(RobolectricTestRunner.class)
public class ChapterReadingTest {

    @Test
    public void aChapterIsDownloadedReadableAndTheReadingPlaceComesBack() throws Exception {
        Backend.newGuest();
        Backend.Answer loaded = new Backend.Answer();
        ChapterRequest.newChapterInfoRequest("10001", 2, false, null, ChapterRequest.TYPE_NORMAL, "", "test", "", 0, "", loaded);
        BookInfo chapter = (BookInfo) loaded.await().data;
        assertEquals(2, chapter.getChapterNum());
        // Loading a chapter also saves its record to BookFileManager.
        assertEquals(chapter.getChapterName(), new BookFileManager().find("10001", 2).getChapterName());

        // The stored file reads as the reader opens its ".bz" chapter: the mark, then the title.
        BzChapterReader file = new BzChapterReader();
        // Sized at the title length plus one, so the first read holds exactly the mark and the
        // title.
        file.setInfo(BookActions.getChapterPath("10001", 2, ".bz"), chapter.getChapterName().length() + 1, 0, 0);
        StringBuilder page = new StringBuilder();
        for (ContentBlock c : file.read()) {
            // Every block here is a TextChar; any other block would fail the cast.
            page.append(((TextChar) c).getChar());
        }
        assertEquals(" " + chapter.getChapterName(), page.toString());

        // The place is posted on leaving (no answer is awaited); the reader's jump offer reads it back.
        new AddHistoryTask("10001", 2, 5, 40, 90, null);
        BookInfo place = null;
        for (int i = 0; i < 50 && (place == null || place.getChapterNum() != 2); i++) {
            Backend.Answer history = new Backend.Answer();
            new ReadHistoryTask("10001", null, history);
            place = (BookInfo) history.await().data;
        }
        assertEquals(2, place.getChapterNum());
        assertEquals(chapter.getChapterName(), place.getChapterName());
    }
}
