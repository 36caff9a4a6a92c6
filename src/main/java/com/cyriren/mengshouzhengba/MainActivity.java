/*
 * Bridges a Unity game to Android services. onCreate stores a WeChat API instance in the shared
 * Constants.wxPayApi and reads the "channelInfo" manifest metadata into a static field. Unity then
 * calls the public methods by name. DoAndroidAction routes "VXZF" to WXPay, which sends through
 * that shared instance, so onCreate must run first. The other methods dial a number, open a QQ
 * chat, or return device identifiers.
 */
package com.cyriren.mengshouzhengba;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import com.cyriren.mengshouzhengba.wxapi.Constants;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {
    /**
     * Static so that the static and instance methods share it; it stays "" if the package lookup
     * in onCreate throws.
     */
    public static String channelInfo = "";

    @Override
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);

        //注册微信支付
        Constants.wxPayApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",false);
        // 将应用的appId注册到微信
        Constants.wxPayApi.registerApp("YOUR_WECHAT_APP_ID");

        //获取渠道信息
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            channelInfo = info.metaData.getString("channelInfo");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


    }


    /**
     * The log message goes to Unity on every call; names other than "VXZF" then do nothing.
     */
    public static void DoAndroidAction(String androidName, String strExtra) {
        UnityPlayer.UnitySendMessage("CallAndroidAction", "Log", " 调起微信支付");
        switch (androidName) {
            case "VXZF":
                WXPay(strExtra);
                break;
        }
    }

    /**
     * Unknown action names fall through silently.
     */
    public void DoAndriodAction_CallPhone(String androidName, String strExtra) {
        switch (androidName) {
            case "CallTelephone":
                CallTelephone(strExtra);
                break;

            case "CallQQ":
                CallQQ(strExtra);
                break;
        }
    }

    public void CallTelephone(String number) {
        Intent intent = new Intent();
        // ACTION_CALL places the call directly instead of opening the dialer; number "123" becomes
        // the URI "tel:123".
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + number));
        startActivity(intent);
    }

    public void CallQQ(String qq) {
        // The QQ number goes into the uin query parameter unencoded.
        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }


    // 参数以制表符分隔：partnerId、prepayId、nonceStr、timeStamp、packageValue、sign
    public static void WXPay(String strExtra) {
        // At least six tab-separated fields are needed, otherwise indexing throws
        // ArrayIndexOutOfBoundsException. split drops trailing empty strings, so "a\tb\tc\td\te\t"
        // yields only five fields.
        String[] fields = strExtra.split("\t");
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = fields[0];
        request.prepayId = fields[1];
        request.nonceStr = fields[2];
        request.timeStamp = fields[3];
        request.packageValue = fields[4];
        request.sign = fields[5];
        Constants.wxPayApi.sendReq(request);
    }

    public String GetChannelInfo() {
        return channelInfo;
    }

    //获取手机IMEI码
    public String GetIMEICode() {
        // 需要 READ_PHONE_STATE 权限，未授权时返回 "0"
        String imei = "0";
        // Without the granted permission the method returns "0" rather than throwing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            imei = telephonyManager.getDeviceId();
        }
        return imei;
    }

    //获取Android ID
    public String GetAndroidID() {
        return Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
