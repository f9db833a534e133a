package com.welvodor.breader.bookview.listenBook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miraro.appdata.AdConfigConstants;
import com.miraro.appdata.Backend;
import com.miraro.appdata.MessageConfigManager;
import com.miraro.appdata.NavigationUtils;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.listenBook.utils.TtsListenUtils;
import com.welvodor.breader.bookview.view.BKBookViewActivity;
import com.welvodor.breader.commonlib.external.AppConfig;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Picking a speaker: the listening page shows the stand-in's default speaker; the speaker screen's
 * JavaScript bridge, called as the speech vendor's page calls it, fetches another speaker's file,
 * and that speaker, picked on the listening page, is the one the listening uses.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeakerSettingTest {

    @Test
    public void aSpeakerFetchedThroughTheBridgeIsTheOneTheListeningUses() throws Exception {
        Backend.newGuest();
        // getSpeakerInfo only contains xiaoyan once these configs have loaded, so the wait below
        // depends on this call.
        AdConfigConstants.getInstance().refreshConfig(); // the static configs, as the home screen asks for them on start
        await(() -> MessageConfigManager.getInstance().getSpeakerInfo().contains("xiaoyan"));

        // Reader → menu → 听书: the listening page fetches the default speaker's file.
        NavigationUtils.startBookViewActivity("10001", 0, "bookshelf", "bookshelf");
        BKBookViewActivity reader = Robolectric.buildActivity(BKBookViewActivity.class, nextStarted()).setup().get();
        View page = reader.findViewById(R.id.fy_book_view);
        // The touch points are computed from the page size, so the page must be laid out first.
        await(() -> page.getWidth() > 0);
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the centre make a tap, which opens the reader's menu.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, page.getWidth() / 2f, page.getHeight() / 2f, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, page.getWidth() / 2f, page.getHeight() / 2f, 0));
        reader.findViewById(R.id.fy_menu_bottom_view_listen_book_tv).performClick();
        ListenBookActivity listen = Robolectric.buildActivity(ListenBookActivity.class, nextStarted()).setup().get();
        // Exactly one speaker is offered before the download. That keeps position 1 free for the
        // load-more row.
        await(() -> TtsListenUtils.getCurrentSpeakerDialogList().size() == 1);

        // 朗读声音选择 → 点击加载更多声音 opens the speaker screen.
        RecyclerView choices = speakerChoices(listen);
        assertEquals("小燕", itemText(choices, 0));
        // With a single speaker listed, child 1 is the load-more row.
        choices.getChildAt(1).performClick();
        SpeakerSettingActivity speakers = Robolectric.buildActivity(SpeakerSettingActivity.class, nextStarted()).setup().get();
        WebView web = (WebView) speakers.findViewById(R.id.webview_speaker);
        // The bridge is taken from the WebView under the name "jsHandler" and called directly, so
        // no page is loaded.
        SpeakerSettingActivity.JSHandler bridge = (SpeakerSettingActivity.JSHandler) shadowOf(web).getJavascriptInterface("jsHandler");

        // The vendor's page: who is asking, what is installed, its own list, then a download.
        assertTrue(bridge.jsCall("tag_get_user", "", "", "").contains("\"device\""));
        assertTrue(bridge.jsCall("tag_get_data", "{\"param\":\"currentSpeaker\"}", "", "").contains("xiaoyan"));
        // resPath carries the download URL Base64-encoded. NO_WRAP keeps a line break out of the
        // JSON string.
        JSONObject xiaofeng = new JSONObject().put("name", "xiaofeng").put("nickname", "小峰").put("engineType", "local")
                .put("speakerId", "2").put("resPath", Base64.encodeToString(
                        (AppConfig.getApiHost() + "/static/speaker/xiaofeng.zip").getBytes("UTF-8"), Base64.NO_WRAP));
        String list = "{\"info\":[" + xiaofeng + "]}";
        bridge.jsCall("tag_put_data", list, "", "");
        // The list stored by tag_put_data comes back verbatim for param "speaker".
        assertEquals(list, bridge.jsCall("tag_get_data", "{\"param\":\"speaker\"}", "", ""));
        assertEquals(0, new JSONObject(bridge.jsCall("tag_download", xiaofeng.toString(), "", "")).getInt("code"));
        // The download finishes asynchronously; the second speaker appears once it does.
        await(() -> TtsListenUtils.getCurrentSpeakerDialogList().size() == 2);
        bridge.jsCall("tag_back", "", "", "");
        // The finish from tag_back is posted to the main looper, so it is run before isFinishing
        // is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(speakers.isFinishing());

        // Back on the listening page the fetched speaker is offered; picked, the listening uses it.
        choices = speakerChoices(listen);
        assertEquals("小峰", itemText(choices, 1));
        // Child 1 is now xiaofeng, no longer the load-more row.
        choices.getChildAt(1).performClick();
        assertEquals("小峰", ((TextView) listen.findViewById(R.id.tv_speaker_select)).getText().toString());
        assertEquals("xiaofeng", TtsListenUtils.getSelectSpeaker().name);
    }

    private static RecyclerView speakerChoices(ListenBookActivity listen) {
        listen.findViewById(R.id.ll_speaker_select).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView choices = null;
        // the speaker dialog, not one an earlier test's late answer opened
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.recycler_view) instanceof RecyclerView) {
                choices = shown.findViewById(R.id.recycler_view);
            }
        }
        // An explicit 480 x 800 px layout gives the list children to click.
        choices.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        choices.layout(0, 0, 480, 800);
        return choices;
    }

    private static String itemText(RecyclerView choices, int i) {
        return ((TextView) choices.getChildAt(i).findViewById(R.id.tv_item_content)).getText().toString();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        boolean met = false;
        // The result is kept in met, so the condition is not evaluated again after the loop.
        for (int i = 0; i < 1000 && !(met = done.getAsBoolean()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(met);
    }
}
