package com.welvodor.breader.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miraro.appdata.Backend;
import com.welvodor.breader.usercenter.view.BKVipActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Buying VIP on the VIP screen against the backend stand-in (its orders stay unpaid until its test hook pays one). */
@RunWith(RobolectricTestRunner.class)
public class VipPurchaseTest {

    /**
     * The membership must appear only after the backend marks the order paid, and not on the pay
     * screen's word alone.
     */
    @Test
    public void vipIsGrantedOnlyOnceTheOrderIsPaid() throws Exception {
        Backend.newGuest();
        assertEquals("success", Backend.login(Backend.newPhone()).how);
        // An installed app is signed (the pay request carries the signature); Robolectric's package is not.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("0a0b")};
        BKVipActivity vip = Robolectric.buildActivity(BKVipActivity.class).setup().get();
        TextView status = vip.findViewById(R.id.vip_charge);
        RecyclerView plans = vip.findViewById(R.id.recycler_view);
        // the status button shows the layout's word until the plans come
        await(() -> plans.getAdapter().getItemCount() > 0);
        assertEquals("开通", status.getText().toString());

        // The monthly plan, then the pay button: an order is made and the pay screen opens with it.
        plans.scrollToPosition(2);
        // The list has no window to size it in the test, so it is measured and laid out by hand.
        // Without this, no view holder exists and findViewHolderForAdapterPosition returns null.
        plans.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        plans.layout(0, 0, 1000, 400);
        // the monthly plans only (the coin packs are the charge screen's)
        assertEquals(3, plans.getAdapter().getItemCount());
        assertEquals("年度会员", ((TextView) plans.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.vip_payment_item_title)).getText().toString());
        plans.findViewHolderForAdapterPosition(2).itemView.performClick();
        vip.findViewById(R.id.vip_charge_btn).performClick();
        await(() -> shadowOf(vip).peekNextStartedActivityForResult() != null);
        Intent payScreen = shadowOf(vip).getNextStartedActivityForResult().intent;
        // The order id comes from the pay request's JSON, so the hook below pays exactly this
        // order.
        String orderId = new JSONObject(payScreen.getStringExtra("key_pay_value")).getString("cpOrder");

        // The pay screen reports success, but the backend's order is unpaid: the screen asks it and stays unopened.
        Intent paid = new Intent().putExtra("pay_result_code", 0);
        // The result is delivered for the pay intent that was started; result code 0 is the
        // screen's success.
        shadowOf(vip).receiveResult(payScreen, 1993, paid);
        // the plans reload behind a wait dialog
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("开通", status.getText().toString());

        // Once the backend has the order paid, the screen shows the membership.
        Backend.hook("/stub/orderPaid", "orderId=" + orderId);
        // A fresh screen, so the membership is read from the backend anew and not from the first
        // screen's state.
        BKVipActivity again = Robolectric.buildActivity(BKVipActivity.class).setup().get();
        TextView renew = again.findViewById(R.id.vip_charge);
        await(() -> "续费".contentEquals(renew.getText()));
        assertEquals("必看会员", ((TextView) again.findViewById(R.id.vip_status_title)).getText().toString());
    }

    /**
     * Runs the main looper up to 1000 times, 10 ms apart (about 10 s of wall time), so that
     * replies can post back. The final assert fails the test if the condition never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
