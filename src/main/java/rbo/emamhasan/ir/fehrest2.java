package rbo.emamhasan.ir;

import android.app.Activity;

/**
 * A screen that aval starts. Its own code is not part of this source.
 */
public class fehrest2 extends Activity {
    public static Class<?> getObject() {
		// Returns the class itself, never an instance.
		return fehrest2.class;
	}
}
