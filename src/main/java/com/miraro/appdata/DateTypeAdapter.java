/*
 * Converts java.util.Date to and from JSON strings for a Gson-style converter, and the factory
 * gives out a new adapter only when the requested raw type is exactly Date. Writing always formats
 * with the first entry in formats. Reading tries each format in the order it was added, then ISO
 * 8601, and throws JsonSyntaxException if none of them parses. Both directions lock on the
 * instance around the shared DateFormat objects, because those objects keep mutable parsing state.
 */
package com.miraro.appdata;

import java.io.IOException;

import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;
import com.google.gson.internal.PreJava9DateFormatProvider;
import com.google.gson.internal.bind.util.ISO8601Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class DateTypeAdapter extends TypeConverter<Date> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeConverter<T> create(Gson gson, TypeToken<T> type) {
            // The check compares the raw type for equality, so a subclass of Date gets null here
            // rather than this adapter.
            return type.rawType == Date.class ? (TypeConverter<T>)new DateTypeAdapter() : null;
        }
    };

    /**
     * Order matters: index 0 is the only format used for writing and the first one tried when
     * reading.
     */
    private final List<DateFormat> formats = new ArrayList<DateFormat>();

    public DateTypeAdapter() {
        formats.add(DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.US));
        // The locale-default format is added only when the default locale isn't US, so the US
        // pattern is never tried twice.
        if (!Locale.getDefault().equals(Locale.US)) {
            formats.add(DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT));
        }
        if (JavaVersion.isAtLeastJava9()) {
            // On Java 9 and later the JDK's default US pattern differs, so the older US pattern is
            // kept so that strings written in that style still parse.
            formats.add(PreJava9DateFormatProvider.getUSDateTimeFormat(DateFormat.DEFAULT, DateFormat.DEFAULT));
        }
    }

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        synchronized (this) {
            if (value == null) {
                out.nullValue();
                return;
            }

            DateFormat dateFormat = formats.get(0);
            out.value(dateFormat.format(value));
        }
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // The string is read before taking the lock, since only the shared formats need guarding.
        String s = in.nextString();
        synchronized (this) {
            for (DateFormat format : formats) {
                try {
                    // The first format that parses wins, and a ParseException just moves on to the
                    // next format.
                    return format.parse(s);
                } catch (ParseException ignored) {
                }
            }
            try {
                // Only reached when every DateFormat has rejected the string.
                return ISO8601Utils.parse(s, new ParsePosition(0));
            } catch (ParseException e) {
                throw new JsonSyntaxException(s, e);
            }
        }
    }
}
