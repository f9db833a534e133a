package com.miraro.appdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welvodor.breader.commonlib.model.PayInfo;
import com.welvodor.breader.commonlib.model.read.BookInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Buying a locked chapter against the backend stand-in, as the reader's buy view does. */
@RunWith(RobolectricTestRunner.class)
public class BuyChapterTest {

    private static BookInfo chapter(int num) throws Exception {
        Backend.Answer answer = new Backend.Answer();
        // Fetched afresh each time, so pay state and balance reflect the latest purchase.
        ChapterRequest.newChapterInfoRequest("10002", num, false, null, ChapterRequest.TYPE_NORMAL, "", "test", "", 0, "", answer);
        return (BookInfo) answer.await().data;
    }

    private static Backend.Answer buy(BookInfo locked) throws Exception {
        Backend.Answer answer = new Backend.Answer();
        new BuyChapterRequest(locked.getBookId(), locked.getChapterId(), false, null, answer);
        return answer.await();
    }

    @Test
    public void tooLowABalanceAsksForCoinsAndOnceRechargedBuyingTakesThePriceAndUnlocks() throws Exception {
        // Starts from a new guest account.
        Backend.newGuest();
        BookInfo locked = chapter(3);
        assertTrue(locked.isPay());
        // "balance" is the outcome when the account can't cover the price.
        assertEquals("balance", buy(locked).how);

        // A recharge order stays unpaid until the test marks it paid (no payment service runs).
        Backend.Answer order = new Backend.Answer();
        new WeChatPayInfoTask(null, "101", false, order);
        // Marks the recharge order paid by its orderId.
        Backend.hook("/stub/orderPaid", "orderId=" + ((PayInfo) order.await().data).getOrderId());
        // Balance after the recharge and before buying, the baseline for the price check.
        int balance = chapter(3).getAccountInfo().getBalance();

        assertEquals("success", buy(locked).how);
        assertFalse(chapter(3).isPay());
        // Any chapter fetch reports the account. The price is taken exactly once.
        assertEquals(balance - locked.getChapterPrice(), chapter(4).getAccountInfo().getBalance());
    }
}
