package com.miraro.appdata;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Reads the answer body as text (the charset of its Content-Type, else UTF-8); no body gives null.
 */
public class StringConverter implements ResponseConverter<String> {

    @Override
    public String convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        // Closing in finally releases the response even when reading the body throws.
        try {
            return body.string();
        } finally {
            response.close();
        }
    }
}
