// Stand-in for the WeChat payment of the wxpay plugin, a billing service that is not rebuilt:
// it pays nothing and answers every payment unpaid. Only the member that obf.c calls is here.
package com.baidu.platformsdk.wxpay;

import android.app.Activity;

public class PayActivity
{
    public static void pay(Activity activity, String tokenId, IPayCallback callback)
    {
        callback.onCallback(1, "unpaid: no WeChat payment here for token " + tokenId);
    }
}
