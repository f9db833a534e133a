/*
 * Holds one book together with its current chapter, reading position, pricing, ad flags and
 * download state, and moves it between JSON, Android parcels and in-memory copies. The JSON
 * constructor reads nested sections in a fixed order, so later sections overwrite fields set by
 * earlier ones. It also writes a preference, sets a group on the ConfigManager singleton and may
 * start ad preloading. writeToParcel and the Parcel constructor must keep exactly the same field
 * sequence, and only a subset of fields travels through a parcel. Equality and hashing depend on
 * bookId alone, so two records for one book count as the same key in sets and maps.
 */
package com.welvodor.breader.commonlib.model.read;

import android.os.Parcel;
import android.os.Parcelable;

import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.PreferenceUtils;
import com.miraro.appdata.ChapterAdCache;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.external.ConfigManager;
import com.welvodor.breader.commonlib.model.AccountInfo;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BookInfo implements Cloneable,Parcelable {
    /**
     * Values for type. The JSON constructor never changes type, so a book built from JSON stays
     * TypeBook unless setType is called or the value arrives through a parcel.
     */
    public static final int TypeBook = 0;
    public static final int TypeComic = 1;

    /**
     * book info
     */
    public int type = TypeBook;
    public int fileType = 0;
    public String bookId = "";
    public String bookName = "";
    public String author = "";
    public String intro = "";
    public String classify = "";
    public String popularity = "";
    public String retention = "";
    public String readNum = "";
    public int bookTotalSize = 0;
    /**
     * Starts at -1. The JSON constructor replaces it with 0 when bookInfo is present without a
     * chapterTotalNum key, because optInt falls back to 0. It keeps -1 only when bookInfo is
     * absent.
     */
    public int chapterTotalNum = -1;
    public String bookCoverUrl = "";
    public boolean bookStatus = true;
    /**
     * Defaults to true, but the JSON constructor sets it to false when bookInfo is present without
     * an isSerial key, since optBoolean falls back to false.
     */
    public boolean isSerial = true;
    public boolean isFree = false;
    /**
     * The JSON constructor sets this to true whenever a payInfo object is present, whatever that
     * object contains, and nothing in that constructor sets it back to false.
     */
    public boolean isPay = false;
    public int bookPrice;
    public boolean isBuyBook;
    public boolean isAd;
    public boolean isChapterCommendAd;
    public boolean isRecommendToBookshelf;

    public int canVip;
    /**
     * Stays 0 when the JSON has no adInfo section, but becomes -1 when adInfo is present without
     * the isLuckyPrizeLock key. Callers can therefore see either 0 or -1 when no value was sent.
     */
    public int isLuckyPrizeLock;

    public String videoUrl;
    public String videoCoverUrl;
    public AccountInfo accountInfo;
    public String[] labelList;
    public String diffShelfTime;
    public int rank;
    public String rankingName;
    public long updateTime;
    public int categoryId;
    public boolean isLimitFree;
    public long limitFreeEndTime;
    public String coverGif;
    /**
     * Read from the top level of the JSON rather than from bookInfo, with 0 when absent. It is not
     * written to a parcel, so it comes back as 0 after a parcel round trip.
     */
    public int listenSwitch;

    public double grade;//得分
    public String hot;
    public String firstLabel;
    public String firstChapterTitle;
    public String update;

    public String tag1;

    public String tag2;
    public String tag3;

    public String timestamp;

    public long exposureTime;
    public long scanTime;
    public String localScheme;
    public String searchScheme;
    public String searchImg;
    public String searchIcon;
    /**
     * Neither reportInfo nor bookShelfAd is parcelled, and cloneBookInfo copies only the
     * references, so a clone shares the same map and ad object with its source.
     */
    public Map<String, Object> reportInfo;
    public boolean isBookShelfAd;
    public CachedNativeAd bookShelfAd;

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Android's parcel code looks up this static field by name to rebuild BookInfo objects.
     * createFromParcel delegates to the Parcel constructor, which must read fields in the order
     * writeToParcel wrote them.
     */
    public static final Parcelable.Creator<BookInfo> CREATOR = new Parcelable.Creator<BookInfo>() {

        @Override
        public BookInfo createFromParcel(Parcel source) {
            return new BookInfo(source);
        }

        @Override
        public BookInfo[] newArray(int size) {
            return new BookInfo[size];
        }
    };

    public boolean isRecommendToBookshelf() {
        return isRecommendToBookshelf;
    }

    public void setRecommendToBookshelf(boolean isRecommendToBookshelf) {
        this.isRecommendToBookshelf = isRecommendToBookshelf;
    }

    public boolean isAd() {
        return isAd;
    }

    public void setAd(boolean ad) {
        isAd = ad;
    }

    /**
     * tip is declared with the chapter fields further down and is filled from the chapterInfo
     * section by the JSON constructor.
     */
    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getDiffShelfTime() {
        return diffShelfTime;
    }

    public void setDiffShelfTime(String diffShelfTime) {
        this.diffShelfTime = diffShelfTime;
    }

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    /**
     * chapter info
     */
    public String chapterId = "";
    public String chapterName = "";
    /**
     * Defaults to 1, but the JSON constructor replaces it with 0 if chapterInfo or payInfo is
     * present without chapterNum. payInfo is read later, so its value wins when both sections
     * exist.
     */
    public int chapterNum = 1;
    public int elementNum = 0;
    public int elementOffset = 0;
    public String chapterUrl;//当前章的正文地址
    /**
     * Filled from the backupChapterUrl key of chapterInfo, not from a key with this field's name.
     */
    public String chapterFutrueUrl;//未来章节的正文地址
    public int chapterPrice;
    public String time = "";
    public String firstLine = "";
    public String tip;

    /**
     * local record order nums
     */
    public long createDate = 0;
    public int readChapterNum = 0;
    public int position;

    public int redPacketStatus;

    /**
     * This field has the same name as the nested class. In new historyBookInfoVO() the name means
     * the class, while in historyBookInfoVO.chapterNum Java resolves it to this field.
     */
    public historyBookInfoVO historyBookInfoVO;

    /**
     * Created only when the JSON has an incentiveVideoInfo object, otherwise null. It is not
     * parcelled.
     */
    public IncentiveVideoInfo incentiveVideoInfo;//激励视频广告相关信息

    // runtime info
    public String bookDownloadUrl = "";
    public long bookDownloadSize = 0;
    public boolean isSerialDownload = false;
    public boolean isDownloadFinish = false;
    public boolean toRead;
    public boolean isSelect;
    public int bookDownloadPercent = 0;
    public String commentNum;
    public int lastChapterNum;

    public String totalWords;
    public String quality;
    public String firstChapterContent;
    public String recommend;
    public String newestChapter;

    public String gradeNum;//评分人数
    public String score;//评分
    public String price;//原始总价
    public String reviews;//总点评数
    public String copyright;
    /**
     * Object.clone is allowed here because the class implements Cloneable, and the copy it makes
     * is shallow. Primitives and String references are copied, but labelList, reportInfo,
     * accountInfo, the nested info objects and bookShelfAd are shared with the original. Returns
     * null if clone throws, so callers must handle a null result.
     */
    public BookInfo cloneBookInfo(){
        BookInfo bookInfo=null;
        try {
            bookInfo=(BookInfo)this.clone();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return bookInfo;
    }

    /**
     * Two objects are equal when both are BookInfo and their bookId strings match, whatever their
     * chapter, position or other fields. For example, the same book at chapter 3 and at chapter 10
     * compare equal. A null bookId on this object throws inside the try and the method returns
     * false. A null bookId only on the other object makes String.equals return false.
     */
    @Override
    public boolean equals(Object o) {
        try {
            if (!(o instanceof BookInfo)) {
                return false;
            }
            BookInfo compare = (BookInfo) o;
            if (this.getBookId().equals(compare.getBookId())) {
                return true;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Hashes only bookId, matching equals, so equal objects share a hash. A null bookId hashes to
     * 0.
     */
    @Override
    public int hashCode() {
        return bookId == null ? 0 : bookId.hashCode();
    }

    /**
     * Leaves every field at its declared initial value, for example chapterNum 1 and
     * chapterTotalNum -1.
     */
    public BookInfo() {
    }

    /**
     * Builds a BookInfo from a response object whose sections bookInfo, chapterInfo, payInfo,
     * adInfo, incentiveVideoInfo, historyBookInfoVO and luckyPrizeInfo are each optional. A
     * missing section leaves its fields at their declared defaults. A present section sets each
     * listed field even when its key is absent, using the opt fallbacks of 0, false or the empty
     * string.
     */
    public BookInfo(JSONObject bookObject) throws JSONException {
        if (bookObject == null) {
            // A null argument is the only case that throws, since every read below uses opt
            // methods that return fallbacks instead of throwing.
            throw new JSONException(AppCommonUtils.getString(R.string.error_parser));
        }
        JSONObject bookInfoObj = bookObject.optJSONObject("bookInfo");
        if (bookInfoObj != null) {
            this.bookId = bookInfoObj.optString("bookId");
            this.bookName = bookInfoObj.optString("bookName");
            this.author = bookInfoObj.optString("author");
            this.bookCoverUrl = bookInfoObj.optString("bookCoverUrl");
            this.chapterTotalNum = bookInfoObj.optInt("chapterTotalNum");
            this.isSerial = bookInfoObj.optBoolean("isSerial");
            this.isFree = bookInfoObj.optBoolean("isFree");
            this.fileType = bookInfoObj.optInt("fileType");
            timestamp = bookInfoObj.optString("timestamp");
        }
        JSONObject chapterInfoObj = bookObject.optJSONObject("chapterInfo");
        if (chapterInfoObj != null) {
            this.chapterName = chapterInfoObj.optString("chapterName");
            this.chapterNum = chapterInfoObj.optInt("chapterNum");
            this.elementNum = chapterInfoObj.optInt("elementNum");
            this.elementOffset = chapterInfoObj.optInt("elementOffset");
            this.chapterUrl = chapterInfoObj.optString("chapterUrl");
            this.chapterFutrueUrl = chapterInfoObj.optString("backupChapterUrl");
            this.tip = chapterInfoObj.optString("tip");
        }
        // Read after bookInfo and chapterInfo, so its chapterName, chapterNum, bookName and bookId
        // overwrite theirs. For example, bookInfo with bookId "b1" plus a payInfo lacking bookId
        // leaves bookId as the empty string.
        JSONObject payInfo = bookObject.optJSONObject("payInfo");
        if (payInfo != null) {
            this.isPay = true;
            this.chapterName = payInfo.optString("chapterName");
            this.chapterNum = payInfo.optInt("chapterNum");
            this.chapterId = payInfo.optString("chapterId");
            this.chapterPrice = payInfo.optInt("chapterPrice");
            this.bookPrice = payInfo.optInt("bookPrice");
            this.isBuyBook = payInfo.optBoolean("isBuyBook");
            this.accountInfo = new AccountInfo(payInfo);
            this.bookName = payInfo.optString("bookName");
            this.bookId = payInfo.optString("bookId");
            this.canVip = payInfo.optInt("canVip");
        }

        //广告相关的数据
        JSONObject adInfoObject = bookObject.optJSONObject("adInfo");
        if (adInfoObject != null) {
            // Only the exact value 1 gives true. Any other number, or a missing key, gives false.
            isAd = adInfoObject.optInt("is_ad", 0) == 1;
            isChapterCommendAd = adInfoObject.optInt("isChapterCommendAd", 0) == 1;//自荐位广告信息
            isLuckyPrizeLock = adInfoObject.optInt("isLuckyPrizeLock", -1);
        }

        //激励视频广告信息
        JSONObject incentiveVideoObj = bookObject.optJSONObject("incentiveVideoInfo");
        if (incentiveVideoObj != null) {
            incentiveVideoInfo = new IncentiveVideoInfo();
            incentiveVideoInfo.status = incentiveVideoObj.optInt("status");
            incentiveVideoInfo.title = incentiveVideoObj.optString("title");
            // Stores the title under a fixed preference key when status is 1 and writes an empty
            // string for any other status. Each parse that includes this section replaces what an
            // earlier parse stored, while a parse without the section leaves the preference
            // untouched.
            if (incentiveVideoInfo.status == 1) {
                PreferenceUtils.setPreferences("invicativeVideoKey", incentiveVideoInfo.title);
            } else {
                PreferenceUtils.setPreferences("invicativeVideoKey", "");
            }
        }

        JSONObject historyBookObj = bookObject.optJSONObject("historyBookInfoVO");
        if(historyBookObj != null){
            // chapterTitle of this object is not set here and stays null.
            historyBookInfoVO = new historyBookInfoVO();
            historyBookInfoVO.chapterNum = historyBookObj.optInt("chapterNum");
            historyBookInfoVO.elementNum = historyBookObj.optInt("elementNum");
            historyBookInfoVO.elementOffset = historyBookObj.optInt("elementOffset");
            historyBookInfoVO.bookId = historyBookObj.optString("bookId");
            historyBookInfoVO.chapterId = historyBookObj.optString("chapterId");
        }

        //抽奖信息
        JSONObject luckyPrizeInfoObj = bookObject.optJSONObject("luckyPrizeInfo");
        if (luckyPrizeInfoObj!=null){
            // redPacketStatus stays 0 when luckyPrizeInfo is absent, and is also 0 when that
            // section lacks a status key.
            redPacketStatus = luckyPrizeInfoObj.optInt("status");
        }

        // -1 stands for a missing key, so an explicit -1 from the server is treated the same way.
        // Any other group is pushed to the ConfigManager singleton, and group 0 also starts ad
        // preloading on the ChapterAdCache singleton. Building a BookInfo from JSON therefore has
        // app-wide side effects.
        int nowUserGroup = bookObject.optInt("adUserGroup",-1);
        if(nowUserGroup != -1){
            ConfigManager.getInstance().setUnLimitedGroup(nowUserGroup);
        }
        if (nowUserGroup == 0) {
            ChapterAdCache.getInstance().preloadUnLimitedAd();
        }

        listenSwitch = bookObject.optInt("listenSwitch",0);//听书开关
    }


    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getAuthor() {
        return author;
    }

    public String getBookCoverUrl() {
        return bookCoverUrl;
    }

    public int getChapterTotalNum() {
        return chapterTotalNum;
    }

    public String getClassify() {
        return classify;
    }

    public boolean isBookStatus() {
        return bookStatus;
    }

    public boolean isSerial() {
        return isSerial;
    }

    public boolean isPay() {
        return isPay;
    }

    public boolean isSerialDownload() {
        return isSerialDownload;
    }

    public boolean isDownloadFinish() {
        return isDownloadFinish;
    }

    public int getBookDownloadPercent() {
        return bookDownloadPercent;
    }


    public int getType() {
        return type;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getChapterNum() {
        return chapterNum;
    }

    public int getElementNum() {
        return elementNum;
    }

    public int getElementOffset() {
        return elementOffset;
    }



    public String getBookDownloadUrl() {
        return bookDownloadUrl;
    }

    public long getBookDownloadSize() {
        return bookDownloadSize;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBookCoverUrl(String bookCoverUrl) {
        this.bookCoverUrl = bookCoverUrl;
    }

    public void setChapterTotalNum(int chapterTotalNum) {
        this.chapterTotalNum = chapterTotalNum;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public void setBookStatus(boolean bookStatus) {
        this.bookStatus = bookStatus;
    }

    public void setSerial(boolean isSerial) {
        this.isSerial = isSerial;
    }

    public void setPay(boolean isPay) {
        this.isPay = isPay;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setChapterNum(int chapterNum) {
        this.chapterNum = chapterNum;
    }

    public void setElementNum(int elementNum) {
        this.elementNum = elementNum;
    }

    public void setElementOffset(int elementOffset) {
        this.elementOffset = elementOffset;
    }

    public int getChapterPrice() {
        return chapterPrice;
    }

    public void setChapterPrice(int chapterPrice) {
        this.chapterPrice = chapterPrice;
    }

    public int getBookPrice() {
        return bookPrice;
    }

    public void setBookPrice(int bookPrice) {
        this.bookPrice = bookPrice;
    }

    public boolean isBuyBook() {
        return isBuyBook;
    }

    public void setBuyBook(boolean isBuyBook) {
        this.isBuyBook = isBuyBook;
    }

    public void setSerialDownload(boolean isSerialDownload) {
        this.isSerialDownload = isSerialDownload;
    }

    public void setDownloadFinish(boolean isDownloadFinish) {
        this.isDownloadFinish = isDownloadFinish;
    }

    public void setBookDownloadUrl(String bookDownloadUrl) {
        this.bookDownloadUrl = bookDownloadUrl;
    }

    public void setBookDownloadSize(long bookDownloadSize) {
        this.bookDownloadSize = bookDownloadSize;
    }


    public void setBookDownloadPercent(int bookDownloadPercent) {
        this.bookDownloadPercent = bookDownloadPercent;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFirstLine() {
        return firstLine;
    }

    public void setFirstLine(String firstLine) {
        this.firstLine = firstLine;
    }

    public long getCreateData() {
        return createDate;
    }

    public void setCreateData(long date) {
        this.createDate = date;
    }

    public int getReadChapterNum() {
        return readChapterNum;
    }

    public void setReadChapterNum(int readChapterNum) {
        this.readChapterNum = readChapterNum;
    }

    public int getBookTotalSize() {
        return bookTotalSize;
    }

    public void setBookTotalSize(int bookTotalSize) {
        this.bookTotalSize = bookTotalSize;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public String getChapterUrl() {
        return this.chapterUrl;
    }

    public void setChapterUrl(String chapterUrl) {
        this.chapterUrl = chapterUrl;
    }

    public String getChapterFutrueUrl() {
        return chapterFutrueUrl;
    }

    public void setChapterFutrueUrl(String chapterFutrueUrl) {
        this.chapterFutrueUrl = chapterFutrueUrl;
    }

    public boolean isToRead() {
        return toRead;
    }

    public void setToRead(boolean toRead) {
        this.toRead = toRead;
    }

    /**
     * Declared among the methods but parcelled between toRead and totalWords. It is not set by the
     * JSON constructor.
     */
    public long downloadTime;

    /**
     * A reading position, made of a chapter number, element number, offset and the book and
     * chapter ids, filled from the historyBookInfoVO JSON section.
     */
    public static class historyBookInfoVO{
        public int chapterNum;
        public int elementNum;
        public int elementOffset;
        public String bookId;
        public String chapterId;
        public String chapterTitle;
    }

    /**
     * giftMinutesEndTime is not filled by the JSON constructor and stays 0 unless set elsewhere.
     */
    public static class IncentiveVideoInfo {
        public int status;// 0 关闭   1 打开
        public String title;//文案
        public long giftMinutesEndTime;//送时长结束时间点的Timestamp
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes a fixed sequence of values that the Parcel constructor reads back in the same order.
     * Adding, removing or reordering a write without the same change in the constructor shifts
     * every later field. Booleans go in as one byte, 1 or 0. isAd, accountInfo, labelList,
     * reportInfo, incentiveVideoInfo, historyBookInfoVO and listenSwitch are not written, so they
     * come back at their declared defaults.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeInt(this.fileType);
        dest.writeString(this.bookId);
        dest.writeString(this.bookName);
        dest.writeString(this.author);
        dest.writeString(this.intro);
        dest.writeString(this.recommend);
        dest.writeString(this.classify);
        dest.writeString(this.popularity);
        dest.writeString(this.quality);
        dest.writeString(this.firstChapterContent);
        dest.writeString(this.retention);
        dest.writeString(this.readNum);
        dest.writeInt(this.bookTotalSize);
        dest.writeInt(this.chapterTotalNum);
        dest.writeString(this.bookCoverUrl);
        dest.writeByte(this.bookStatus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSerial ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFree ? (byte) 1 : (byte) 0);
        dest.writeInt(this.bookPrice);
        dest.writeByte(this.isBuyBook ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPay ? (byte) 1 : (byte) 0);
        dest.writeString(this.chapterId);
        dest.writeString(this.chapterName);
        dest.writeInt(this.chapterNum);
        dest.writeInt(this.elementNum);
        dest.writeInt(this.elementOffset);
        dest.writeString(this.chapterUrl);
        dest.writeString(this.chapterFutrueUrl);
        dest.writeInt(this.chapterPrice);
        dest.writeString(this.time);
        dest.writeString(this.firstLine);
        dest.writeString(this.tip);
        dest.writeLong(this.createDate);
        dest.writeInt(this.readChapterNum);
        dest.writeString(this.bookDownloadUrl);
        dest.writeLong(this.bookDownloadSize);
        dest.writeByte(this.isSerialDownload ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDownloadFinish ? (byte) 1 : (byte) 0);
        dest.writeInt(this.bookDownloadPercent);
        dest.writeString(this.diffShelfTime);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.toRead ? (byte) 1 : (byte) 0);
        dest.writeLong(this.downloadTime);
        dest.writeString(this.totalWords);
        dest.writeString(this.update);
        dest.writeDouble(this.grade);
        dest.writeString(this.score);
        dest.writeString(this.hot);
        dest.writeString(this.gradeNum);
        dest.writeString(this.price);
        dest.writeString(this.reviews);
        dest.writeString(this.newestChapter);
        dest.writeString(this.copyright);
        dest.writeInt(this.lastChapterNum);
        dest.writeString(this.commentNum);
        dest.writeByte(this.isRecommendToBookshelf ? (byte) 1 : (byte) 0);
        dest.writeLong(this.updateTime);
        dest.writeByte(this.isLimitFree ? (byte) 1 : (byte) 0);
        dest.writeLong(this.limitFreeEndTime);
        dest.writeString(this.tag1);
        dest.writeString(this.tag2);
        dest.writeString(this.tag3);
        // timestamp is the last value, so any new field written after it must also be read after
        // timestamp in the constructor.
        dest.writeString(this.timestamp);
    }

    /**
     * Field initializers run before these reads, and then each read overwrites one field in write
     * order. For example, the third read is bookId because the third write is bookId. Fields never
     * read keep their initial values, such as listenSwitch 0 and isLuckyPrizeLock 0.
     */
    protected BookInfo(Parcel in) {
        this.type = in.readInt();
        this.fileType = in.readInt();
        this.bookId = in.readString();
        this.bookName = in.readString();
        this.author = in.readString();
        this.intro = in.readString();
        this.recommend = in.readString();
        this.classify = in.readString();
        this.popularity = in.readString();
        this.quality = in.readString();
        this.firstChapterContent = in.readString();
        this.retention = in.readString();
        this.readNum = in.readString();
        this.bookTotalSize = in.readInt();
        this.chapterTotalNum = in.readInt();
        this.bookCoverUrl = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 written for each boolean.
        this.bookStatus = in.readByte() != 0;
        this.isSerial = in.readByte() != 0;
        this.isFree = in.readByte() != 0;
        this.bookPrice = in.readInt();
        this.isBuyBook = in.readByte() != 0;
        this.isPay = in.readByte() != 0;
        this.chapterId = in.readString();
        this.chapterName = in.readString();
        this.chapterNum = in.readInt();
        this.elementNum = in.readInt();
        this.elementOffset = in.readInt();
        this.chapterUrl = in.readString();
        this.chapterFutrueUrl = in.readString();
        this.chapterPrice = in.readInt();
        this.time = in.readString();
        this.firstLine = in.readString();
        this.tip = in.readString();
        this.createDate = in.readLong();
        this.readChapterNum = in.readInt();
        this.bookDownloadUrl = in.readString();
        this.bookDownloadSize = in.readLong();
        this.isSerialDownload = in.readByte() != 0;
        this.isDownloadFinish = in.readByte() != 0;
        this.bookDownloadPercent = in.readInt();
        this.diffShelfTime = in.readString();
        this.isSelect = in.readByte() != 0;
        this.toRead = in.readByte() != 0;
        this.downloadTime = in.readLong();
        this.totalWords = in.readString();
        this.update = in.readString();
        this.grade = in.readDouble();
        this.score = in.readString();
        this.hot = in.readString();
        this.gradeNum = in.readString();
        this.price = in.readString();
        this.reviews = in.readString();
        this.newestChapter = in.readString();
        this.copyright = in.readString();
        this.lastChapterNum = in.readInt();
        this.commentNum = in.readString();
        this.isRecommendToBookshelf = in.readByte() != 0;
        this.updateTime = in.readLong();
        this.isLimitFree = in.readByte() != 0;
        this.limitFreeEndTime = in.readLong();
        this.tag1 = in.readString();
        this.tag2 = in.readString();
        this.tag3 = in.readString();
        this.timestamp = in.readString();
    }

}
