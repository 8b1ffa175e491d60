/*
 * Tests SGIChannel against DKPlatform's JSON answers: initActivity must go on to log "bggameInit
 * success" under GameMainActivity, and exitGame must hand DKPlatform's bdgameExit answer to its
 * listener.
 */
package com.galvivia.sgi.baiduzsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SGIChannelTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void initActivityGoesOnToBdgameInitAfter5001() {
		SGIChannel.initActivity(activity);
		// Scans every log line under the tag, since other lines may come first; |= keeps reached
		// true once a match is seen.
		boolean reached = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameMainActivity")) {
			reached |= item.msg.equals("bggameInit success");
		}
		assertTrue(reached);
	}

	@Test
	public void exitGameHandsThePlatformAnswerToTheListener() throws Exception {
		// A one-element array lets the lambda store the answer, since captured locals must be
		// effectively final.
		final String[] answer = new String[1];
		SGIChannel.exitGame(activity, response -> answer[0] = response);
		assertEquals("bdgameExit", new JSONObject(answer[0]).getString("function"));
	}
}
