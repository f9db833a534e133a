/*
 * Keeps a sliding window of a book's content blocks in a 15360-slot ring array and serves them to
 * a read cursor. openBook clears everything and starts a background load: first up to 5120 blocks
 * behind the start point, written downward from slot 5119, then forward from slot 5120 up. Later,
 * update tops up whichever side loadVernier has come too close to. chapterMap records the ring
 * slots each buffered chapter occupies and the in-chapter block offset of its first slot, and
 * every conversion between ring position and chapter offset goes through it. The load thread holds
 * lock for its whole run, and reports completion or failure to the ChapterSource.
 */
package com.miraro.appdata;

import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.bookview.view.bookView.parser.exception.BufferException;
import com.welvodor.breader.bookview.view.bookView.parser.exception.ComposeException;
import com.welvodor.breader.commonlib.helper.ErrCodeHelper;
import com.welvodor.breader.commonlib.model.read.ChapterInfo;

import java.util.HashMap;
import java.util.Map;

public class ChapterBuffer {
  private String bookId = "";
  /**
   * Chapter and block offset where the next load begins; openBook sets them and each prepare step
   * recomputes them from the chapter at the buffer's start or end.
   */
  private int chapterNum = 0;

  private int chapterOffset = 0;
  private ContentBlock[] blocks = null;
  /**
   * Keyed by BufferChapterInfo.getKey(); an entry is removed once every slot it held has been
   * overwritten.
   */
  private HashMap<String, BufferChapterInfo> chapterMap = null;
  /**
   * Number of occupied slots, never above 15360.
   */
  private int filledCount = 0;
  /**
   * Oldest and newest occupied slots, both inclusive and -1 while empty; the occupied range wraps
   * when startPos > endPos.
   */
  private int startPos = 0;
  private int endPos = 0;
  /**
   * Read cursor for readCur, readNext and readPre; next and pre move it with wrap-around but do
   * not keep it inside the filled range.
   */
  private int vernier = 0;
  /**
   * Slot the prepare steps measure from, so that enough blocks lie on each side of it; openBook
   * sets it to 5120, the first forward slot.
   */
  private int loadVernier = 0;

  /**
   * Blocks the current load still wants; each chapter read subtracts its block count.
   */
  private int remaining = 0;

  /**
   * Next slot to write: it moves down during backward loads and up during forward loads.
   */
  private int writePos = 0;

  private ChapterSource listener = null;
  private final byte[] lock = new byte[0];

  /**
   * Volatile so update can test it before taking lock.
   */
  private volatile boolean running = false;

  private Runnable loadTask = null;
  /**
   * Set only by openBook and cleared after every load, so listener.finish fires only for the load
   * openBook started.
   */
  private boolean loading = false;
  /**
   * Chapter and offset being read, attached to the BufferException passed to listener.fail.
   */
  private int readChapterNum = 0;
  private int readChapterOffset = 0;

  public ChapterBuffer() {
    blocks = new ContentBlock[15360];
    chapterMap = new HashMap<String, BufferChapterInfo>();
    initLoadTask();
  }

  /**
   * Returns -1 when info is null or its chapter is not buffered. Example: bufferStart 15000, first
   * buffered offset 20, requested offset 500 gives 15480, which wraps to 120.
   */
  public int getBufferposFromChapterOffset(int chapterOffset, ChapterInfo info) {
    int bufferPos = -1;
    if (info != null) {
      BufferChapterInfo tmpInfo = null;
      if ((info instanceof BufferChapterInfo)) {
        tmpInfo = (BufferChapterInfo)info;
      } else {
        // A plain ChapterInfo is resolved through chapterMap by its chapter number.
        tmpInfo = getChapterInfoFromChapterNum(info.getChapterNum());
      }

      if (tmpInfo != null) {
        bufferPos = wrapIndex(tmpInfo.getBufferStart() + chapterOffset - tmpInfo.getChapterOffset());
      }
    }

    return bufferPos;
  }

  public BufferChapterInfo getChapterInfoFromChapterNum(int chapterNum) {
    // A throwaway info exists only to build the map key for this chapter number.
    ChapterInfo tmpInfo = new BufferChapterInfo();
    tmpInfo.setChapterNum(chapterNum);
    BufferChapterInfo info = this.chapterMap.get(tmpInfo.getKey());
    if (info != null) {
      // Loaders edit the returned object and store it back with chapterMap.put when a chapter is
      // done.
      info = new BufferChapterInfo(info);
    }
    return info;
  }

