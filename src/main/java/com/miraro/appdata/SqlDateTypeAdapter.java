/*
 * Converts java.sql.Date values to and from JSON strings in the pattern MMM d, yyyy, with
 * TYPE_FACTORY handing out an adapter only when the requested raw type is exactly java.sql.Date
 * and returning null otherwise.
 */
package com.miraro.appdata;

import java.io.IOException;

import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;

import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class SqlDateTypeAdapter extends TypeConverter {
    public static final TypeAdapterFactory TYPE_FACTORY = new TypeAdapterFactory() {
        @Override // com.miraro.appdata.TypeAdapterFactory
        public <T> TypeConverter<T> create(Gson gson, TypeToken<T> typeToken) {
            if (typeToken.rawType == Date.class) {
                return (TypeConverter<T>) new SqlDateTypeAdapter();
            }
            return null;
        }
    };
    private final DateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

    /**
     * Both methods are synchronized because the shared SimpleDateFormat is not thread-safe. A JSON
     * null reads as null; an unparseable string surfaces as JsonSyntaxException.
     */
    @Override // com.miraro.appdata.TypeConverter
    public synchronized Object read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        try {
            // Parsing yields a java.util.Date whose milliseconds build the java.sql.Date; month
            // names follow the default locale.
            return new Date(this.dateFormat.parse(in.nextString()).getTime());
        } catch (ParseException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override // com.miraro.appdata.TypeConverter
    public synchronized void write(JsonWriter out, Object value) throws IOException {
        Date date = (Date) value;
        // A null value is written as JSON null.
        out.value(date == null ? null : this.dateFormat.format(date));
    }
}
