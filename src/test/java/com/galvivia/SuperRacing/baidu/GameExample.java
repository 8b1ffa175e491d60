/*
 * Runs, in a game activity's order, the calls into this layer and prints each answer instead of
 * asserting: channel and carrier setup, resume, picking a carrier from a set subscriber ID and
 * paying through it, reading wxpay versions and paying, then pause, exit, and cancelling the
 * carrier's exit dialog.
 */
package com.galvivia.SuperRacing.baidu;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.baidu.platformsdk.wxpay.BDPWXPayVersion;
import com.baidu.platformsdk.wxpay.obf.c;
import com.galvivia.carrier.SGIListener;
import com.galvivia.carrier.manager.PayManager;
import com.galvivia.sgi.baiduzsg.SGIChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

// The game's part, as its activity calls this SDK layer. Run: mvn -B test -Dtest=GameExample
@RunWith(RobolectricTestRunner.class)
public class GameExample {
	@Test
	public void run() {
		// Sends Log output to standard out, so the log lines of the calls below show up next to
		// the printed answers.
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		System.out.println("package: " + activity.getPackageName());
		// Setup follows the lifecycle: application, then activity, then the carrier manager, then
		// resume.
		SGIChannel.initApplication(activity.getApplication());
		SGIChannel.initActivity(activity);
		PayManager.INSTANCE.initActivity(activity);
		SGIChannel.onActivityResume(activity);

		// Granted before judgeCarrier because reading the subscriber ID needs this permission.
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// By PayManagerTest's table the prefix 46001 gives cu, so this run goes through payByCU.
		shadowOf(activity.getSystemService(TelephonyManager.class)).setSubscriberId("460011234567890");
		PayManager.carrier carrier = PayManager.INSTANCE.judgeCarrier(activity);
		System.out.println("carrier: " + carrier);
		SGIListener listener = new SGIListener() {
			public void onSuccess(String result) { System.out.println("paid: " + result); }
			public void onFail(String result) { System.out.println("not paid: " + result); }
			public void onCancel(String result) { System.out.println("cancelled: " + result); }
		};
		// Any other value, such as none, pays nothing and prints a note.
		switch (carrier) {
			case migu: PayManager.INSTANCE.payByMigu(activity, "001", listener); break;
			case cu: PayManager.INSTANCE.payByCU(activity, "001", listener); break;
			case ct: PayManager.INSTANCE.payByCT(activity, "001", listener); break;
			default: System.out.println("no carrier to pay through");
		}

		BDPWXPayVersion version = c.a(activity);
		System.out.println("wxpay versions: plugin SDK " + version.getWeiXinPlugInSDKVersion()
				+ ", plugin " + version.getWeiXinPlugInVersion() + ", WeChat " + version.getWeiXinVersion());
		c.a(activity, "token-1", (code, desc) -> System.out.println("wxpay: " + code + " " + desc));

		SGIChannel.pauseGame(activity);
		SGIChannel.onActivityPause(activity);
		SGIChannel.exitGame(activity, response -> System.out.println("exit answer: " + response));
		PayManager.exitCarrier(activity);
		// Cancels the exit dialog; idling the main looper runs the queued work, so the final line
		// should print false, as PayManagerTest asserts for the same steps.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("exit cancelled, activity finishing: " + activity.isFinishing());
	}
}
