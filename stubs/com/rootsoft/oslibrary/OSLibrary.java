// Stand-in for the OSLibrary: facts about the device.
package com.rootsoft.oslibrary;

public class OSLibrary {
	@SuppressWarnings("deprecation")
	public String getSerial() {
		return android.os.Build.SERIAL;
	}
}
