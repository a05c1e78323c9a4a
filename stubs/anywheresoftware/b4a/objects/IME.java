// Stand-in for the B4A runtime's IME library: the soft keyboard.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import anywheresoftware.b4a.BA;

public class IME {
	/**
	 * The eventName is ignored here, so no keyboard event is ever raised; B4A's IME keeps it to
	 * raise its events.
	 */
	public void Initialize(String eventName) {
	}

	public void HideKeyboard(BA ba) {
		InputMethodManager imm = (InputMethodManager) ba.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(ba.vg.getWindowToken(), 0);
	}
}
