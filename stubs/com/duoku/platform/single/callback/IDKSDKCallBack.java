// Part of the stand-in for Baidu's single-player game platform SDK (see DKPlatform).
package com.duoku.platform.single.callback;

public interface IDKSDKCallBack {
	void onResponse(String response);
}
