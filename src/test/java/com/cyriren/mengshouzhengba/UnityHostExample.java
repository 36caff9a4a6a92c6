/*
 * Calls MainActivity as the Unity game would and prints each result to standard output instead of
 * asserting it. WeChat and the phone grant are set up before the activity is built, then the
 * getters, both contact actions and a WeChat pay request run in turn. After each action, the
 * intent that Robolectric recorded is taken off its queue, and messages meant for Unity are read
 * back from the "Unity" log tag.
 */
package com.cyriren.mengshouzhengba;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Does Unity's part: starts the app on Robolectric's phone and calls MainActivity as the game's scripts do. */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() {
        Device.installWeChat();
        Device.givePhone();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        System.out.println("channel: " + activity.GetChannelInfo());
        System.out.println("android id: " + activity.GetAndroidID());
        System.out.println("IMEI: " + activity.GetIMEICode());

        activity.DoAndriodAction_CallPhone("CallTelephone", "4008123123");
        print(shadowOf(activity).getNextStartedActivity());
        activity.DoAndriodAction_CallPhone("CallQQ", "800012345");
        print(shadowOf(activity).getNextStartedActivity());

        // There are six tab-separated pay fields: partnerid, prepayid, noncestr, timestamp,
        // package and sign.
        MainActivity.DoAndroidAction("VXZF", "1900000109\twx201410272009395522657a690389285100\t5K8264ILTKCH16CQ2502SI8ZNMTM67VS\t1412000000\tSign=WXPay\tC380BEC2BFD727A4B6845133519F3AD6");
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            System.out.println("to Unity: " + item.msg);
        }
        // The pay intent is still queued because the two print calls above took both contact
        // intents off the queue.
        Intent pay = shadowOf(activity).getNextStartedActivity();
        System.out.println("WeChat receives at " + pay.getComponent().getClassName() + ":");
        // Each name plus the "_wxapi_payreq_" prefix gives the extra's key, so "sign" reads
        // "_wxapi_payreq_sign".
        for (String field : new String[] {"appid", "partnerid", "prepayid", "noncestr", "timestamp", "packagevalue", "sign"}) {
            System.out.println("  " + field + " = " + pay.getStringExtra("_wxapi_payreq_" + field));
        }
    }

    /**
     * Prints an intent's action and data URI, for example "started: android.intent.action.CALL
     * tel:4008123123".
     */
    private static void print(Intent intent) {
        System.out.println("started: " + intent.getAction() + " " + intent.getDataString());
    }
}
