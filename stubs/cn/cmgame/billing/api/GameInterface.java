// Stand-in for China Mobile's game billing SDK, which no registry serves: it bills nothing and
// answers every payment unpaid. Only the members that PayManager calls are here.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

public class GameInterface
{
	// The resultCode that doBilling answers: 2, failed, as nothing is paid here. Only tests set another.
	public static int testAnswer = 2;

	public interface IPayCallback
	{
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback
	{
		void onConfirmExit();

		void onCancelExit();
	}

	public static void initializeApp(Activity activity)
	{
		Log.i("GameInterface", "initializeApp " + activity.getPackageName());
	}

	public static void doBilling(Context context, int uiType, int payType, String payCode, String cpParam, IPayCallback callback)
	{
		Log.i("GameInterface", "doBilling " + payCode);
		callback.onResult(testAnswer, payCode, payCode);
	}

	public static void exit(Activity activity, final GameExitCallback callback)
	{
		new AlertDialog.Builder(activity)
				.setMessage("Exit the game?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				})
				.show();
	}
}
