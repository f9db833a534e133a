package com.zenlalio.account.common.checker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Each check writes its message into the given TextView, so one view is reused and read after
 * every call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the account SDK alone, without the app's start
public class NumberCheckerTest {

    @Test
    public void realNameAndIdNumberAreCheckedBeforeBinding() {
        NumberChecker checker = new NumberChecker();
        TextView error = new TextView(RuntimeEnvironment.getApplication());

        assertFalse(checker.checkRealName("", error));
        assertEquals("姓名不能为空", error.getText().toString());
        // One character fails, and the three-character name passes.
        assertFalse(checker.checkRealName("王", error));
        assertEquals("姓名不能少于 2 个字", error.getText().toString());
        assertTrue(checker.checkRealName("王小明", error));

        assertFalse(checker.checkRealIdNum("", error));
        assertEquals("身份证号不能为空", error.getText().toString());
        // The 17-character number fails, and the 18-character one ending in X passes.
        assertFalse(checker.checkRealIdNum("11010519491231002", error));
        assertEquals("身份证号格式不正确", error.getText().toString());
        assertTrue(checker.checkRealIdNum("11010519491231002X", error));
    }

    @Test
    public void loginInputsAreChecked() {
        NumberChecker checker = new NumberChecker();
        assertFalse(checker.checkPhoneNumber(""));
        assertFalse(checker.checkPhoneNumber("2345"));
        assertTrue(checker.checkPhoneNumber("13800138000"));
        assertFalse(checker.checkSmsCode(""));
        // The two passwords differ only in their last character.
        assertFalse(checker.checkSameInputPwd("abc12345", "abc12346"));
    }
}
