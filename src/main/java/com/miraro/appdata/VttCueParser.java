package com.miraro.appdata;

import com.google.android.exoplayer2.text.webvtt.WebvttCssStyle;
import com.google.android.exoplayer2.text.webvtt.WebvttCueInfo;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.util.List;

/**
 * Parses one WebVTT cue block (optional id line, timing line with settings, text lines) with
 * ExoPlayer's cue parser, the styles applied to its text.
 */
public final class VttCueParser {

    /**
     * Reads the cue at the reader's position into the builder; false (nothing filled) when the
     * block is not a cue.
     */
    public boolean parseCue(ParsableByteArray webvttData, VttCue.Builder builder, List<WebvttCssStyle> styles) {
        WebvttCueInfo cueInfo = com.google.android.exoplayer2.text.webvtt.WebvttCueParser.parseCue(webvttData, styles);
        // The builder is not touched on false, so it keeps what it held before.
        if (cueInfo == null) {
            return false;
        }
        // All three fields are overwritten together, so a successful parse leaves nothing from an
        // earlier cue.
        builder.setCue(cueInfo.cue).setStartTime(cueInfo.startTimeUs).setEndTime(cueInfo.endTimeUs);
        return true;
    }
}
