package com.miraro.appdata;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The cues of a WebVTT file: the times at which the shown cues change, and the cues shown at a
 * time.
 */
public final class VttSubtitle implements Subtitle {
    private final List<VttCue> cues;
    private final long[] sortedEventTimes;

    public VttSubtitle(List<VttCue> cues) {
        // Copied, so later changes to the caller's list do not change this subtitle.
        this.cues = Collections.unmodifiableList(new ArrayList<>(cues));
        long[] times = new long[cues.size() * 2];
        for (int i = 0; i < cues.size(); i++) {
            times[i * 2] = cues.get(i).startTimeUs;
            times[i * 2 + 1] = cues.get(i).endTimeUs;
        }
        // Each cue adds its start and its end, and equal times stay as duplicates. Cues [0, 2s)
        // and [1s, 3s) give 0, 1s, 2s, 3s.
        Arrays.sort(times);
        this.sortedEventTimes = times;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // Gives the first event time strictly after timeUs. At 1s in that example this is index 2
        // (2s); past the last time it is C.INDEX_UNSET.
        int index = Util.binarySearchCeil(sortedEventTimes, timeUs, false, false);
        return index < sortedEventTimes.length ? index : C.INDEX_UNSET;
    }

    @Override
    public int getEventTimeCount() {
        return sortedEventTimes.length;
    }

    @Override
    public long getEventTime(int index) {
        return sortedEventTimes[index];
    }

    /**
     * The cues whose [start, end) holds the time, in file order.
     */
    @Override
    public List<Cue> getCues(long timeUs) {
        List<Cue> shown = new ArrayList<>();
        for (VttCue vttCue : cues) {
            // The end is exclusive, so a cue whose end equals its start is never shown. With no
            // match the list is empty.
            if (vttCue.startTimeUs <= timeUs && timeUs < vttCue.endTimeUs) {
                shown.add(vttCue.cue);
            }
        }
        return shown;
    }
}
