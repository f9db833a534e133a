/*
 * Converts T between JSON and objects, going through a JsonElement tree when a tree callback is
 * present. read buffers one whole value with TypeAdapters.JSON_ELEMENT before calling deserialize
 * with the token's type and the shared context; write streams out the tree that serialize returns.
 * serialize never receives a null value, and deserialize is skipped for JsonNull. When a callback
 * is absent, the adapter from gson.getDelegateAdapter is fetched on first use and cached in
 * delegate for both directions.
 */
package com.miraro.appdata;

import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;

/**
 * Uses the tree serializer or deserializer when one is given. Otherwise it delegates to the
 * adapter Gson resolves for typeToken.
 */
public final class TreeTypeAdapter<T> extends TypeConverter<T>
{

    public final Gson gson;
    public final JsonDeserializer<T> deserializer;
    public final JsonSerializer<T> serializer;
    public final TypeToken<T> typeToken;
    public final SerializationContext context;
    public TypeConverter<T> delegate;

    public TreeTypeAdapter(final JsonSerializer<T> serializer, final JsonDeserializer<T> deserializer, final Gson gson, final TypeToken<T> typeToken, final TypeAdapterFactory skipPast)
    {
        // A single context is created per adapter and passed to every serialize and deserialize
        // call.
        context = new SerializationContext();
        this.serializer = serializer;
        this.deserializer = deserializer;
        this.gson = gson;
        this.typeToken = typeToken;
    }

    @Override
    public T read(final JsonReader in) throws IOException
    {
        if (deserializer == null)
        {
            Object delegate = this.delegate;
            if (delegate == null)
            {
                delegate = gson.getDelegateAdapter(null, typeToken);
                this.delegate = (TypeConverter<T>) delegate;
            }
            return ((TypeConverter<T>)delegate).read(in);
        }

        // Cleared only after peek returns, which tells the EOFException handler whether input
        // ended before any token or partway through a value.
        boolean iE = true;
        JsonElement jE;

        try
        {
            in.peek();
            iE = false;
            jE = TypeAdapters.JSON_ELEMENT.read(in);
        } catch (EOFException e2)
        {
            // An empty document reads as the null marker; a truncated one is an error
            if (!iE)
            {
                throw new JsonSyntaxException(e2);
            }
            jE = JsonNull.INSTANCE;
        } catch (MalformedJsonException e3)
        {
            throw new JsonSyntaxException(e3);
        } catch (IOException e4)
        {
            throw new JsonIOException(e4);
        } catch (NumberFormatException e5)
        {
            throw new JsonSyntaxException(e5);
        }

        // Throws NullPointerException if the tree read returned null.
        jE.getClass();

        // An empty document becomes JsonNull in the EOF handler and returns null without reaching
        // the deserializer.
        if (!(jE instanceof JsonNull))
        {
            return this.deserializer.deserialize(jE, typeToken.type, context);
        }
        return null;
    }

    @Override
    public void write(final JsonWriter out, final T value) throws IOException
    {
        if (serializer == null)
        {
            Object delegate = this.delegate;
            if (delegate == null)
            {
                delegate = gson.getDelegateAdapter(null, typeToken);
                this.delegate = (TypeConverter<T>) delegate;
            }
            ((TypeConverter<T>)delegate).write(out, value);
            return;
        }
        // A null value becomes a JSON null here, so serialize only ever gets a non-null value.
        if (value == null)
        {
            out.nullValue();
            return;
        }
        JsonElement tree = serializer.serialize(value, typeToken.type, context);
        TypeAdapters.JSON_ELEMENT.write(out, tree);
    }

    public final class SerializationContext implements JsonSerializationContext, JsonDeserializationContext
    {

    }

}
