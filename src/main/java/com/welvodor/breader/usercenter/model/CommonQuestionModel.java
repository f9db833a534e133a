package com.welvodor.breader.usercenter.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题列表，由接口返回的questions数组([{title, content}])构造。
 */
public class CommonQuestionModel {
    private final List<Question> questions = new ArrayList<>();

    /**
     * array must not be null. Non-object entries are skipped, and a missing title or content
     * becomes an empty string.
     */
    public CommonQuestionModel(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object != null) {
                Question question = new Question();
                question.title = object.optString("title");
                question.content = object.optString("content");
                questions.add(question);
            }
        }
    }

    /**
     * Returns the live list, so callers' changes alter this model.
     */
    public List<Question> getQuestions() {
        return questions;
    }

    public static class Question {
        public String title;
        public String content;
    }
}
