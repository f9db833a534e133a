package com.miraro.appdata;

import com.miraro.google.gson.JsonSyntaxException;
import com.miraro.google.gson.stream.JsonToken;

import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class DateTypeAdapter2 extends TypeConverter {
    /**
     * Matches only the exact java.sql.Date class. Returning null lets other factories handle every
     * other type.
     */
    public static final n0 TYPE_FACTORY = new n0() {
        @Override // com.miraro.appdata.n0
        public <T> TypeConverter<T> a(a0 gson, d2<T> typeToken) {
            if (typeToken.a == Date.class) {
                return (TypeConverter<T>) new DateTypeAdapter2();
            }
            return null;
        }
    };
    /**
     * SimpleDateFormat is not thread-safe, which is why read and write are synchronized. Month
     * names follow the default locale.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

    @Override // com.miraro.appdata.TypeConverter
    public synchronized Object read(e2 in) {
        // A JSON null is consumed and read as null.
        if (in.r() == JsonToken.NULL) {
            in.o();
            return null;
        }
        try {
            return new Date(this.dateFormat.parse(in.p()).getTime());
        } catch (ParseException e) {
            // Text that does not match the pattern is rethrown as JsonSyntaxException.
            throw new JsonSyntaxException(e);
        }
    }

    @Override // com.miraro.appdata.TypeConverter
    public synchronized void write(f2 out, Object value) {
        Date date = (Date) value;
        out.c(date == null ? null : this.dateFormat.format(date));
    }
}
