/*
 * Holds optional profile fields for a user; every getter turns a null field into "", so callers
 * never see null from a getter, while toString prints the raw fields.
 */
package com.zenlalio.account.api;

/**
 * 用户的更多信息
 */
public class CPUserInfo {
    private String avatarUrl;
    private String birthday;
    private String email;
    private String gender;
    private String nickName;
    private String phone;

    /**
     * Returns "" when the field was never set or was set to null; the other five getters follow
     * the same rule.
     */
    public String getAvatarUrl() {
        if (avatarUrl == null) {
            return "";
        }
        return avatarUrl;
    }

    public String getBirthday() {
        if (birthday == null) {
            return "";
        }
        return birthday;
    }

    public String getEmail() {
        if (email == null) {
            return "";
        }
        return email;
    }

    public String getGender() {
        if (gender == null) {
            return "";
        }
        return gender;
    }

    public String getNickName() {
        if (nickName == null) {
            return "";
        }
        return nickName;
    }

    public String getPhone() {
        if (phone == null) {
            return "";
        }
        return phone;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Reads fields directly rather than through getters, so unset values appear as 'null' here
     * instead of empty strings.
     */
    @Override
    public String toString() {
        return "CPUserInfo{" +
                "avatarUrl='" + avatarUrl + '\'' +
                ", birthday='" + birthday + '\'' +
                ", email='" + email + '\'' +
                ", gender='" + gender + '\'' +
                ", nickName='" + nickName + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }
}
