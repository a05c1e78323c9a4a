// Stand-in for the B4A runtime's PackageManagerWrapper: the installed apps.
package anywheresoftware.b4a.phone;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class PackageManagerWrapper {
	// An uninitialized IntentWrapper when the app is not installed.
	public IntentWrapper GetApplicationIntent(String packageName) {
		IntentWrapper iw = new IntentWrapper();
		iw.setObject(BA.applicationContext.getPackageManager().getLaunchIntentForPackage(packageName));
		return iw;
	}
}