  public BufferChapterInfo getChapterInfoFromPosition(int pos)
  {
    BufferChapterInfo chapterInfo = null;
    // Only occupied slots are searched. Chapters are scanned in map order, and the first whose
    // slot range holds pos is returned; if none holds it, null.
    if ((pos >= 0) && (pos < 15360) && (this.blocks[pos] != null))
    {
      boolean flag = true;
      for (Map.Entry entry : this.chapterMap.entrySet()) {
        if (!flag) {
          break;
        }
        BufferChapterInfo info = (BufferChapterInfo)entry.getValue();
        if (isPosInChapter(pos, info)) {
          if (info != null) {
            chapterInfo = new BufferChapterInfo(info);
          }
          flag = false;
        }
      }
    }

    return chapterInfo;
  }

  /**
   * Offset of the block at pos within its chapter. Example: chapterOffset 20 at bufferStart 15350,
   * pos 10 gives 20 + 20 = 40. When info is null, pos must lie in a buffered chapter.
   */
  public int getChapterOffset(int pos, BufferChapterInfo info) {
    if (info == null) {
      info = getChapterInfoFromPosition(pos);
    }
    int chapterOffset = info.getChapterOffset();
    chapterOffset += wrapIndex(pos - info.getBufferStart());
    return chapterOffset;
  }

  public int getVernier()
  {
    return this.vernier;
  }

  public void next() {
    this.vernier = wrapIndex(this.vernier + 1);
  }

  public void openBook(String bookId, int chapterNum, int chapterOffset, boolean first, ChapterSource listener) {
    synchronized (this.lock) {
      this.loading = true;
      this.bookId = bookId;
      this.chapterNum = chapterNum;
      this.chapterOffset = chapterOffset;
      this.listener = listener;
      this.chapterMap.clear();

      for (int i = 0; i < 15360; ++i)
      {
        this.blocks[i] = null;
      }

      this.filledCount = 0;
      this.startPos = -1;
      this.endPos = -1;
      // These values split the ring: backward blocks go below slot 5120 and forward blocks go from
      // 5120 upward.
      this.loadVernier = 5120;
      this.writePos = 5119;

      // Offset 0 makes loadBackward start with the previous chapter, read from its end.
      if (first) {
        this.chapterOffset = 0;
      }

      // Set before the thread starts so that update does not launch a second load.
      this.running = true;
      Thread thread = new Thread(this.loadTask);
      thread.start();
    }
  }

  public void pre()
  {
    this.vernier = wrapIndex(this.vernier - 1);
  }

  public ContentBlock readCur() {
    ContentBlock block = null;
    // Range test covering both layouts. Example: startPos 15000 and endPos 200 accept vernier
    // 15100 or 50 and reject 5000. While empty, -1 to -1 accepts no valid slot.
    if (((this.startPos <= this.endPos) && (this.vernier >= this.startPos) && (this.vernier <= this.endPos)) || (
      (this.startPos > this.endPos) && ((this.vernier >= this.startPos) || (this.vernier <= this.endPos))))
    {
      block = this.blocks[this.vernier].cloneBlock();
    }
    return block;
  }

  public ContentBlock readNext()
  {
    int pos = wrapIndex(this.vernier + 1);

    ContentBlock block = null;

    if (((this.startPos <= this.endPos) && (pos >= this.startPos) && (pos <= this.endPos)) || (
      (this.startPos > this.endPos) && ((pos >= this.startPos) || (pos <= this.endPos))))
    {
      block = this.blocks[pos].cloneBlock();
    }
    return block;
  }

  public ContentBlock readPre()
  {
    int pos = wrapIndex(this.vernier - 1);

    ContentBlock block = null;

    if (((this.startPos <= this.endPos) && (pos >= this.startPos) && (pos <= this.endPos)) || (
      (this.startPos > this.endPos) && ((pos >= this.startPos) || (pos <= this.endPos))))
    {
      block = this.blocks[pos].cloneBlock();
    }
    return block;
  }

  /**
   * The offset must be buffered. Example: stored chapterOffset 40, bufferLen 100, bufferStart
   * 15330; offset 70 maps to slot 15360, which wraps to 0, and offset 140 throws ComposeException.
   */
  public void setLoadVernier(ChapterInfo info) throws Exception {
    BufferChapterInfo tmpInfo = this.chapterMap.get(info.getKey());

    int chapterOffset = info.getChapterOffset();
    if ((tmpInfo != null) && (tmpInfo.getChapterOffset() <= chapterOffset) && (tmpInfo.getChapterOffset() + tmpInfo.getBufferLen() > chapterOffset))
    {
      this.loadVernier = wrapIndex(tmpInfo.getBufferStart() + (chapterOffset - tmpInfo.getChapterOffset()));
      return;
    }

    throw new ComposeException();
  }

