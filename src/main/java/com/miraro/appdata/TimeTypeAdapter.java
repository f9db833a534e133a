/*
 * Converts java.sql.Time to and from JSON strings in 12-hour "hh:mm:ss a" form; a JSON null reads
 * as null, and a null Time is written as JSON null. FACTORY creates a new adapter only when the
 * requested raw type is exactly Time. read and write both synchronise on the adapter because they
 * share one SimpleDateFormat, which is not thread-safe.
 */
package com.miraro.appdata;

import java.io.IOException;

import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;

import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 时间类型的转化
 */
public final class TimeTypeAdapter extends TypeConverter {
  public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
    @Override
    public <T> TypeConverter<T> create(Gson gson, TypeToken<T> typeToken) {
      // Matches Time exactly, not subclasses, and returns null for any other type.
      return typeToken.rawType == Time.class ? (TypeConverter<T>) new TimeTypeAdapter() : null;
    }
  };
  /**
   * Two-digit hour from 01 to 12 plus an AM/PM marker, such as "03:15:00 PM"; the marker text
   * follows the default locale.
   */
  public final DateFormat dateFormat = new SimpleDateFormat("hh:mm:ss a");
  public TimeTypeAdapter() {}

  @Override
  public Object read(JsonReader in) throws IOException {
    synchronized (this) {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    } else {
      try {
        // Text that does not fit the pattern raises ParseException, which is rethrown as
        // JsonSyntaxException.
        Date date = dateFormat.parse(in.nextString());
        return new Time(date.getTime());
      } catch (ParseException ex) {
        throw new JsonSyntaxException(ex);
      }
    }
    }
  }

  @Override
  public void write(JsonWriter out, Object value) throws IOException {
    Time time = (Time) value;
    synchronized (this) {
    // Formatting happens under the same lock as parsing, so concurrent reads and writes never
    // share the formatter at once.
    out.value(time == null ? null : dateFormat.format(time));
    }
  }

}
