// Stand-in for the B4A runtime's PhoneEvents: raises <eventname>_connectivitychanged(type, state,
// intent) for each connectivity broadcast, the sticky one included, with state the network state's
// name ("CONNECTED", "DISCONNECTED", ...).
package anywheresoftware.b4a.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class PhoneEvents {
	private BroadcastReceiver receiver;

	public void Initialize(final BA ba, String eventName) {
		if (receiver != null)
			BA.applicationContext.unregisterReceiver(receiver);
		final String event = eventName.toLowerCase(BA.cul) + "_connectivitychanged";
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				NetworkInfo ni = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
				IntentWrapper iw = new IntentWrapper();
				iw.setObject(intent);
				ba.raiseEventFromUI(PhoneEvents.this, event, ni.getTypeName(), ni.getState().toString(), iw);
			}
		};
		// Only the connectivity broadcast is registered in this stub; B4A's PhoneEvents also
		// listens for others, such as battery and screen changes.
		BA.applicationContext.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	public void StopListening() {
		if (receiver != null)
			BA.applicationContext.unregisterReceiver(receiver);
		receiver = null;
	}
}