  public void setVernier(int vernier) {
    this.vernier = vernier;
  }

  /**
   * Double-checked on running. Forward loading is considered only when no backward top-up is
   * needed; the thread then re-runs both prepare steps itself.
   */
  public void update() {
    if (!this.running) {
      synchronized (this.lock) {
        if (!this.running) {
          boolean flag = prepareBackwardLoad();

          if (!flag) {
            flag = prepareForwardLoad();
          }

          if ((flag) && 
            (!this.running)) {
            this.running = true;
            Thread thread = new Thread(this.loadTask);
            thread.start();
          }
        }
      }
    }
  }

  private boolean prepareForwardLoad()
  {
    boolean flag = false;
    // An empty buffer loads 10240 blocks from slot 5120, the same split openBook uses.
    if (this.filledCount == 0) {
      this.writePos = 5120;
      this.remaining = 10240;
      flag = true;
    } else if (this.filledCount <= 10240) {
      this.writePos = wrapIndex(this.endPos + 1);
      this.remaining = (15360 - this.filledCount);
      // Resumes at the block after the last buffered one of the end chapter. That offset can equal
      // the chapter size, and loadForward then moves on to the next chapter.
      BufferChapterInfo info = getChapterInfoFromPosition(this.endPos);

      this.chapterNum = info.getChapterNum();
      this.chapterOffset = (info.getChapterOffset() + info.getBufferLen());
      flag = true;
    } else {
      int t = wrapIndex(this.loadVernier - this.startPos);
      // Loads enough that, after overwriting from the front, loadVernier ends 7679 slots after
      // startPos. Example: full ring with t 10240 gives 10240 + 7681 - 15360 = 2561 blocks, so
      // startPos advances 2561 and t becomes 7679.
      if (t >= 10240) {
        this.writePos = wrapIndex(this.endPos + 1);
        this.remaining = (t + 7680 + 1 - this.filledCount);
        BufferChapterInfo info = getChapterInfoFromPosition(this.endPos);

        this.chapterNum = info.getChapterNum();
        this.chapterOffset = (info.getChapterOffset() + info.getBufferLen());
        flag = true;
      } else if (this.filledCount != 15360) {
        this.writePos = wrapIndex(this.endPos + 1);
        this.remaining = (15360 - this.filledCount);
        BufferChapterInfo info = getChapterInfoFromPosition(this.endPos);

        this.chapterNum = info.getChapterNum();
        this.chapterOffset = (info.getChapterOffset() + info.getBufferLen());
        flag = true;
      }

    }

    return flag;
  }

