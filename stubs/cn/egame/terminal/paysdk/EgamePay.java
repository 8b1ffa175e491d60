// Stand-in for China Telecom's billing SDK, which no registry serves: it bills nothing and
// answers every payment unpaid. Only the members that PayManager calls are here.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public class EgamePay
{
	// How pay answers: 1 paid, 3 cancelled, else failed with this as the error code.
	// -1, failed, as nothing is paid here. Only tests set another.
	public static int testAnswer = -1;

	public static void init(Activity activity)
	{
		Log.i("EgamePay", "init " + activity.getPackageName());
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener)
	{
		Log.i("EgamePay", "pay " + params);
		if (testAnswer == 1)
		{
			listener.paySuccess(params);
		}
		else if (testAnswer == 3)
		{
			listener.payCancel(params);
		}
		else
		{
			listener.payFailed(params, testAnswer);
		}
	}
}
