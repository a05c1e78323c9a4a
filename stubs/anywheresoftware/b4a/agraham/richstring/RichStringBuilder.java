// Stand-in for the RichString library: a text builder, and rich strings (RichString) that put
// Android's spans on a text.
package anywheresoftware.b4a.agraham.richstring;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;

import anywheresoftware.b4a.AbsObjectWrapper;

public class RichStringBuilder extends AbsObjectWrapper<SpannableStringBuilder> {
	public void Initialize() {
		setObject(new SpannableStringBuilder());
	}

	public void Append(CharSequence text) {
		getObject().append(text);
	}

	public static class RichString extends AbsObjectWrapper<SpannableString> {
		public void Initialize(CharSequence text) {
			setObject(new SpannableString(text));
		}

		private void span(Object span, int start, int end) {
			getObject().setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		public void Underscore(int start, int end) {
			span(new UnderlineSpan(), start, end);
		}

		public void Strikethrough(int start, int end) {
			span(new StrikethroughSpan(), start, end);
		}

		public void Subscript(int start, int end) {
			span(new SubscriptSpan(), start, end);
		}

		public void Superscript(int start, int end) {
			span(new SuperscriptSpan(), start, end);
		}

		public void RelativeSize(float proportion, int start, int end) {
			span(new RelativeSizeSpan(proportion), start, end);
		}

		public void ScaleX(float proportion, int start, int end) {
			span(new ScaleXSpan(proportion), start, end);
		}

		public void Style(int style, int start, int end) {
			span(new StyleSpan(style), start, end);
		}

		public void Typeface(String family, int start, int end) {
			span(new TypefaceSpan(family), start, end);
		}

		public void Color(int r, int g, int b) {
			span(new ForegroundColorSpan(Color.rgb(r, g, b)), 0, getObject().length());
		}

		public void BackColor(int r, int g, int b) {
			span(new BackgroundColorSpan(Color.rgb(r, g, b)), 0, getObject().length());
		}
	}
}
