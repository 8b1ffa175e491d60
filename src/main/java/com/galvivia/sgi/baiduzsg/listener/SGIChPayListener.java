/*
 * Declares no methods, so implementing it requires nothing.
 */
package com.galvivia.sgi.baiduzsg.listener;

public interface SGIChPayListener {
}
