// Stand-in for the AnimationPlus library: one view animation, here a scale about the view's centre.
package flm.b4a.animationplus;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import anywheresoftware.b4a.BA;

public class AnimationPlusWrapper {
	private Animation animation;

	/**
	 * Raises no AnimationEnd event, unlike AnimationPlus.
	 */
	public void InitializeScaleCenter(BA ba, String eventName, float fromX, float fromY, float toX, float toY, View view) {
		animation = new ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	}

	public void setDuration(long duration) {
		animation.setDuration(duration);
	}

	public void setStartOffset(long offset) {
		animation.setStartOffset(offset);
	}

	public void Start(View view) {
		view.startAnimation(animation);
	}
}