  /**
   * Reads chapters from chapterNum backward, prepending blocks before startPos until remaining is
   * used up.
   */
  private void loadBackward()
    throws Exception
  {
    this.readChapterNum = this.chapterNum;
    this.readChapterOffset = this.chapterOffset;

    while (this.remaining > 0) {
      // Offset 0 means the read continues in the previous chapter.
      if (this.readChapterOffset == 0) {
        this.readChapterNum -= 1;
      }
      String chapterPath = getChapterSourcePathFromChapterNum(this.readChapterNum);
      // No path for the chapter ends the load quietly.
      if ((chapterPath == null) || (chapterPath.length() <= 0)) {
        break;
      }
      try
      {
        ChapterReader reader = getReadPlugin(chapterPath);
        if (reader == null) {
          throw new BufferException("get readPlugin error :" + chapterPath, BufferException.BACK_ERROR);
        }
        reader.setInfo(chapterPath, this.remaining, this.readChapterOffset, 1);
        ContentBlock[] cbs = reader.read();
        // A null read stops the whole load without an error.
        if (cbs == null) {
          return;
        }
        BufferChapterInfo info = getChapterInfoFromChapterNum(this.readChapterNum);
        if (info == null) {
          info = new BufferChapterInfo();
          info.setBookID(this.bookId);
          info.setChapterNum(this.readChapterNum);
          info.setChapterName(this.listener.getChapterName(this.bookId, this.readChapterNum));
          info.setSize(reader.getSize());
          info.setBufferLen(0);
          info.setBufferStart(-1);
          info.setBufferEnd(-1);
          info.setChapterOffset(-1);
        }
        BufferChapterInfo disuseInfo = null;
        for (int i = cbs.length - 1; i >= 0; --i) {
          // An occupied slot is taken from the end of the chapter that owns it; an other chapter
          // whose slots are all gone is dropped from the map.
          if (this.blocks[this.writePos] != null)
          {
            if (isPosInChapter(this.writePos, info)) {
              info.setBufferLen(info.getBufferLen() - 1);
              info.setBufferEnd(wrapIndex(info.getBufferEnd() - 1));
            } else {
              if (disuseInfo == null) {
                disuseInfo = getChapterInfoFromPosition(this.writePos);
              }
              disuseInfo.setBufferLen(disuseInfo.getBufferLen() - 1);
              disuseInfo.setBufferEnd(wrapIndex(disuseInfo.getBufferEnd() - 1));
              if (disuseInfo.getBufferLen() == 0) {
                this.chapterMap.remove(disuseInfo.getKey());
                disuseInfo = null;
              }
            }
          }

          // The last array element lands first, so chapterOffset counts down and always names the
          // block at bufferStart. Example: reading before offset 100, three blocks receive offsets
          // 99, 98 and 97.
          info.setBufferLen(info.getBufferLen() + 1);
          info.setBufferStart(this.writePos);
          int chapOff = info.getChapterOffset();
          if (-1 == chapOff) {
            if (this.readChapterOffset == 0)
              info.setChapterOffset(info.getSize() - 1);
            else {
              info.setChapterOffset(this.readChapterOffset - 1);
            }
          }
          else {
            info.setChapterOffset(--chapOff);
          }
          if (-1 == info.getBufferEnd()) {
            info.setBufferEnd(this.writePos);
          }

          this.startPos = this.writePos;
          // The first block written also becomes endPos; once writes wrap onto endPos, it retreats
          // one slot.
          if (-1 == this.endPos) {
            this.endPos = this.writePos;

          }
          else if (this.endPos == this.startPos) {
            this.endPos = wrapIndex(this.endPos - 1);
          }

          this.blocks[this.writePos] = cbs[i];
          this.writePos = wrapIndex(this.writePos - 1);
        }

        this.remaining -= cbs.length;

        // Counts saturate at the ring size because overwrites do not add blocks.
        if (this.filledCount < 15360) {
          this.filledCount += cbs.length;
        }

        if (this.filledCount > 15360) {
          this.filledCount = 15360;
        }
        // The edited copies are written back here, including a partly evicted neighbour.
        this.chapterMap.put(info.getKey(), info);

        if (disuseInfo != null)
          this.chapterMap.put(disuseInfo.getKey(), disuseInfo); 
      }
      catch (Exception e)
      {
        throw e;
      }
      // Every chapter after the first is read from its end.
      this.readChapterOffset = 0;
    }
  }

