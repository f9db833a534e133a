package com.welvodor.breader.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miraro.appdata.Backend;
import com.welvodor.breader.usercenter.view.BKChargeActivity;
import com.zenlalio.android.paysdk.utils.ResIdUtils;
import com.zenlalio.android.paysdk.view.pay.CoolPaySDKActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Charging coins on the charge screen against the backend stand-in (its orders stay unpaid until its test hook pays one). */
@RunWith(RobolectricTestRunner.class)
public class ChargeCoinsTest {

    @Test
    public void coinsArriveOnlyOnceTheOrderIsPaid() throws Exception {
        Backend.newGuest();
        assertEquals("success", Backend.login(Backend.newPhone()).how);
        // An installed app is signed (the pay request carries the signature); Robolectric's package is not.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("0a0b")};
        ActivityController<BKChargeActivity> screen = Robolectric.buildActivity(BKChargeActivity.class).setup();
        BKChargeActivity charge = screen.get();
        TextView balance = charge.findViewById(R.id.tv_my_balance);
        RecyclerView amounts = charge.findViewById(R.id.recycler_view);
        // The balance counts as loaded only when it is all digits, and the list needs more than
        // two items for position 2 to exist.
        await(() -> balance.getText().toString().matches("\\d+") && amounts.getAdapter().getItemCount() > 2);
        int before = Integer.parseInt(balance.getText().toString());

        // The second amount (after the header row), then the charge button: the order is made and the pay screen opens.
        amounts.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        amounts.layout(0, 0, 1000, 1000);
        TextView price = amounts.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_charge_info_price);
        // Position 2 is the 30 amount, which the coin check at the end relies on.
        assertEquals("30", price.getText().toString());
        amounts.findViewHolderForAdapterPosition(2).itemView.performClick();
        charge.findViewById(R.id.charge_btn).performClick();
        await(() -> shadowOf(charge).peekNextStartedActivityForResult() != null);
        Intent payScreen = shadowOf(charge).getNextStartedActivityForResult().intent;
        // The order id travels in the pay value's cpOrder field; the paid hook below needs it.
        String orderId = new JSONObject(payScreen.getStringExtra("key_pay_value")).getString("cpOrder");
        // Pausing and stopping the charge screen, as the pay screen covering it would, lets the
        // restart below run its reload.
        screen.pause().stop();

        // The pay SDK's screen loads the order from the stand-in; the user leaves it unpaid (close, confirm).
        CoolPaySDKActivity pay = Robolectric.buildActivity(CoolPaySDKActivity.class, payScreen).setup().get();
        await(() -> pay.paymentDialog != null && pay.paymentDialog.getView() != null);
        assertEquals("30", pay.paymentDialog.orderConfig.getPayAmount());
        pay.paymentDialog.closeView.performClick();
        // The pay SDK looks its view ids up by name, so its R class is not used directly.
        ShadowDialog.getLatestDialog().findViewById(ResIdUtils.getIdResId("R.id.tv_ok")).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // it closes after a short delay
        assertTrue(pay.isFinishing());
        // Its answer goes back to the charge screen, which stays; the balance it reloads on return is unchanged.
        shadowOf(charge).receiveResult(payScreen, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        // Blanking the balance means the wait below can only pass on a reloaded value, not the old
        // text.
        balance.setText("");
        // The same calls a screen receives when the user comes back to it.
        screen.restart().start().resume();
        await(() -> balance.length() > 0);
        assertEquals(String.valueOf(before), balance.getText().toString());
        assertFalse(charge.isFinishing());

        // Once the backend has the order paid, the balance shown on coming back rises by the amount's coins.
        Backend.hook("/stub/orderPaid", "orderId=" + orderId);
        balance.setText("");
        // Here resume alone reloads the balance; the screen was only paused.
        screen.pause().resume();
        await(() -> balance.length() > 0);
        // The 30 amount is worth 3300 coins, e.g. 500 before gives 3800 after.
        assertEquals(String.valueOf(before + 3300), balance.getText().toString());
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
