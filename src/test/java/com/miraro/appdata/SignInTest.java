package com.miraro.appdata;

import static org.junit.Assert.assertEquals;

import com.welvodor.breader.usercenter.model.BKSignInfo;
import com.welvodor.breader.usercenter.model.WeekInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The daily sign-in against the backend stand-in, as the sign screen asks for it. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private static BKSignInfo signInfo() throws Exception {
        Backend.Answer answer = new Backend.Answer();
        new SignInInfoRequest(null, answer);
        return (BKSignInfo) answer.await().data;
    }

    private static Backend.Answer signIn(String weekId) throws Exception {
        Backend.Answer answer = new Backend.Answer();
        new SignInRequest(null, weekId, "1", answer);
        return answer.await();
    }

    private static WeekInfo day(BKSignInfo info, String weekId) {
        for (WeekInfo day : info.getWeekInfos()) {
            if (day.getWeekId().equals(weekId) || day.getStatus() == 4 && weekId == null) {
                return day;
            }
        }
        return null;
    }

    @Test
    public void signingInCountsOnceADay() throws Exception {
        Backend.newGuest();
        assertEquals("success", Backend.login(Backend.newPhone()).how);
        BKSignInfo before = signInfo();
        String today = day(before, null).getWeekId();

        // the draw's six cards (the sign dialog puts entry i on card i)
        assertEquals(6, ((List<?>) signIn(today).data).size());
        assertEquals(202, signIn(today).data);
        assertEquals(AppCommonUtils.getCurrentDate(), PreferenceUtils.getPreferences("lastSignKey", ""));

        BKSignInfo after = signInfo();
        assertEquals(before.getSignInNum() + 1, after.getSignInNum());
        assertEquals(1, day(after, today).getStatus());
        assertEquals(before.getSignBalance() + before.getSignGetScrolls(), after.getSignBalance());
    }
}