  /**
   * Reads chapters from chapterNum forward, appending blocks after endPos and overwriting the
   * oldest ones once the ring is full.
   */
  private void loadForward() throws Exception
  {
    this.readChapterNum = this.chapterNum;
    this.readChapterOffset = this.chapterOffset;

    while (this.remaining > 0) {
      String chapterPath = getChapterSourcePathFromChapterNum(this.readChapterNum);
      if ((chapterPath == null) || (chapterPath.length() <= 0)) {
        break;
      }
      try
      {
        ChapterReader reader = getReadPlugin(chapterPath);
        if (reader == null) {
          throw new BufferException("get readPlugin exception : " + chapterPath, 2);
        }
        reader.setInfo(chapterPath, this.remaining, this.readChapterOffset, 0);
        int theChapterSize = reader.getSize();
        // A zero-size chapter fails the load instead of being skipped.
        if (theChapterSize == 0) {
          throw new BufferException("size is zero :" + chapterPath, 2);
        }

        // An offset at or past the end reads nothing, and the loop continues with the next chapter
        // from offset 0.
        if (this.readChapterOffset < theChapterSize) {
          ContentBlock[] cbs = reader.read();
          if (cbs == null) {
            return;
          }
          BufferChapterInfo info = getChapterInfoFromChapterNum(this.readChapterNum);

          if (info == null) {
            info = new BufferChapterInfo();
            info.setBookID(this.bookId);
            info.setChapterNum(this.readChapterNum);
            info.setChapterName(this.listener.getChapterName(this.bookId, this.readChapterNum));
            info.setSize(reader.getSize());
            info.setBufferLen(0);
            info.setBufferStart(-1);
            info.setBufferEnd(-1);
            info.setChapterOffset(-1);
          }

          BufferChapterInfo disuseInfo = null;
          for (int i = 0; i < cbs.length; ++i) {
            // Overwriting evicts from the front of the owner's range, so bufferStart and
            // chapterOffset both advance by one.
            if (this.blocks[this.writePos] != null)
            {
              if (isPosInChapter(this.writePos, info)) {
                info.setBufferLen(info.getBufferLen() - 1);
                info.setBufferStart(wrapIndex(info.getBufferStart() + 1));
                info.setChapterOffset(info.getChapterOffset() + 1);
              } else {
                if (disuseInfo == null) {
                  disuseInfo = getChapterInfoFromPosition(this.writePos);
                }
                disuseInfo.setBufferLen(disuseInfo.getBufferLen() - 1);
                disuseInfo.setBufferStart(wrapIndex(disuseInfo.getBufferStart() + 1));
                disuseInfo.setChapterOffset(disuseInfo.getChapterOffset() + 1);
                if (disuseInfo.getBufferLen() == 0) {
                  this.chapterMap.remove(disuseInfo.getKey());
                  disuseInfo = null;
                }
              }
            }

            info.setBufferLen(info.getBufferLen() + 1);
            info.setBufferEnd(this.writePos);
            if (-1 == info.getChapterOffset()) {
              info.setChapterOffset(this.readChapterOffset);
            }

            if (-1 == info.getBufferStart()) {
              info.setBufferStart(this.writePos);
            }

            // When writes reach startPos, the oldest slot has just been replaced and startPos
            // moves past it.
            this.endPos = this.writePos;
            if (-1 == this.startPos) {
              this.startPos = this.writePos;
            }
            else if (this.writePos == this.startPos) {
              this.startPos = wrapIndex(this.startPos + 1);
            }

            this.blocks[this.writePos] = cbs[i];
            this.writePos = wrapIndex(this.writePos + 1);
          }

          this.remaining -= cbs.length;

          if (this.filledCount < 15360) {
            this.filledCount += cbs.length;
          }

          if (this.filledCount > 15360) {
            this.filledCount = 15360;
          }
          this.chapterMap.put(info.getKey(), info);

          if (disuseInfo != null)
            this.chapterMap.put(disuseInfo.getKey(), disuseInfo); 
        }
      } catch (Exception e) {
        throw e;
      }
      this.readChapterOffset = 0;
      // The chapter number advances only while more blocks are wanted, so readChapterNum names the
      // last chapter read.
      if (this.remaining > 0)
        this.readChapterNum += 1;
    }
  }

  public void setVernier(ChapterInfo info)
    throws Exception
  {
    // Same range check and mapping as setLoadVernier, but it moves the read cursor.
    BufferChapterInfo tmpInfo = this.chapterMap.get(info.getKey());

    int chapterOffset = info.getChapterOffset();
    if ((tmpInfo != null) && (tmpInfo.getChapterOffset() <= chapterOffset) && (tmpInfo.getChapterOffset() + tmpInfo.getBufferLen() > chapterOffset))
    {
      this.vernier = wrapIndex(tmpInfo.getBufferStart() + (chapterOffset - tmpInfo.getChapterOffset()));
      return;
    }
    throw new ComposeException();
  }

  private String getChapterSourcePathFromChapterNum(int theChapterNum)
  {
    return this.listener.getChapterPath(this.bookId, theChapterNum);
  }

  /**
   * Keeps 5120 blocks before loadVernier. Example: startPos 100 and loadVernier 3100 give t 3000,
   * so 2120 blocks are written downward from slot 99. No backward load is started once t reaches
   * 5120.
   */
  private boolean prepareBackwardLoad()
  {
    boolean flag = false;
    if (this.filledCount == 0) {
      this.writePos = 5119;
      this.remaining = 5120;
      flag = true;
    } else {
      int t = wrapIndex(this.loadVernier - this.startPos);
      if (t < 5120) {
        this.writePos = wrapIndex(this.startPos - 1);
        this.remaining = (5120 - t);
        BufferChapterInfo info = getChapterInfoFromPosition(this.startPos);

        this.chapterNum = info.getChapterNum();
        // The backward read starts at the first buffered block's offset, which loadBackward reads
        // before.
        this.chapterOffset = info.getChapterOffset();
        flag = true;
      }
    }
    return flag;
  }

