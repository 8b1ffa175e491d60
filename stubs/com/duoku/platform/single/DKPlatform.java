// Stand-in for Baidu's single-player game platform SDK, a sign-in, billing and statistics service
// that no registry serves and that is not rebuilt. Only the members that SGIChannel calls are here:
// each answers its callback with a JSON string naming the call, init with function_code 5001.
package com.duoku.platform.single;

import android.app.Activity;
import android.util.Log;

import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.DKCMGBData;
import com.duoku.platform.single.item.DKCMMMData;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class DKPlatform {

	private static final DKPlatform instance = new DKPlatform();

	public static DKPlatform getInstance() {
		return instance;
	}

	public void init(Activity activity, boolean option, DKPlatformSettings.SdkMode mode, DKCMMMData mmData,
			DKCMGBData gbData, IDKSDKCallBack callback) {
		callback.onResponse(answer("init", 5001));
	}

	public void bdgameInit(Activity activity, IDKSDKCallBack callback) {
		callback.onResponse(answer("bdgameInit", null));
	}

	public void bdgamePause(Activity activity, IDKSDKCallBack callback) {
		callback.onResponse(answer("bdgamePause", null));
	}

	public void bdgameExit(Activity activity, IDKSDKCallBack callback) {
		callback.onResponse(answer("bdgameExit", null));
	}

	public void resumeBaiduMobileStatistic(Activity activity) {
		Log.i("DKPlatform", "resumeBaiduMobileStatistic " + activity.getLocalClassName());
	}

	public void pauseBaiduMobileStatistic(Activity activity) {
		Log.i("DKPlatform", "pauseBaiduMobileStatistic " + activity.getLocalClassName());
	}

	private static String answer(String function, Integer functionCode) {
		Log.i("DKPlatform", function);
		Map<String, Object> json = new HashMap<String, Object>();
		json.put("function", function);
		if (functionCode != null) {
			json.put("function_code", functionCode);
		}
		return new JSONObject(json).toString();
	}
}
