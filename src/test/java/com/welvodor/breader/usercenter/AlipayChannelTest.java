package com.welvodor.breader.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miraro.appdata.Backend;
import com.welvodor.breader.usercenter.view.BKChargeActivity;
import com.zenlalio.android.paysdk.view.pay.CoolPaySDKActivity;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The pay screen's Alipay channel against the backend stand-in (its orders stay unpaid). */
@RunWith(RobolectricTestRunner.class)
public class AlipayChannelTest {

    @Test
    public void thePayScreensAlipayChannelReachesThePaymentPlugin() throws Exception {
        Backend.newGuest();
        assertEquals("success", Backend.login(Backend.newPhone()).how);
        Application app = RuntimeEnvironment.getApplication();
        // The pay request carries the app's signature, and Robolectric's package has none until
        // one is set here.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("0a0b")};
        // install-time permissions, granted on a device as the app installs
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE);
        BKChargeActivity charge = Robolectric.buildActivity(BKChargeActivity.class).setup().get();
        RecyclerView amounts = charge.findViewById(R.id.recycler_view);
        // More than two items, so that adapter position 2 exists.
        await(() -> amounts.getAdapter().getItemCount() > 2);
        // A RecyclerView binds view holders only after layout, so without this measure and layout
        // findViewHolderForAdapterPosition(2) returns null.
        amounts.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        amounts.layout(0, 0, 1000, 1000);
        amounts.findViewHolderForAdapterPosition(2).itemView.performClick();
        charge.findViewById(R.id.charge_btn).performClick();
        await(() -> shadowOf(charge).peekNextStartedActivityForResult() != null);
        Intent payScreen = shadowOf(charge).getNextStartedActivityForResult().intent;
        CoolPaySDKActivity pay = Robolectric.buildActivity(CoolPaySDKActivity.class, payScreen).setup().get();
        await(() -> pay.paymentDialog != null && pay.paymentDialog.getView() != null);
        // Picks the Alipay channel first, then pays with it.
        pay.paymentDialog.alipayLayout.performClick();
        pay.paymentDialog.payLayout.performClick();
        // the pay answer's order string parses; the payment plugin goes on to its native library,
        // which only a device has: the plugin's own failure path, the order unpaid
        await(() -> ShadowToast.showedToast("加载动态库失败"));
        // This toast never showing means the order string parsed before the plugin got to its
        // library.
        assertFalse(ShadowToast.showedToast("支付信息解析失败"));
    }

    /**
     * At most 1000 rounds of idling the main looper with 10 ms sleeps; the assert fails the test
     * if the condition never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
