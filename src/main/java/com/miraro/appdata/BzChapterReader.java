package com.miraro.appdata;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * Reads a stored chapter file of UTF-16LE text (two bytes a character, low byte first) straight
 * from disk, seeking to the page instead of reading the file from its start. The byte order mark
 * and carriage returns read as spaces.
 */
public class BzChapterReader extends ChapterReader {

    @Override
    public int getSize() {
        if (totalChars == 0 && filePath != null) {
            // Two bytes a character, so a 10,000-byte file holds 5,000 characters. The size is
            // kept until setInfo names another file; an empty file is measured again on each call.
            totalChars = (int) (new File(filePath).length() / 2);
        }
        return totalChars;
    }

    @Override
    public ContentBlock[] read() {
        int total = getSize();
        if (total == 0) {
            return null;
        }
        int start;
        int length;
        // Forward reading takes the page starting at position and cuts it at the file's end.
        if (readMode == 0) {
            start = position;
            length = Math.min(pageSize, total - position);
        } else {
            // Reading backwards from the end or past it starts over from the beginning.
            if (position >= total) {
                position = 0;
            }
            // With pageSize 1000, position 2500 reads characters 1500..2499, position 600 reads
            // 0..599, and position 0 reads the first page forwards.
            if (position > pageSize) {
                start = position - pageSize;
                length = pageSize;
            } else if (position == 0) {
                start = 0;
                length = Math.min(pageSize, total);
            } else {
                start = 0;
                length = position;
            }
        }
        // Forward reading at or past the end leaves length 0 or less, so there is no page.
        if (start < 0 || length <= 0) {
            return null;
        }
        byte[] bytes = new byte[length * 2];
        try (RandomAccessFile file = new RandomAccessFile(filePath, "r")) {
            // The offset is in bytes, twice the character index; the long product does not
            // overflow int.
            file.seek(start * 2L);
            file.readFully(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        TextChar[] chars = new TextChar[length];
        for (int i = 0; i < length; i++) {
            // Low byte first: the bytes 0x41 0x00 give 'A'.
            char c = (char) ((bytes[2 * i] & 0xFF) | ((bytes[2 * i + 1] & 0xFF) << 8));
            chars[i] = new TextChar();
            chars[i].setChar(c == '\uFEFF' || c == '\r' ? ' ' : c);
        }
        return chars;
    }
}
