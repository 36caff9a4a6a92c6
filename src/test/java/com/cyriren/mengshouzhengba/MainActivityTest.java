/*
 * Tests MainActivity's entry points on Robolectric: WeChat pay through DoAndroidAction, dialing
 * and QQ chat through DoAndriodAction_CallPhone, and the channel, IMEI and Android id getters.
 * Each test gets a new activity from start(). Results are read from the intents that the shadow
 * activity records and from log lines under the tag "Unity".
 */
package com.cyriren.mengshouzhengba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.cyriren.mengshouzhengba.wxapi.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() {
        // Static fields are cleared before the activity is built, so the asserts see only what
        // this setup assigns.
        Constants.wxPayApi = null;
        MainActivity.channelInfo = "";
        // WeChat is installed before setup() runs onCreate, so it is present from the activity's
        // start.
        Device.installWeChat();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Takes the next recorded start intent off the queue, or null if nothing more was started, so
     * each call sees a given intent only once.
     */
    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startRegistersWithWeChatAndReadsTheChannel() {
        assertNotNull(Constants.wxPayApi);
        assertEquals("official", activity.GetChannelInfo());
    }

    @Test
    public void wechatPayDeliversEachFieldToWeChatsPayEntry() {
        // The payload holds six tab-separated fields in this order: partnerid, prepayid, noncestr,
        // timestamp, package and sign. For example, the first field, "1900000109", is expected in
        // partnerid and the last in sign; the appid does not come from the payload.
        MainActivity.DoAndroidAction("VXZF", "1900000109\twx201410272009395522657a690389285100\tnonce1\t1412000000\tSign=WXPay\tC380BEC2BFD727A4B6845133519F3AD6");

        Intent pay = started();
        assertEquals(Device.WECHAT_PAY_ENTRY, pay.getComponent().getClassName());
        Bundle request = pay.getExtras();
        assertEquals("YOUR_WECHAT_APP_ID", request.getString("_wxapi_payreq_appid"));
        assertEquals("1900000109", request.getString("_wxapi_payreq_partnerid"));
        assertEquals("wx201410272009395522657a690389285100", request.getString("_wxapi_payreq_prepayid"));
        assertEquals("nonce1", request.getString("_wxapi_payreq_noncestr"));
        assertEquals("1412000000", request.getString("_wxapi_payreq_timestamp"));
        assertEquals("Sign=WXPay", request.getString("_wxapi_payreq_packagevalue"));
        assertEquals("C380BEC2BFD727A4B6845133519F3AD6", request.getString("_wxapi_payreq_sign"));
        // The first message sent to Unity must contain this text.
        assertTrue(ShadowLog.getLogsForTag("Unity").get(0).msg.contains("调起微信支付"));
    }

    @Test
    public void wechatPayWithAnEmptyFieldStartsNothing() {
        // The two adjacent tabs leave the prepayid field empty, and that alone must stop any
        // intent from starting.
        MainActivity.DoAndroidAction("VXZF", "1900000109\t\tnonce1\t1412000000\tSign=WXPay\tC380BEC2BFD727A4B6845133519F3AD6");

        assertNull(started());
    }

    @Test
    public void callTelephoneDialsTheNumber() {
        activity.DoAndriodAction_CallPhone("CallTelephone", "4008123123");

        Intent call = started();
        assertEquals("android.intent.action.CALL", call.getAction());
        assertEquals("tel:4008123123", call.getDataString());
    }

    @Test
    public void callQQOpensTheChatAndAnUnknownActionStartsNothing() {
        activity.DoAndriodAction_CallPhone("CallQQ", "800012345");

        Intent chat = started();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345&version=1", chat.getDataString());

        // "CallWeibo" is not a known action. The null check holds only because started() above
        // already took the QQ intent off the queue.
        activity.DoAndriodAction_CallPhone("CallWeibo", "800012345");
        assertNull(started());
    }

    @Test
    public void imeiIsZeroWithoutThePhoneStateGrantAndTheDeviceIdWithIt() {
        // Without the READ_PHONE_STATE grant, "0" is returned in place of an id.
        assertEquals("0", activity.GetIMEICode());

        Device.givePhone();
        assertEquals(Device.DEVICE_ID, activity.GetIMEICode());
    }

    @Test
    public void androidIdIsTheDevicesOwn() {
        // The id is stored first, so the getter has a known value to return.
        Device.givePhone();

        assertEquals(Device.ANDROID_ID, activity.GetAndroidID());
    }
}
