/*
 * Static adapter that connects the game's application and activity lifecycle points to a
 * DKPlatform SDK. initActivity has to run first: it starts the SDK in basic mode and, when the SDK
 * answers with function_code 5001, follows up with bdgameInit. Later calls forward pause, exit and
 * statistics resume and pause to the same DKPlatform instance.
 */
package com.galvivia.sgi.baiduzsg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.galvivia.sgi.baiduzsg.listener.SGIChExitListener;
import com.galvivia.sgi.baiduzsg.listener.SGIChPayListener;
import com.galvivia.sgi.baiduzsg.model.SGIChOrder;
import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.DKPlatformSettings;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.DKCMGBData;
import com.duoku.platform.single.item.DKCMMMData;

import org.json.JSONObject;

public class SGIChannel {

	
	public static void init(){}
	
	public static void initApplication(Context c)
	{
		Log.i("uc sgi", "initApplication");
	}

	public static void initActivity(final Activity activity) {// 初始化游戏   
		// Both data objects are built with all-null fields and passed straight into init.
		DKCMGBData gbData = new DKCMGBData(null, null, null);  
	    final DKCMMMData mmData = new DKCMMMData(null, null);  
	  
	    DKPlatform.getInstance().init(activity, true,  
	            DKPlatformSettings.SdkMode.SDK_BASIC, mmData, gbData, new IDKSDKCallBack() {  
	  
	                @Override  
	                public void onResponse(String response) {  
	                    Log.d("GameMainActivity", response);  
	                    // Each response is logged first. Invalid JSON, or a missing or non-integer
	                    // function_code, throws here and is caught below, so the log line is its
	                    // only effect.
	                    try {  
	                    	// 解析json串  
	                        JSONObject jsonObj = new JSONObject(response);    
	                        int functionCode = jsonObj.getInt("function_code"); 
	                        // Only code 5001 triggers the second-stage bdgameInit, whose response
	                        // is only logged; other codes are ignored.
	                        switch (functionCode) {  
                            case 5001:  
                            	DKPlatform.getInstance().bdgameInit(activity, new IDKSDKCallBack() {  
                                    @Override  
                                    public void onResponse(String initResponse) {  
                                        Log.d("GameMainActivity", "bggameInit success"); 
                                    }  
                                });  
                                break;  
                        }  
	                    } catch (Exception e) {  
	                        e.printStackTrace();  
	                    }  
	                }  
	            });
	}

	public static void login(){
		
	}

	public static void logout(){
		
	}
	public static void destory(){
		
	}

	public static void pay(Activity a,SGIChOrder order,final SGIChPayListener listener) {
		
	}
	

	public static boolean hasMoreGame(Activity a){
		return false;
	}

	public static void moreGame(Activity a){

	}

	public static void getParams(){

	}

	public static void exitGame(final Activity activity, final SGIChExitListener l) {//游戏退出
		// The SDK's raw response string is handed unchanged to the listener, which must not be
		// null.
		DKPlatform.getInstance().bdgameExit(activity, new IDKSDKCallBack() {  
            @Override  
            public void onResponse(String response) {  
            	l.onResponse(response);
            }  
        });  
	}

	public static void onActivityResume(Activity a) {//游戏重回前台
		// Pairs with onActivityPause below, which pauses the same statistics for the same
		// activity.
		DKPlatform.getInstance().resumeBaiduMobileStatistic(a);
	}
	public static void onActivityPause(final Activity activity){//游戏转入后台
		DKPlatform.getInstance().pauseBaiduMobileStatistic(activity);
	}
	public static void onActivityDestroy(Activity activity){
		
	}

	public static void onActivityResult(Activity a, int requestCode, int resultCode,Intent data) {

	}
	
	public static void pauseGame(final Activity activity) { // 游戏暂停 
	    // Hands the pause to the SDK; its response is only logged, not passed back to the caller.
	    DKPlatform.getInstance().bdgamePause(activity, new IDKSDKCallBack() {  
	        @Override  
	        public void onResponse(String response) {  
	            Log.d("GameMainActivity", "bggamePause success");  
	        }  
	    });  
	}
}
