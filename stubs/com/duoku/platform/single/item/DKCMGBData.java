// Part of the stand-in for Baidu's single-player game platform SDK (see DKPlatform).
package com.duoku.platform.single.item;

public class DKCMGBData {
	final String first;
	final String second;
	final String third;

	public DKCMGBData(String first, String second, String third) {
		this.first = first;
		this.second = second;
		this.third = third;
	}
}
