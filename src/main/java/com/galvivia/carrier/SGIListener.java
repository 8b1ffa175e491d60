/*
 * Three outcome callbacks, each given one result string: success, failure, cancellation.
 */
package com.galvivia.carrier;

public interface SGIListener
{
	void onSuccess(String result);

	void onFail(String result);

	void onCancel(String result);
}
