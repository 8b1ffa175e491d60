/*
 * A plain mutable holder for three int version numbers, read and written only through its getters
 * and setters; it checks nothing, and a field never set reads 0.
 */
package com.baidu.platformsdk.wxpay;

public class BDPWXPayVersion
{
    private int weiXinPlugInSDKVersion;
    private int weiXinPlugInVersion;
    private int weiXinVersion;

    public int getWeiXinPlugInSDKVersion()
    {
        return weiXinPlugInSDKVersion;
    }

    public void setWeiXinPlugInSDKVersion(int weiXinPlugInSDKVersion)
    {
        this.weiXinPlugInSDKVersion = weiXinPlugInSDKVersion;
    }

    public int getWeiXinPlugInVersion()
    {
        return weiXinPlugInVersion;
    }

    public void setWeiXinPlugInVersion(int weiXinPlugInVersion)
    {
        this.weiXinPlugInVersion = weiXinPlugInVersion;
    }

    public int getWeiXinVersion()
    {
        return weiXinVersion;
    }

    public void setWeiXinVersion(int weiXinVersion)
    {
        this.weiXinVersion = weiXinVersion;
    }
}
