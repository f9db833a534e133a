/*
 * Validates account form input (phone, password, ID number, real name, SMS code) and reports the
 * first failure to the user. Each check walks an empty test, then a format or length test, picks a
 * string resource id by name through ResIdGetter for the failing case, and returns a boolean. Most
 * methods show the message as a toast; the TextView overloads instead make the given view visible
 * and set its text, leaving it untouched on success.
 */
package com.zenlalio.account.common.checker;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zenlalio.account.utils.AppUtils;
import com.zenlalio.account.utils.RegexUtils;
import com.zenlalio.account.utils.ResIdGetter;
import com.zenlalio.account.utils.ToastUtils;

/**
 * 账户参数校验类
 */
public class NumberChecker {
    /**
     * Matches exactly eleven characters: a 1, one character from the bracketed class, then nine
     * digits; "13812345678" passes, "12812345678" fails.
     */
    private static final String REGEX_PHONE_NUMBER = "^[1][3,4,5,6,7,8,9][0-9]{9}$";

    /**
     * Every failing branch sets id before the toast, so the toast never receives the initial 0.
     */
    public boolean checkPhoneNumber(String phoneNo) {
        boolean checkRes = false;
        int id = 0;
        if (TextUtils.isEmpty(phoneNo)) {
            id = ResIdGetter.getInstance().getStringId("cp_library_phone_number_not_null");
        } else if (phoneNo.matches(REGEX_PHONE_NUMBER)) {
            checkRes = true;
        } else {
            id = ResIdGetter.getInstance().getStringId("cp_library_phone_number_error");
        }
        if (!checkRes) {
            ToastUtils.showToast(id);
        }
        return checkRes;
    }

    /**
     * Only length is checked, with no character rules: "12345" fails, "abcdef" passes.
     */
    public boolean checkPwd(String pwd) {
        boolean checkRes = false;
        int id = 0;
        if (TextUtils.isEmpty(pwd)) {
            id = ResIdGetter.getInstance().getStringId("cp_library_pwd_not_null");
        } else if (pwd.length() >= 6) {
            checkRes = true;
        } else {
            id = ResIdGetter.getInstance().getStringId("cp_library_pwd_error");
        }
        if (!checkRes) {
            ToastUtils.showToast(id);
        }
        return checkRes;
    }

    /**
     * Format validation is delegated to RegexUtils.isIDCard18; this method only adds the empty
     * check and the toast.
     */
    public boolean checkRealIdNum(String idNum) {
        boolean checkRes = false;
        int id = 0;
        if (TextUtils.isEmpty(idNum)) {
            id = ResIdGetter.getInstance().getStringId("cp_library_real_id_num_not_null");
        } else if (RegexUtils.isIDCard18(idNum)) {
            checkRes = true;
        } else {
            id = ResIdGetter.getInstance().getStringId("cp_library_real_id_num_error");
        }
        if (!checkRes) {
            ToastUtils.showToast(id);
        }
        return checkRes;
    }

    /**
     * Returns early on success without touching textView, so any earlier error text and visibility
     * stay as they were; callers must reset the view themselves.
     */
    public boolean checkRealIdNum(String idNum, TextView textView) {
        boolean checkRes = false;
        int id;
        if (TextUtils.isEmpty(idNum)) {
            textView.setVisibility(View.VISIBLE);
            id = ResIdGetter.getInstance().getStringId("cp_library_real_id_num_not_null");
        } else if (RegexUtils.isIDCard18(idNum)) {
            checkRes = true;
            return checkRes;
        } else {
            textView.setVisibility(View.VISIBLE);
            id = ResIdGetter.getInstance().getStringId("cp_library_real_id_num_error");
        }
        textView.setText(AppUtils.getApp().getString(id));
        return checkRes;
    }

    /**
     * Length counts chars, so a one-character name fails and a two-character name such as "张三"
     * passes.
     */
    public boolean checkRealName(String realName) {
        boolean checkRes = false;
        int id = 0;
        if (TextUtils.isEmpty(realName)) {
            id = ResIdGetter.getInstance().getStringId("cp_library_real_name_not_null");
        } else if (realName.length() < 2) {
            id = ResIdGetter.getInstance().getStringId("cp_library_real_name_not_less_then_2");
        } else {
            checkRes = true;
        }
        if (!checkRes) {
            ToastUtils.showToast(id);
        }
        return checkRes;
    }

    /**
     * Same rules as the toast version, but errors go to textView, which is left unchanged when the
     * name is valid.
     */
    public boolean checkRealName(String realName, TextView textView) {
        boolean checkRes = false;
        int id;
        if (TextUtils.isEmpty(realName)) {
            textView.setVisibility(View.VISIBLE);
            id = ResIdGetter.getInstance().getStringId("cp_library_real_name_not_null");
        } else if (realName.length() >= 2) {
            checkRes = true;
            return checkRes;
        } else {
            textView.setVisibility(View.VISIBLE);
            id = ResIdGetter.getInstance().getStringId("cp_library_real_name_not_less_then_2");
        }
        textView.setText(AppUtils.getApp().getString(id));
        return checkRes;
    }

    /**
     * 校验新密码跟确认密码
     *
     * @param newPwd        新密码
     * @param checkPassWord 确认密码
     * @return 校验结果
     */
    public boolean checkSameInputPwd(String newPwd, String checkPassWord) {
        // Checks run in a fixed order, so only the first problem is reported: empty fields, then
        // either shorter than six, then a mismatch. For "abc123" and "abc124" both pass the first
        // two checks and the toast reports the difference.
        boolean checkRes = false;
        int id = 0;
        if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(checkPassWord)) {
            id = ResIdGetter.getInstance().getStringId("cp_library_pwd_not_null");
        } else if (newPwd.length() < 6 || checkPassWord.length() < 6) {
            id = ResIdGetter.getInstance().getStringId("cp_library_forget_input_pwd_hint");
        } else if (!newPwd.equals(checkPassWord)) {
            id = ResIdGetter.getInstance().getStringId("cp_library_update_diff");
        } else {
            checkRes = true;
        }
        if (!checkRes) {
            ToastUtils.showToast(id);
        }
        return checkRes;
    }

    /**
     * Accepts any non-empty code of three or more characters, digits or not: "12" fails, "123"
     * passes.
     */
    public boolean checkSmsCode(String smsCode) {
        boolean checkRes = false;
        int id = 0;
        if (TextUtils.isEmpty(smsCode)) {
            id = ResIdGetter.getInstance().getStringId("cp_library_sms_code_number_not_null");
        } else if (smsCode.length() >= 3) {
            checkRes = true;
        } else {
            id = ResIdGetter.getInstance().getStringId("cp_library_sms_code_number_error");
        }
        if (!checkRes) {
            ToastUtils.showToast(id);
        }
        return checkRes;
    }
}
