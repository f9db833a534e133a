/*
 * Extends the shared book model with the picture URLs of one comic chapter. The JSON constructor
 * reads up to three optional sections in a fixed order: comic metadata, then chapter data with its
 * picture list, then pay data. The picture list is kept as a List and exposed as a JSON array
 * string through getChapterUrl, and setChapterUrlList parses that same format back into a list.
 */
package com.welvodor.breader.commonlib.model.read;

import com.miraro.appdata.AppCommonUtils;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.model.AccountInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComicInfo extends BookInfo {
    private List<String> chapterUrlList;// 章节图片地址列表

    public ComicInfo() {
    }

    @Override
    public String getChapterUrl() {
        // Serialises the picture list with Gson, so ["a","b"] becomes a JSON array string. If the
        // list was never set, Gson gives the text "null".
        return new Gson().toJson(chapterUrlList);
    }

    public List<String> getChapterUrlList() {
        return chapterUrlList;
    }

    /**
     * The argument must be a JSON array of strings, such as the output of getChapterUrl, and it
     * replaces the whole list.
     */
    public void setChapterUrlList(String chapterUrlList) {
        Type collectionType = new TypeToken<List<String>>() {
        }.getType();
        this.chapterUrlList = new Gson().fromJson(chapterUrlList, collectionType);
    }

    public ComicInfo(JSONObject json) throws JSONException {
        if (json == null) {
            // Throws with a localized parser-error message instead of returning a half-filled
            // object.
            throw new JSONException(AppCommonUtils.getString(R.string.error_parser));
        }

        JSONObject comicJson = json.optJSONObject("comicInfo");
        if (comicJson != null) {
            this.bookId = comicJson.optString("comicId");
            this.bookName = comicJson.optString("comicName");
            this.bookCoverUrl = comicJson.optString("coverUrl");
            this.chapterTotalNum = comicJson.optInt("chapterTotalNum");
            this.isSerial = comicJson.optBoolean("isSerial");
        }
        // 章节信息
        JSONObject chapterJson = json.optJSONObject("chapterInfo");
        if (chapterJson != null) {
            this.chapterId = chapterJson.optString("chapterId");
            this.chapterName = chapterJson.optString("chapterName");
            this.chapterNum = chapterJson.optInt("chapterNum");
            this.elementNum = chapterJson.optInt("elementOffset");
            this.chapterUrl = chapterJson.optString("chapterUrl");
            this.tip = chapterJson.optString("tip");
            JSONArray picArray = chapterJson.optJSONArray("chapterUrlList");
            // The list is created only when a chapterInfo section exists. Without that section it
            // stays null.
            chapterUrlList = new ArrayList<>();
            if (picArray != null) {
                for (int i = 0; i < picArray.length(); i++) {
                    // getJSONObject throws JSONException if an element is not an object, which
                    // aborts the whole constructor.
                    JSONObject item = picArray.getJSONObject(i);
                    if (item != null) {
                        // optString gives "" when picUrl is missing, and that empty entry is still
                        // added, so list positions stay aligned with the array.
                        String picUrl = item.optString("picUrl");
                        chapterUrlList.add(picUrl);
                    }
                }
            }
        }

        // 支付信息
        JSONObject priceJson = json.optJSONObject("payInfo");
        // This block runs after the chapter block, so when payInfo is present its chapterName,
        // chapterNum and chapterId overwrite the values read from chapterInfo.
        if (priceJson != null) {
            // isPay is set only when a payInfo section exists; otherwise it keeps whatever value
            // the parent gives it.
            this.isPay = true;
            this.chapterName = priceJson.optString("chapterName");
            this.chapterNum = priceJson.optInt("chapterNum");
            this.chapterId = priceJson.optString("chapterId");
            this.chapterPrice = priceJson.optInt("chapterPrice");
            this.bookPrice = priceJson.optInt("bookPrice");
            this.isBuyBook = priceJson.optBoolean("isBuyBook");

            this.accountInfo = new AccountInfo(priceJson);
        }
    }
}
