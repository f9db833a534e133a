/*
 * Carries the signed-in user's profile, reading stats, balance and account-binding flags as public
 * fields with matching accessors. Being Parcelable, the object can be passed between Android
 * components. writeToParcel and the Parcel constructor move the same fields in the same order.
 * userId, vipInfo and incentiveVideoInfo are not among them, so an unparceled copy has userId ""
 * and both nested objects null. The two nested classes hold VIP and reward-video data only as
 * plain fields.
 */
package com.welvodor.breader.commonlib.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class UserInfo implements Parcelable {
    /**
     * String fields start as empty strings, so a freshly built object returns "" rather than null
     * from its getters; a null that went through a parcel comes back as null, though.
     */
    public String userId = "";
    public String username = "";
    public String password = "";
    public String rechargeUrl = "";
    public String nickname = "";
    public String avatarUrl = "";
    /**
     * Defaults to "0", unlike the other strings, so an unset value is never empty.
     */
    public String sex = "0";
    public String birthday = "";
    public String area = "";
    public String level = "";
    public int todayReadTime;
    public int readTime;
    public String balance = "";
    public String scrolls = "";
    public String historyNum = "";
    public String isSignIn = "";
    /**
     * Stays null until assigned directly, since no setter or parcel step fills it.
     */
    public VipInfo vipInfo;
    public IncentiveVideoInfo incentiveVideoInfo;
    public String phoneNum = "";
    public boolean isBindWechat;
    public boolean isBindWb;
    public boolean isBindQQ;

    /**
     * Has no accessors or initializers, so monthlyExpireDate is null and the counts are 0 until
     * set.
     */
    public static class VipInfo {
        public int isVip; // 是否为vip 0 否  1是
        public String monthlyExpireDate; // 月票到期时间
        public int experienceVipCount; // 月票体验券数量
    }

    public static class IncentiveVideoInfo {
        public String title;
        public int status; // 1 今日还有视频礼包可看 3 今日已领，明日另有可领
    }

    public UserInfo() {
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Returns the same nickname field as getNickname.
     */
    public String getNickname_or() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getArea() {
        return area;
    }

    public String getLevel() {
        return level;
    }

    public int getTodayReadTime() {
        return todayReadTime;
    }

    public int getReadTime() {
        return readTime;
    }

    public String getBalance() {
        return balance;
    }

    public String getScrolls() {
        return scrolls;
    }

    public String getHistoryNum() {
        return historyNum;
    }

    public String getIsSignIn() {
        return isSignIn;
    }

    public String getRechargeUrl() {
        return rechargeUrl;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setScrolls(String scrolls) {
        this.scrolls = scrolls;
    }

    public void setHistoryNum(String historyNum) {
        this.historyNum = historyNum;
    }

    public void setIsSignIn(String isSignIn) {
        this.isSignIn = isSignIn;
    }

    public void setRechargeUrl(String rechargeUrl) {
        this.rechargeUrl = rechargeUrl;
    }

    public void setReadTime(int readTime ) {
        this.readTime = readTime ;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setBindWechat(boolean bindWechat) {
        isBindWechat = bindWechat;
    }

    public void setBindWb(boolean bindWb) {
        isBindWb = bindWb;
    }

    public void setBindQQ(boolean bindQQ) {
        isBindQQ = bindQQ;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so a phoneNum that is unset, cleared or
     * read back as null gives false.
     */
    public boolean isBindPhone() {
        return !TextUtils.isEmpty(this.phoneNum);
    }

    public boolean isBindWechat() {
        return isBindWechat;
    }

    public boolean isBindWb() {
        return isBindWb;
    }

    public boolean isBindQQ() {
        return isBindQQ;
    }

    public void setTodayReadTime(int todayReadTime) {
        this.todayReadTime = todayReadTime;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is a contract with the Parcel constructor below. Adding, removing or
        // reordering a field here without the same change there shifts every later read.
        dest.writeString(this.username);
        dest.writeString(this.password);
        dest.writeString(this.rechargeUrl);
        dest.writeString(this.nickname);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.sex);
        dest.writeString(this.birthday);
        dest.writeString(this.area);
        dest.writeString(this.level);
        dest.writeInt(this.todayReadTime);
        dest.writeInt(this.readTime);
        dest.writeString(this.balance);
        dest.writeString(this.scrolls);
        dest.writeString(this.historyNum);
        dest.writeString(this.isSignIn);
        dest.writeString(this.phoneNum);
        // Each boolean goes out as one byte, 1 for true and 0 for false, and is read back with !=
        // 0.
        dest.writeByte((byte) (isBindWechat ? 1 : 0));
        dest.writeByte((byte) (isBindWb ? 1 : 0));
        dest.writeByte((byte) (isBindQQ ? 1 : 0));
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; userId and the nested objects
     * keep their initializer values because nothing is read for them.
     */
    protected UserInfo(Parcel in) {
        this.username = in.readString();
        this.password = in.readString();
        this.rechargeUrl = in.readString();
        this.nickname = in.readString();
        this.avatarUrl = in.readString();
        this.sex = in.readString();
        this.birthday = in.readString();
        this.area = in.readString();
        this.level = in.readString();
        this.todayReadTime = in.readInt();
        this.readTime = in.readInt();
        this.balance = in.readString();
        this.scrolls = in.readString();
        this.historyNum = in.readString();
        this.isSignIn = in.readString();
        this.phoneNum = in.readString();
        this.isBindWechat = in.readByte() != 0;
        this.isBindWb = in.readByte() != 0;
        this.isBindQQ = in.readByte() != 0;
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays when reading a UserInfo from a Parcel.
     */
    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
