/*
 * Keeps the installed TTS speakers as one JSON document in TtsPreferences under "current_speaker",
 * shaped as {"ver":"1","info":[speaker,...]}, and builds the option lists shown in the listening
 * dialogs. addSpeaker and removeSpeaker rewrite that document, matching entries by name together
 * with engineType. The readers parse it afresh on each call. A speaker counts as present when its
 * engineType is not "local" or when DOWNLOAD_FOLDER/<name>.jet exists, and
 * getCurrentSpeakerDialogList prunes entries whose file is gone. initDefaultSpeakerConfig seeds
 * the list from server config and hands missing local speakers to SpeakerDownloader, which calls
 * addSpeaker once a download unpacks.
 */
package com.welvodor.breader.bookview.listenBook.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.AppGsonUtils;
import com.miraro.appdata.ContentBlock;
import com.miraro.appdata.PageContent;
import com.miraro.appdata.MessageConfigManager;
import com.miraro.appdata.Screen;
import com.miraro.appdata.TextChar;
import com.iflytek.cloud.util.ResourceUtil;
import com.welvodor.breader.bookview.listenBook.manager.TtsPreferences;
import com.welvodor.breader.bookview.listenBook.model.DialogSelectModel;
import com.welvodor.breader.bookview.listenBook.model.SpeakerInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TtsListenUtils {
    /**
     * Ends with a separator, which the name-plus-extension concatenations here and the zip path in
     * SpeakerDownloader rely on.
     */
    public static final String DOWNLOAD_FOLDER;
    public static final String KEY_ID = "id";
    public static final String KEY_NAME = "name";
    public static final String KEY_RES_PATH = "resPath";
    public static final String KEY_RES_SIZE = "resSize";

    static {
        DOWNLOAD_FOLDER = AppCommonUtils.getRootPath() + "/bikaniflytek/";
    }

    /**
     * Does anything only when no speaker list is stored yet and the server config is non-empty.
     * Exceptions are swallowed, so a malformed entry stops the loop and keeps whatever speakers
     * were added before it.
     */
    public static void initDefaultSpeakerConfig() {
        try {
            String result = MessageConfigManager.getInstance().getSpeakerInfo();
            String speakerArrayContent = TtsPreferences.getPreferences("current_speaker", "");
            if (TextUtils.isEmpty(speakerArrayContent) && !TextUtils.isEmpty(result)) {
                JSONObject speakerConfigJson = new JSONObject(result);
                JSONArray jsonArray = speakerConfigJson.optJSONArray("info");
                SpeakerDownloader downloader = SpeakerDownloader.getInstance();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject speakerJson = jsonArray.getJSONObject(i);
                    String speakName = speakerJson.getString("name");
                    String engineType = speakerJson.getString("engineType");
                    // Non-local speakers always count as present and are stored at once; local
                    // ones without a .jet file are downloaded and stored later by the download
                    // callback.
                    boolean isExist = checkHasSpeakerFile(speakName, engineType);
                    if (isExist) {
                        addSpeaker(speakerJson.toString());
                    } else {
                        downloader.download(speakerJson.toString());
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds dialog entries labelled with each speaker's nickname and valued with its full JSON.
     * The "common" entry is never listed, and only cloud or local speakers appear. Entries whose
     * file is missing are removed from preferences; the loop keeps iterating its own parsed copy,
     * so those removals do not shift its indices.
     */
    public static List<DialogSelectModel> getCurrentSpeakerDialogList() {
        List<DialogSelectModel> speakList = new ArrayList<>();
        try {
            String speakerArrayContent = TtsPreferences.getPreferences("current_speaker", "");
            if (!TextUtils.isEmpty(speakerArrayContent)) {
                JSONObject speakerListJson = new JSONObject(speakerArrayContent);
                JSONArray jsonArray = speakerListJson.optJSONArray("info");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String speakName = jsonArray.getJSONObject(i).optString("name");
                        String speakAlias = jsonArray.getJSONObject(i).optString("nickname");
                        String engineType = jsonArray.getJSONObject(i).optString("engineType");
                        if (!"common".equals(speakName)) {
                            if ("cloud".equals(engineType) || "local".equals(engineType)) {
                                boolean isExist = checkHasSpeakerFile(speakName, engineType);
                                if (isExist) {
                                    speakList.add(new DialogSelectModel(speakAlias, jsonArray.getJSONObject(i).toString()));
                                } else {
                                    removeSpeaker(jsonArray.getJSONObject(i).toString());
                                }
                            }
                        } else {
                            // "common" is the shared resource getResourcePath always prepends, so
                            // it stays stored while its file exists but is hidden from the dialog.
                            boolean isExist = checkHasSpeakerFile(speakName, engineType);
                            if (!isExist) {
                                removeSpeaker(jsonArray.getJSONObject(i).toString());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return speakList;
    }

    /**
     * Adds a final entry with an empty value after the speakers, which sets it apart from speaker
     * entries whose value is JSON.
     */
    public static List<DialogSelectModel> geneSpeakerModelList() {
        List<DialogSelectModel> listModels = getCurrentSpeakerDialogList();
        listModels.add(new DialogSelectModel("点击加载更多声音", ""));
        return listModels;
    }

    /**
     * Labels map to value strings that are not proportional to the label: 0.5 gives "25", 1.0
     * gives "50", 1.5 gives "70", 2.0 gives "100".
     */
    public static List<DialogSelectModel> geneSpeedModelList() {
        List<DialogSelectModel> listModels = new ArrayList<>();
        listModels.add(new DialogSelectModel("0.5倍速", "25"));
        listModels.add(new DialogSelectModel("0.75倍速", "35"));
        listModels.add(new DialogSelectModel("1.0倍速", "50"));
        listModels.add(new DialogSelectModel("1.25倍速", "60"));
        listModels.add(new DialogSelectModel("1.5倍速", "70"));
        listModels.add(new DialogSelectModel("1.75倍速", "80"));
        listModels.add(new DialogSelectModel("2.0倍速", "100"));
        return listModels;
    }

    /**
     * The first two values, "0" and "1", pair with the non-timed options; the rest equal the
     * minute counts in their labels.
     */
    public static List<DialogSelectModel> geneTimerModelList() {
        List<DialogSelectModel> listModels = new ArrayList<>();
        listModels.add(new DialogSelectModel("不开启", "0"));
        listModels.add(new DialogSelectModel("听完本章节", "1"));
        listModels.add(new DialogSelectModel("15分钟", "15"));
        listModels.add(new DialogSelectModel("30分钟", "30"));
        listModels.add(new DialogSelectModel("60分钟", "60"));
        listModels.add(new DialogSelectModel("90分钟", "90"));
        return listModels;
    }

    /**
     * Concatenates only TextChar blocks, line by line with no separator between lines, skipping
     * null lines and other block types; a null or empty screen yields "".
     */
    public static String formatScreenInfoToStr(Screen mScreen) {
        if (mScreen == null || mScreen.size() == 0) {
            return "";
        }
        int lineCount = mScreen.size();
        if (lineCount == 0) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < lineCount; i++) {
            PageContent line = mScreen.getContent(i);
            if (line != null) {
                ArrayList<ContentBlock> blocks = line.getList();
                for (int j = 0; j < blocks.size(); j++) {
                    ContentBlock block = blocks.get(j);
                    if (block instanceof TextChar) {
                        buffer.append(((TextChar) block).getChar());
                    }
                }
            }
        }
        return buffer.toString();
    }

    @SuppressLint({"NewApi"})
    public static boolean removeSpeaker(final String info) {
        try {
            String speakerArrayContent = TtsPreferences.getPreferences("current_speaker", "");
            if (TextUtils.isEmpty(speakerArrayContent)) {
                return false;
            }
            int exitIndex = -1;
            JSONObject addSpeakerObj = new JSONObject(info);
            JSONObject addSpeakerJsonObjectList = !TextUtils.isEmpty(speakerArrayContent) ? new JSONObject(speakerArrayContent) : new JSONObject();
            if (TextUtils.isEmpty(speakerArrayContent)) {
                addSpeakerJsonObjectList.put("ver", "1");
            }
            JSONArray listArray = addSpeakerJsonObjectList.optJSONArray("info");
            if (listArray == null) {
                listArray = new JSONArray();
                addSpeakerJsonObjectList.put("info", listArray);
            }
            String addSpeakerName = addSpeakerObj.getString("name");
            for (int i = 0; i < listArray.length(); i++) {
                JSONObject temp = listArray.getJSONObject(i);
                // Stored entries are read with optString, so an entry without engineType only
                // matches an empty engineType in info.
                if (temp.get("name").equals(addSpeakerName) && temp.optString("engineType").equals(addSpeakerObj.getString("engineType"))) {
                    exitIndex = i;
                }
            }
            if (exitIndex > -1) {
                listArray.remove(exitIndex);
            }
            TtsPreferences.setPreferences("current_speaker", addSpeakerJsonObjectList.toString());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @SuppressLint({"NewApi"})
    public static boolean addSpeaker(final String info) {
        if (TextUtils.isEmpty(info)) {
            return false;
        }
        int exitIndex = -1;
        String speakerArrayContent = TtsPreferences.getPreferences("current_speaker", "");
        try {
            JSONObject addSpeakerObj = new JSONObject(info);
            JSONObject addSpeakerJsonObjectList = !TextUtils.isEmpty(speakerArrayContent) ? new JSONObject(speakerArrayContent) : new JSONObject();
            if (TextUtils.isEmpty(speakerArrayContent)) {
                addSpeakerJsonObjectList.put("ver", "1");
            }
            JSONArray listArray = addSpeakerJsonObjectList.optJSONArray("info");
            if (listArray == null) {
                listArray = new JSONArray();
                addSpeakerJsonObjectList.put("info", listArray);
            }
            String addSpeakerName = addSpeakerObj.getString("name");
            for (int i = 0; i < listArray.length(); i++) {
                JSONObject temp = listArray.getJSONObject(i);
                if (temp.get("name").equals(addSpeakerName) && temp.getString("engineType").equals(addSpeakerObj.getString("engineType"))) {
                    exitIndex = i;
                }
            }
            if (exitIndex > -1) {
                listArray.remove(exitIndex);
            }
            // The whole info object is stored, so fields such as nickname, speakerId and ent
            // remain available to the readers below.
            listArray.put(addSpeakerObj);
            TtsPreferences.setPreferences("current_speaker", addSpeakerJsonObjectList.toString());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Joins two iFlytek resource paths with ";", common.jet first and then the named speaker's
     * file; for "a" that is the path for common.jet followed by the path for a.jet.
     */
    public static String getResourcePath(Context context, String customName) {
        String commonPath = ResourceUtil.generateResourcePath(context, ResourceUtil.RESOURCE_TYPE.path, DOWNLOAD_FOLDER + "common.jet");
        String voicerPath = ResourceUtil.generateResourcePath(context, ResourceUtil.RESOURCE_TYPE.path, DOWNLOAD_FOLDER + customName + ".jet");
        StringBuffer tempBuffer = new StringBuffer();
        tempBuffer.append(commonPath);
        tempBuffer.append(";");
        tempBuffer.append(voicerPath);
        return tempBuffer.toString();
    }

    /**
     * Only local speakers need a file on disk; any other engineType, including null, returns true.
     */
    public static boolean checkHasSpeakerFile(String speakerName, String engineType) {
        if (!"local".equals(engineType)) {
            return true;
        }
        String mKeyResPath = DOWNLOAD_FOLDER + speakerName + ".jet";
        File speakerFile = new File(mKeyResPath);
        if (speakerFile.exists()) {
            return true;
        }
        return false;
    }

    /**
     * Returns the speakerId of the first local entry with that name, "0" when none matches or
     * nothing is stored, and "" when the matching entry has no speakerId.
     */
    public static String getSpeakerID(String customName) {
        String speakerArrayContent = TtsPreferences.getPreferences("current_speaker", "");
        if (TextUtils.isEmpty(speakerArrayContent)) {
            return "0";
        }
        try {
            JSONObject addSpeakerJsonObjectList = new JSONObject(speakerArrayContent);
            JSONArray listArray = addSpeakerJsonObjectList.optJSONArray("info");
            if (listArray != null) {
                for (int i = 0; i < listArray.length(); i++) {
                    String speakName = listArray.getJSONObject(i).optString("name");
                    if ("local".equals(listArray.getJSONObject(i).optString("engineType")) && speakName.equals(customName)) {
                        return listArray.getJSONObject(i).optString("speakerId");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "0";
    }

    /**
     * Returns the ent field of the first cloud entry with that name, or "" when none matches,
     * nothing is stored or the JSON fails to parse.
     */
    public static String getSpeakerEnt(String customName) {
        String speakerArrayContent = TtsPreferences.getPreferences("current_speaker", "");
        if (TextUtils.isEmpty(speakerArrayContent)) {
            return "";
        }
        try {
            JSONObject addSpeakerJsonObjectList = new JSONObject(speakerArrayContent);
            JSONArray listArray = addSpeakerJsonObjectList.optJSONArray("info");
            if (listArray != null) {
                for (int i = 0; i < listArray.length(); i++) {
                    String speakName = listArray.getJSONObject(i).optString("name");
                    if ("cloud".equals(listArray.getJSONObject(i).optString("engineType")) && speakName.equals(customName)) {
                        return listArray.getJSONObject(i).optString("ent");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * True only when nothing is stored; a stored document whose info array is empty still returns
     * false.
     */
    public static boolean checkSpeakerListEmpty() {
        String speakerArrayContent = TtsPreferences.getPreferences("current_speaker", "");
        if (TextUtils.isEmpty(speakerArrayContent)) {
            return true;
        }
        return false;
    }

    /**
     * Without a saved selection, exactly one listed speaker becomes the selection and is
     * persisted; zero or several give null. A saved selection whose local file has vanished is
     * cleared and null is returned.
     */
    public static SpeakerInfo getSelectSpeaker() {
        String selectSpeakerObj = TtsPreferences.getPreferences("select_speaker", "");
        SpeakerInfo speakerInfo = null;
        if (TextUtils.isEmpty(selectSpeakerObj)) {
            List<DialogSelectModel> speakList = getCurrentSpeakerDialogList();
            if (speakList.size() == 1) {
                speakerInfo = AppGsonUtils.GsonToBean(speakList.get(0).selectValue, SpeakerInfo.class);
                TtsPreferences.setPreferences("select_speaker", speakList.get(0).selectValue);
            }
        } else {
            speakerInfo = AppGsonUtils.GsonToBean(selectSpeakerObj, SpeakerInfo.class);
            boolean hasSpeaker = checkHasSpeakerFile(speakerInfo.name, speakerInfo.engineType);
            if (!hasSpeaker) {
                TtsPreferences.setPreferences("select_speaker", "");
                speakerInfo = null;
            }
        }
        return speakerInfo;
    }

    /**
     * Picks one of five fixed colours with equal chance on each call.
     */
    public static int getRandomTopBgColor() {
        String[] bgColorArray = {"#F2EEE4", "#EBF7EA", "#E4E7F2", "#DBE8F3", "#F2E4E8"};
        Random radomSeed = new Random();
        int randomIndex = radomSeed.nextInt(5);
        return Color.parseColor(bgColorArray[randomIndex]);
    }
}
