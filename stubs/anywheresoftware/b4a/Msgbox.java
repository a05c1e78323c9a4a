// Stand-in for the B4A runtime's Msgbox: keeps the dialogs that Msgbox2 and ProgressDialogShow
// open, so that a pausing activity can close them.
package anywheresoftware.b4a;

import android.app.Dialog;

import java.util.ArrayList;

public class Msgbox {
	public static boolean isDismissing;
	public static final ArrayList<Dialog> dialogs = new ArrayList<Dialog>();

	public static void dismiss(boolean onlyNonCancelable) {
		for (Dialog d : dialogs)
			d.dismiss();
		dialogs.clear();
	}
}
