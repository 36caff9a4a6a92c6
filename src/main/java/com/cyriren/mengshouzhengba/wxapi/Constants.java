/*
 * Holds the WeChat API object that the app's pay code shares statically.
 */
package com.cyriren.mengshouzhengba.wxapi;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class Constants {
    public static IWXAPI wxPayApi;
}
