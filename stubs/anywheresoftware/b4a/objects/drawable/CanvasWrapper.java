// Stand-in for the B4A runtime's CanvasWrapper: measures text as a canvas of the view would draw it,
// and holds bitmaps (BitmapWrapper).
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.io.InputStream;

public class CanvasWrapper {
	private Paint paint;

	/**
	 * The view is ignored; B4A's canvas draws on it, this one only measures.
	 */
	public void Initialize(View view) {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	// The size is in sp, as for text views.
	public float MeasureStringWidth(String text, Typeface typeface, float textSize) {
		paint.setTypeface(typeface);
		paint.setTextSize(textSize * Common.Density);
		return paint.measureText(text);
	}

	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public void Initialize(String dir, String fileName) throws IOException {
			try (InputStream in = File.openStream(dir, fileName)) {
				Initialize2(in);
			}
		}

		public void Initialize2(InputStream in) {
			setObject(BitmapFactory.decodeStream(in));
		}
	}
}
