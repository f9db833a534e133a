/*
 * Decodes subtitle input in time order against a playback position, using fixed pools of ten input
 * buffers and two output buffers. A caller takes one input buffer at a time with
 * dequeueInputBuffer and must hand that same buffer to queueInputBuffer before taking another.
 * Queued buffers wait in a priority queue until setPositionUs has reached their time.
 * dequeueOutputBuffer then feeds each due buffer to the subclass's decodeInputBuffer, and once
 * isSubtitleReady is true it wraps decodeContent's result in a pooled output buffer. Output
 * buffers go back to the pool through their own release.
 */
package com.miraro.appdata;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.text.SubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleDecoderException;
import com.google.android.exoplayer2.text.SubtitleInputBuffer;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;
import com.google.android.exoplayer2.util.Assertions;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

abstract class BufferedSubtitleDecoder implements SubtitleDecoder {
    private TimedInputBuffer pendingInput;
    private long positionUs;
    private long nextSequence;
    /**
     * Ten buffers are created in the constructor, so a null from dequeueInputBuffer means all ten
     * are pending or queued.
     */
    private final ArrayDeque<TimedInputBuffer> freeInputBuffers = new ArrayDeque<>();
    private final ArrayDeque<SubtitleOutputBuffer> freeOutputBuffers;
    /**
     * Ordered by TimedInputBuffer.compareTo, so poll yields the earliest due buffer.
     */
    private final PriorityQueue<TimedInputBuffer> queuedBuffers;

    private final class OutputBuffer extends SubtitleOutputBuffer {
        private OutputBuffer() {
        }

        @Override
        public final void release() {
            BufferedSubtitleDecoder.this.recycleOutputBuffer(this);
        }
    }

    private static final class TimedInputBuffer extends SubtitleInputBuffer implements Comparable<TimedInputBuffer> {
        /**
         * Sequence number taken from nextSequence, used in compareTo to order buffers with equal
         * timeUs.
         */
        private long queueOrder;

        private TimedInputBuffer() {
        }

        // End-of-stream buffers sort last; otherwise by time, then by queue order
        @Override
        public int compareTo(@NonNull TimedInputBuffer other) {
            int result = 1;
            if (isEndOfStream() != other.isEndOfStream()) {
                if (!isEndOfStream()) {
                    result = -1;
                }
                return result;
            }
            // Example: times 500 and 500 with queue orders 3 and 4 give delta -1, so the buffer
            // queued earlier sorts first. The sign of the long difference is returned, so it is
            // never cast to int.
            long delta = this.timeUs - other.timeUs;
            if (delta == 0) {
                delta = this.queueOrder - other.queueOrder;
                if (delta == 0) {
                    return 0;
                }
            }
            if (delta > 0) {
                return 1;
            }
            return -1;
        }
    }

    protected abstract Subtitle decodeContent();

    protected abstract void decodeInputBuffer(SubtitleInputBuffer inputBuffer);

    public abstract String getName();

    protected abstract boolean isSubtitleReady();

    @Override
    public void release() {
    }

    public BufferedSubtitleDecoder() {
        int i;
        for (i = 0; i < 10; i++) {
            this.freeInputBuffers.add(new TimedInputBuffer());
        }
        this.freeOutputBuffers = new ArrayDeque();
        for (i = 0; i < 2; i++) {
            this.freeOutputBuffers.add(new OutputBuffer());
        }
        this.queuedBuffers = new PriorityQueue();
    }

    private void recycleInputBuffer(TimedInputBuffer inputBuffer) {
        inputBuffer.clear();
        this.freeInputBuffers.add(inputBuffer);
    }

    protected void recycleOutputBuffer(SubtitleOutputBuffer outputBuffer) {
        outputBuffer.clear();
        this.freeOutputBuffers.add(outputBuffer);
    }

    @Override
    public void flush() {
        // Sequence numbering restarts, and every queued or pending input goes back to the pool;
        // output buffers already handed out are not reclaimed here.
        this.nextSequence = 0;
        this.positionUs = 0;
        while (!this.queuedBuffers.isEmpty()) {
            recycleInputBuffer(this.queuedBuffers.poll());
        }
        if (this.pendingInput != null) {
            recycleInputBuffer(this.pendingInput);
            this.pendingInput = null;
        }
    }

    @Override
    public void setPositionUs(long positionUs) {
        this.positionUs = positionUs;
    }

    @Override
    public SubtitleInputBuffer dequeueInputBuffer() throws SubtitleDecoderException {
        // Only one input buffer may be out at a time.
        Assertions.checkState(this.pendingInput == null);
        if (this.freeInputBuffers.isEmpty()) {
            return null;
        }
        this.pendingInput = this.freeInputBuffers.pollFirst();
        return this.pendingInput;
    }

    @Override
    public SubtitleOutputBuffer dequeueOutputBuffer() throws SubtitleDecoderException {
        // This is checked before the queue is touched, so due inputs stay queued until an output
        // buffer is free.
        if (this.freeOutputBuffers.isEmpty()) {
            return null;
        }
        // Example: with positionUs 2000, buffers at 1000 and 2000 are processed in turn, while one
        // at 3000 stays queued.
        while (!this.queuedBuffers.isEmpty() && this.queuedBuffers.peek().timeUs <= this.positionUs) {
            TimedInputBuffer inputBuffer = this.queuedBuffers.poll();
            SubtitleOutputBuffer outputBuffer;
            if (inputBuffer.isEndOfStream()) {
                outputBuffer = this.freeOutputBuffers.pollFirst();
                // The end-of-stream input produces an output buffer that carries flag 4 and no
                // content.
                outputBuffer.addFlag(4);
                recycleInputBuffer(inputBuffer);
                return outputBuffer;
            }
            decodeInputBuffer(inputBuffer);
            if (isSubtitleReady()) {
                Subtitle subtitle = decodeContent();
                if (!inputBuffer.isDecodeOnly()) {
                    outputBuffer = this.freeOutputBuffers.pollFirst();
                    outputBuffer.setContent(inputBuffer.timeUs, subtitle, Long.MAX_VALUE);
                    recycleInputBuffer(inputBuffer);
                    return outputBuffer;
                }
            }
            // Inputs that did not yield a ready subtitle are recycled, and the loop moves on to
            // the next due buffer.
            recycleInputBuffer(inputBuffer);
        }
        return null;
    }

    @Override
    public void queueInputBuffer(SubtitleInputBuffer inputBuffer) throws SubtitleDecoderException {
        Assertions.checkArgument(inputBuffer == this.pendingInput);
        // Decode-only buffers are recycled at once and never reach the queue.
        if (inputBuffer.isDecodeOnly()) {
            recycleInputBuffer(this.pendingInput);
        } else {
            TimedInputBuffer timedInputBuffer = this.pendingInput;
            long j = this.nextSequence;
            this.nextSequence = 1 + j;
            timedInputBuffer.queueOrder = j;
            this.queuedBuffers.add(this.pendingInput);
        }
        this.pendingInput = null;
    }
}
