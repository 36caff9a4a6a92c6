package com.cyriren.mengshouzhengba;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;

/** Gives Robolectric what the phone has: the WeChat app, the phone-state grant and the two ids. */
final class Device {
    /**
     * The tests compare GetIMEICode against this value after givePhone.
     */
    static final String DEVICE_ID = "865166023491234";
    static final String ANDROID_ID = "9774d56d682e549c";
    /**
     * The pay intent's component must name this class, as MainActivityTest checks.
     */
    static final String WECHAT_PAY_ENTRY = "com.tencent.mm.plugin.base.stub.WXPayEntryActivity";

    /**
     * A stand-in for the WeChat app: only the meta-data by which the SDK finds its pay entry, so
     * that a pay request is delivered there; nothing answers it.
     */
    static void installWeChat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = wechat.packageName;
        wechat.applicationInfo.metaData = new Bundle();
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", WECHAT_PAY_ENTRY);
        // Registers the package only for this Robolectric run.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /**
     * Until this runs, the phone-state grant is absent and GetIMEICode gives "0". It must run
     * before the ids are read.
     */
    static void givePhone() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE_ID);
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
    }
}
