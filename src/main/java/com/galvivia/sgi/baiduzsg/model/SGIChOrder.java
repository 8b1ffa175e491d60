/*
 * Has no fields or methods, so its instances carry no data.
 */
package com.galvivia.sgi.baiduzsg.model;

public class SGIChOrder {
}
