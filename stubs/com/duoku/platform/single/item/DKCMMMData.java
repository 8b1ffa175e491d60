// Part of the stand-in for Baidu's single-player game platform SDK (see DKPlatform).
package com.duoku.platform.single.item;

public class DKCMMMData {
	final String first;
	final String second;

	public DKCMMMData(String first, String second) {
		this.first = first;
		this.second = second;
	}
}
