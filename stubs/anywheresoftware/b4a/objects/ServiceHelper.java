// Stand-in for the B4A runtime's ServiceHelper. This app has no starter service, so an activity
// always posts its own layout wait.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		public static boolean startFromActivity(BA ba, Runnable runnable, boolean fromActivity) {
			return true;
		}
	}
}
