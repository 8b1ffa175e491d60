/*
 * One callback taking an int result code and a text description.
 */
package com.baidu.platformsdk.wxpay;

public interface IPayCallback
{
    void onCallback(int resultCode, String resultDesc);
}
