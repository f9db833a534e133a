/*
 * Converts java.sql.Time values to and from JSON strings in the 12-hour pattern hh:mm:ss a.
 * FACTORY hands this adapter to Gson only for that exact type.
 */
package com.miraro.appdata;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * java.sql.Time类型数据转换的GSON适配器，此处是以"hh:mm:ss a"格式去转换java.sql.Time
 */

public final class GsonTimeTypeAdapter extends TypeAdapter<Time> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            // Returning null for any other raw type tells Gson this factory does not handle it;
            // subclasses of Time are not matched either.
            return typeToken.getRawType() == Time.class ? (TypeAdapter<T>) new GsonTimeTypeAdapter() : null;
        }
    };

    /**
     * SimpleDateFormat is not thread-safe, which is why read and write are synchronized. It uses
     * the default locale and time zone.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("hh:mm:ss a"); // 格式

    // ============= read和write方法都是基于JsonReader和JsonWriter的==========>

    @Override // 读取 返回指定格式的时间
    public synchronized Time read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) { // 若是空，则next
            in.nextNull();
            return null;
        }

        try { // 读取的是json形式，需要转换为指定格式的现实时间 并且转换成java.sql.Time类型
            // Only the time of day is parsed, so the date part falls on the epoch day: "02:30:00
            // PM" gives 14:30 on the first day of 1970.
            Date date = dateFormat.parse(in.nextString());
            return new Time(date.getTime());
        } catch (ParseException e) {
            // A string that does not match the pattern surfaces as JsonSyntaxException.
            throw new JsonSyntaxException(e);
        }
    }

    @Override // 写入就是基于写json格式的
    public synchronized void write(JsonWriter out, Time value) throws IOException {
        // A null Time is written as JSON null.
        out.value(value == null ? null : dateFormat.format(value));
    }
}
