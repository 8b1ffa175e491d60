// Part of the stand-in for Baidu's single-player game platform SDK (see DKPlatform).
package com.duoku.platform.single;

public class DKPlatformSettings {
	public enum SdkMode {
		SDK_BASIC
	}
}
