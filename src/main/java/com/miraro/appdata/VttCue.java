package com.miraro.appdata;

import com.google.android.exoplayer2.text.Cue;

/**
 * A WebVTT cue: what is shown and from when to when (microseconds).
 */
public final class VttCue {
    public final Cue cue;
    public final long startTimeUs;
    public final long endTimeUs;

    public VttCue(Cue cue, long startTimeUs, long endTimeUs) {
        this.cue = cue;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }

    /** Collects one cue while it is parsed; reset before the next. */
    public static final class Builder {
        private Cue cue;
        private long startTimeUs;
        private long endTimeUs;

        public Builder() {
            // Starts from the same empty state reset gives: a null cue and both times 0.
            reset();
        }

        /**
         * Call this between cues. Otherwise a field the next cue does not set keeps the previous
         * cue's value.
         */
        public void reset() {
            cue = null;
            startTimeUs = 0;
            endTimeUs = 0;
        }

        public Builder setCue(Cue cue) {
            this.cue = cue;
            return this;
        }

        public Builder setStartTime(long startTimeUs) {
            this.startTimeUs = startTimeUs;
            return this;
        }

        public Builder setEndTime(long endTimeUs) {
            this.endTimeUs = endTimeUs;
            return this;
        }

        public VttCue build() {
            // Builds from whatever is set; after reset alone, that is a null cue and both times 0.
            return new VttCue(cue, startTimeUs, endTimeUs);
        }
    }
}