  /**
   * The reader is chosen by file extension; any other path returns null, which the loaders turn
   * into a BufferException.
   */
  private ChapterReader getReadPlugin(String path) {
    ChapterReader plugin = null;
    if ((path == null) || (path.length() <= 0)) {
      return plugin;
    }
    if (path.endsWith(".bz")) {
      plugin = new BzChapterReader();
    } else if (path.endsWith(".txt")) {
      plugin = new GzipFileSource();
    }

    return plugin;
  }

  private void initLoadTask() {
    this.loadTask = new Runnable()
    {
      public void run() {
        // Holding lock for the whole run serialises loads and the state changes made by openBook
        // and update.
        synchronized (ChapterBuffer.this.lock) {
          ChapterBuffer.this.running = true;
          try {
            boolean flag = ChapterBuffer.this.prepareBackwardLoad();
            if (flag) {
              try {
                ChapterBuffer.this.loadBackward();
              } catch (Exception e) {
                EventReporter.onEvent(AppContextHolder.globalContext, "ERR_RENDER_ERROR", new String[] { "err_msg", " 4 ::: " + e
                  .getMessage() });
                ErrCodeHelper.setErrorMsg("error 10004 " + e.getMessage());
                if (ChapterBuffer.this.listener != null) {
                  ChapterBuffer.this.listener.fail(e);
                }
                // Non-BufferException errors are rethrown as BufferException with code 1 here and
                // 2 in the forward path; the outer handler calls listener.fail again.
                if (!(e instanceof BufferException)) {
                  throw new BufferException("readBace exception", BufferException.BACK_ERROR);
                }
                throw e;
              }
            }

            flag = ChapterBuffer.this.prepareForwardLoad();
            if (flag) {
              try {
                ChapterBuffer.this.loadForward();
              } catch (Exception e) {
                EventReporter.onEvent(AppContextHolder.globalContext, "ERR_RENDER_ERROR", new String[] { "err_msg", " 3 ::: " + e
                  .getMessage() });
                ErrCodeHelper.setErrorMsg("error 10005 " + e.getMessage());
                if (ChapterBuffer.this.listener != null) {
                  ChapterBuffer.this.listener.fail(e);
                }
                if (!(e instanceof BufferException))
                  throw new BufferException("readForward exception", 2);
                throw e;
              }
            }

            // Reached only when both phases succeed or were not needed.
            if ((ChapterBuffer.this.listener != null) && (ChapterBuffer.this.loading))
              ChapterBuffer.this.listener.finish();
          } catch (Exception e) {
            e.printStackTrace();
            EventReporter.onEvent(AppContextHolder.globalContext, "ERR_RENDER_ERROR", new String[] { "err_msg", " 2 ::: " + e.getMessage() });

            BufferException bufferEx = null;
            // The exception passed to fail always carries the chapter and offset being read when
            // the load stopped.
            if (e instanceof BufferException) {
              bufferEx = (BufferException)e;
            } else {
              bufferEx = new BufferException("buffer exception");
            }

            bufferEx.setChapterInfo(ChapterBuffer.this.readChapterNum, ChapterBuffer.this.readChapterOffset);
            if (ChapterBuffer.this.listener != null) {
              ChapterBuffer.this.listener.fail(bufferEx);
            }
            ErrCodeHelper.setErrorMsg("error 10003 " + bufferEx.getMessage());
          } finally {
            // Cleared on every outcome, so a failed load does not block the next update.
            ChapterBuffer.this.loading = false;
            ChapterBuffer.this.running = false;
          }
        }
      }
    };
  }

  /**
   * Handles ranges that wrap. Example: start 15300 and end 50 contain 15350 and 10 but not 100. A
   * new info with start and end -1 contains no valid slot.
   */
  private boolean isPosInChapter(int pos, BufferChapterInfo info) {
    if (info == null) {
      return false;
    }
    int start = info.getBufferStart();
    int end = info.getBufferEnd();

    if (end >= start) {
      if ((pos >= start) && (pos <= end))
        return true;
    }
    else if ((pos >= start) || (pos <= end)) {
      return true;
    }

    return false;
  }

  /**
   * Valid for inputs from -15360 upward. Example: -1 maps to 15359 and 15360 maps to 0.
   */
  private int wrapIndex(int index) {
    return (index + 15360) % 15360;
  }
}
