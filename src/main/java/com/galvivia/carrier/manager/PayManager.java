/*
 * Singleton enum that connects three carrier billing SDKs to the game and turns their results into
 * SGIListener calls. initActivity initialises all three SDKs and has to run in each activity
 * before any pay call. getOperators reads the SIM's subscriber ID, so a caller can pick which
 * payBy method to use. Each pay method forwards the pay code and translates the SDK's result into
 * onSuccess, onFail or onCancel.
 */
package com.galvivia.carrier.manager;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.galvivia.carrier.SGIListener;
import com.unicom.dcLoader.Utils;

import java.util.HashMap;
import java.util.Map;

public enum PayManager
{
	
	
	INSTANCE;
	
	//需要在application的onclick里初始化的在这里写代码
	public void initApplication(Context context)
	{
		
	}
	
	//需要在每个activity里初始化的在这里写代码
	public void initActivity(Activity activity)
	{
		initMiguPay(activity);
		initCUPay(activity);
		initCTPay(activity);
	}
	
	//初始化咪咕
	public void initMiguPay(Activity activity)
	{
		GameInterface.initializeApp(activity);
	}
	//初始化CU
	public void initCUPay(Activity activity)
	{
		// The listener given at init ignores every result; payment outcomes arrive through the
		// listener passed to each pay call.
		Utils.getInstances().initPayContext(activity, new Utils.UnipayPayResultListener() {

			@Override
			public void PayResult(String paycode, int flag, int surplus, String extra) {
			}
		});
	}
	//初始化CT
	public void initCTPay(Activity activity)
	 {
		 EgamePay.init(activity);
	 }
	
	//CU隐士调用
	public void payByCU(Context context,String payCode,SGIListener listener)
	{
		Utils.getInstances().pay(context,  payCode, new Utils.UnipayPayResultListener() {
			 
			public void PayResult(String paycode, int flag, int surplus, String extra) {
				// Flag 1 maps to success, 2 to failure and 3 to cancel, each passing the extra
				// string. Any other flag reaches no listener method, so the caller hears nothing.
				switch (flag) {
				case 1:
					listener.onSuccess(extra);
					break;
				case 2:
					listener.onFail(extra);
					break;
				case 3:
					listener.onCancel(extra);
					break;
 
				default:
					break;
				}
 
			}
		});
	}
	
	//ct隐士调用
	public void payByCT(Activity activity,String payCode,SGIListener listener)
	{
		HashMap<String,String> payParams=new HashMap<String,String>();
		// The pay code is the map's only entry, sent under the toolsAlias key.
		payParams.put("toolsAlias", payCode);
		EgamePay.pay(activity,payParams, new EgamePayListener() {
			 
			@Override
			public void paySuccess(Map<String, String> params) {
				listener.onSuccess(params.toString());
			}
			 
			@Override
			public void payFailed(Map<String, String> params, int errorCode) {
				// Failure passes only the numeric error code as text, so 7 becomes "7"; the params
				// map is dropped.
				listener.onFail(errorCode+"");
			}
			 
			@Override
			public void payCancel(Map<String, String> params) {
				listener.onCancel(params.toString());
			}
		});
	}
	
	//migu隐士调用
	public void payByMigu(Context context,String payCode,SGIListener listener)
	{
		// Sends the pay code along with the fixed arguments 2, 2 and a fixed string. Results 1, 2
		// and 3 map to success, failure and cancel as in payByCU, using obj's text.
		GameInterface.doBilling(context, 2, 2, payCode, "2016071509065411",new GameInterface.IPayCallback() {
 
			public void onResult(int resultCode, String billingIndex, Object obj) {
				switch (resultCode) {
					case 1:
					{
						listener.onSuccess(obj.toString());
						break;
					}
					case 2:
					{
						listener.onFail(obj.toString());
						break;
					}
					case 3:
					{
						listener.onCancel(obj.toString());
						Log.i("lsw", "支付取消");
						break;
					}
	
				default:
					break;
				}
			}
		});
	}
	
	public carrier judgeCarrier(Context context){
		return getOperators(context);
	}
	
	public enum carrier
	{
		migu,
		ct,
		cu,
		none
	}
	
	/**
	 * Returns none when the subscriber ID is null or empty. Otherwise it tests the ID's start
	 * against three prefix groups in order. An ID starting with 46001 gives cu, and one that
	 * matches no group also gives none.
	 */
	public static carrier getOperators(Context context) 
	{
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String IMSI = tm.getSubscriberId();
		carrier operator=carrier.none;
		if ((IMSI == null) || (IMSI.equals("")))
		{
			operator = carrier.none;
		}
		else if (IMSI.startsWith("46000")
				|| (IMSI.startsWith("46002")) 
				|| (IMSI.startsWith("46007"))
				|| (IMSI.startsWith("46020"))) 
		{
				operator = carrier.migu;
		}
		else if ((IMSI.startsWith("46001")) 
				|| (IMSI.startsWith("46006")) 
				|| (IMSI.startsWith("46009"))) 
		{
				operator = carrier.cu;
		}
		else if ((IMSI.startsWith("46003")) 
				|| (IMSI.startsWith("46005")) 
				|| (IMSI.startsWith("46011")) 
				|| (IMSI.startsWith("46099"))) 
		{
				operator = carrier.ct;
		}
		return operator;
	}
	
	/**
	 * Shows the SDK's exit prompt. On confirm the activity is finished and the process ends with
	 * System.exit(0); on cancel nothing happens and the game keeps running.
	 */
	public static void exitCarrier(Activity a){
		GameInterface.exit(a, new GameInterface.GameExitCallback()

	    {

	        @Override
	        public void onConfirmExit()

	        {
	        	a.finish();
	            System.exit(0);

	        }

	        @Override
	        public void onCancelExit()

	        {

	        }

	    });
	}
}
