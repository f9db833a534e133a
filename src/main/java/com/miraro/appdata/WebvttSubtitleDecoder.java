/*
 * Parses a whole WebVTT payload into a VttSubtitle in one decode call. After the header is checked
 * and skipped, the text is read block by block. Note blocks are skipped, style blocks before the
 * first cue are parsed into a style list, and each cue block goes to the cue parser, which can
 * draw on those styles. The reader, cue builder and style list are reused fields that are reset at
 * the start of each call.
 */
package com.miraro.appdata;

import android.text.TextUtils;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.text.SimpleSubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleDecoderException;
import com.google.android.exoplayer2.text.webvtt.WebvttCssStyle;
import com.google.android.exoplayer2.text.webvtt.WebvttParserUtil;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.util.ArrayList;
import java.util.List;

public final class WebvttSubtitleDecoder extends SimpleSubtitleDecoder {
    private final VttCue.Builder cueBuilder;
    private final VttCueParser cueParser;
    private final ParsableByteArray textReader;
    private final VttStyleParser styleParser;
    /**
     * Shared with the cue parser, so later cues can use styles parsed from earlier style blocks.
     */
    private final List<WebvttCssStyle> styles;

    public WebvttSubtitleDecoder() {
        super("WebvttDecoder");
        this.cueParser = new VttCueParser();
        this.textReader = new ParsableByteArray();
        this.cueBuilder = new VttCue.Builder();
        this.styleParser = new VttStyleParser();
        this.styles = new ArrayList();
    }

    @Override
    protected VttSubtitle decode(byte[] bytes, int length, boolean reset) throws SubtitleDecoderException {
        this.textReader.reset(bytes, length);
        this.cueBuilder.reset();
        this.styles.clear();
        try {
            WebvttParserUtil.validateWebvttHeaderLine(this.textReader);
            // Consumes the remaining header lines up to the first empty line or the end of input.
            while (!TextUtils.isEmpty(this.textReader.readLine())) {
            }
            List<VttCue> subtitles = new ArrayList();
            while (true) {
                switch (readNextBlockType(this.textReader)) {
                    case 0:
                        return new VttSubtitle(subtitles);
                    case 1:
                        skipBlock(this.textReader);
                        break;
                    case 2:
                        if (!subtitles.isEmpty()) {
                            // Styles must come before all cues; a style block after any cue fails
                            // the whole decode.
                            throw new SubtitleDecoderException("A style block was found after the first cue.");
                        }
                        // Drops the STYLE line itself before the style parser reads the block
                        // body.
                        this.textReader.readLine();
                        WebvttCssStyle style = this.styleParser.parseBlock(this.textReader);
                        // A block the style parser rejects is ignored and does not fail the
                        // decode.
                        if (style == null) {
                            break;
                        }
                        this.styles.add(style);
                        break;
                    case 3:
                        if (this.cueParser.parseCue(this.textReader, this.cueBuilder, this.styles)) {
                            subtitles.add(this.cueBuilder.build());
                            // The builder is reset after each build, before the next cue is
                            // parsed.
                            this.cueBuilder.reset();
                            break;
                        }
                        break;
                    default:
                }
            }
        } catch (ParserException e) {
            // Parser errors surface as SubtitleDecoderException.
            throw new SubtitleDecoderException(e);
        }
    }

    // Returns 0 at end of input, 1 for a note block, 2 for a style block and 3 for a cue; the read position is left at the block start
    private static int readNextBlockType(ParsableByteArray subtitleData) {
        int blockType = -1;
        int position = 0;
        // Each pass sets blockType, so the loop body runs once.
        while (blockType == -1) {
            position = subtitleData.getPosition();
            String line = subtitleData.readLine();
            if (line == null) {
                blockType = 0;
            } else if ("STYLE".equals(line)) {
                blockType = 2;
            } else if (line.startsWith("NOTE")) {
                blockType = 1;
            } else {
                blockType = 3;
            }
        }
        // Needed because the style branch and the cue parser both start reading from the block's
        // first line.
        subtitleData.setPosition(position);
        return blockType;
    }

    private static void skipBlock(ParsableByteArray subtitleData) {
        String line;
        do {
            // Stops at an empty line or at the end of input, since isEmpty is true for null too.
            line = subtitleData.readLine();
        } while (!TextUtils.isEmpty(line));
    }
}
