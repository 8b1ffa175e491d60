/*
 * One callback receiving the exit response as a string.
 */
package com.galvivia.sgi.baiduzsg.listener;

public interface SGIChExitListener {
	void onResponse(String response);
}
