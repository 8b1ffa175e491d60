/*
 * Robolectric tests of PayManager against the carrier billing classes GameInterface, Utils and
 * EgamePay, whose static testAnswer fields choose each payment's outcome. Each pay test sets
 * testAnswer, calls a pay method with the shared listener and compares the answers the listener
 * has gathered. The static fields outlive a test instance, so @After puts back their unpaid
 * defaults.
 */
package com.galvivia.carrier.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.galvivia.carrier.SGIListener;
import com.unicom.dcLoader.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	/**
	 * Each callback appends "kind result;", so the expected strings list the answers in call
	 * order.
	 */
	private final StringBuilder answers = new StringBuilder();
	private final SGIListener listener = new SGIListener() {
		public void onSuccess(String result) { answers.append("success ").append(result).append(';'); }
		public void onFail(String result) { answers.append("fail ").append(result).append(';'); }
		public void onCancel(String result) { answers.append("cancel ").append(result).append(';'); }
	};

	@After
	public void unpaid() {
		// These match the fields' initial values, so the next test starts from the defaults
		// whatever this one set.
		GameInterface.testAnswer = 2;
		Utils.testAnswer = 2;
		EgamePay.testAnswer = -1;
	}

	@Test
	public void initActivityStartsAllThreeCarriers() {
		// One log line under each carrier's tag shows that each init ran exactly once.
		PayManager.INSTANCE.initActivity(activity);
		assertEquals(1, ShadowLog.getLogsForTag("GameInterface").size());
		assertEquals(1, ShadowLog.getLogsForTag("Utils").size());
		assertEquals(1, ShadowLog.getLogsForTag("EgamePay").size());
	}

	@Test
	public void judgeCarrierByImsiPrefix() {
		// Granted once up front because every judgeCarrier call below reads the subscriber ID.
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		String[][] cases = {
			{"460001234567890", "migu"}, {"460021234567890", "migu"}, {"460071234567890", "migu"}, {"460201234567890", "migu"},
			{"460011234567890", "cu"}, {"460061234567890", "cu"}, {"460091234567890", "cu"},
			{"460031234567890", "ct"}, {"460051234567890", "ct"}, {"460111234567890", "ct"}, {"460991234567890", "ct"},
			{"460041234567890", "none"}, {"", "none"}, {null, "none"}};
		for (String[] c : cases) {
			shadowOf(activity.getSystemService(TelephonyManager.class)).setSubscriberId(c[0]);
			// The IMSI doubles as the assertion message, so a failing row names its input; empty
			// and null must both give none.
			assertEquals(c[0], c[1], PayManager.INSTANCE.judgeCarrier(activity).name());
		}
	}

	@Test
	public void payByMiguMapsEachResultCode() {
		// Codes 1, 2 and 3 are expected to come back as success, fail and cancel, each carrying
		// the pay code.
		for (int code = 1; code <= 3; code++) {
			GameInterface.testAnswer = code;
			PayManager.INSTANCE.payByMigu(activity, "P01", listener);
		}
		assertEquals("success P01;fail P01;cancel P01;", answers.toString());
	}

	@Test
	public void payByCUMapsEachFlag() {
		for (int flag = 1; flag <= 3; flag++) {
			Utils.testAnswer = flag;
			PayManager.INSTANCE.payByCU(activity, "P02", listener);
		}
		assertEquals("success P02;fail P02;cancel P02;", answers.toString());
	}

	@Test
	public void payByCTMapsEachAnswer() {
		// EgamePay answers 1 as success, 3 as cancel and anything else as fail with that code; the
		// expected text shows that success and cancel report the params map {toolsAlias=P03},
		// while fail reports the code -1.
		for (int answer : new int[] {1, -1, 3}) {
			EgamePay.testAnswer = answer;
			PayManager.INSTANCE.payByCT(activity, "P03", listener);
		}
		assertEquals("success {toolsAlias=P03};fail -1;cancel {toolsAlias=P03};", answers.toString());
	}

	@Test
	public void exitCarrierCancelledKeepsTheActivity() {
		// Pressing the dialog's negative button must close it and leave the activity running.
		PayManager.exitCarrier(activity);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(activity.isFinishing());
	}
}
