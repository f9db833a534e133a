package com.miraro.appdata;

import android.content.Context;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/** The JSON service the generated Autowired classes ask ServiceRouter for, doing the work with Gson. */
@Route(path = "/service/json")
public class GsonSerializationService implements SerializationService {
    /**
     * One Gson per service; a Gson can be shared across threads.
     */
    private final Gson gson = new Gson();

    /**
     * Nothing to set up; the Gson is built with the service.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        return gson.fromJson(input, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return gson.toJson(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        // Takes a Type, so a generic type such as List<Foo> keeps its element type.
        return gson.fromJson(input, clazz);
    }
}
