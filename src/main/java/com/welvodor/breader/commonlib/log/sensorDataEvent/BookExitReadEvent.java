/*
 * Sends a BookExitRead event with a book id, the number of chapters read and the read duration.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class BookExitReadEvent extends BKBaseEvent {
  @Expose
  @SerializedName("lw_read_chapter_count")
  private int readChapterCount;

  @Expose
  @SerializedName("lw_read_duration")
  private long readDuration;

  protected BookExitReadEvent(String eventName) {
    super(eventName);
  }

  /**
   * Each call creates and sends one BookExitRead event, and the values are copied without checks.
   */
  public static void trackBookChapterReadEvent(String bookId, int readChapterCount, long readDuration) {
    BookExitReadEvent event = new BookExitReadEvent("BookExitRead");
    event.bookId = bookId;
    event.readChapterCount = readChapterCount;
    event.readDuration = readDuration;
    event.track();
  }
}
