// Stand-in for China Unicom's billing SDK, which no registry serves: it bills nothing and
// answers every payment unpaid. Only the members that PayManager calls are here.
package com.unicom.dcLoader;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class Utils
{
	// The flag that pay answers: 2, failed, as nothing is paid here. Only tests set another.
	public static int testAnswer = 2;

	private static final Utils instance = new Utils();

	public interface UnipayPayResultListener
	{
		void PayResult(String paycode, int flag, int surplus, String extra);
	}

	public static Utils getInstances()
	{
		return instance;
	}

	public void initPayContext(Activity activity, UnipayPayResultListener listener)
	{
		Log.i("Utils", "initPayContext " + activity.getPackageName());
	}

	public void pay(Context context, String payCode, UnipayPayResultListener listener)
	{
		Log.i("Utils", "pay " + payCode);
		listener.PayResult(payCode, testAnswer, 0, payCode);
	}
}
