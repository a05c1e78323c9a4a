/*
 * Calls smartstring's public methods on labels that it adds to aval's activity and measures the
 * results with CanvasWrapper and StringUtils: fitting text size to width, height or bounds,
 * scaling, rich-text spans, ellipsizing, lines, spacing, padding and copying a style. The last
 * test loads the matn and matn2 designer layouts into aval and checks the bounds their scripts
 * give. Every test starts from a launched aval whose BA initializes smartstring and whose layout
 * backs the canvas used for measuring.
 */
package rbo.emamhasan.ir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextUtils;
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import com.dalvilia.arminkh.smartstring;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// smartstring's public calls on the menu's views, and the matn / matn2 designer layouts.
@RunWith(RobolectricTestRunner.class)
public class SmartStringTest {
	private static final String TEXT = "امام حسن مجتبی فرزند امام علی";
	/**
	 * A fresh StartApp, smartstring and canvas for each test.
	 */
	private final StartApp app = new StartApp();
	private final smartstring smart = new smartstring();
	private final CanvasWrapper canvas = new CanvasWrapper();

	@Before
	public void launch() throws Exception {
		app.launch();
		smart._initialize(aval.mostCurrent.activityBA);
		// The canvas is only used to measure strings, so any laid-out view would do; aval's layout
		// is at hand.
		canvas.Initialize(aval.mostCurrent.layout);
	}

	@After
	public void stop() {
		app.service.stop();
	}

	private TextView label(int width, int height) {
		// A new label holding TEXT, added at 0,0 with its size in pixels, so each check starts
		// from a view of a known size.
		LabelWrapper l = new LabelWrapper();
		l.Initialize(aval.mostCurrent.activityBA, "test");
		l.setText(TEXT);
		aval.mostCurrent._activity.AddView(l.getObject(), 0, 0, width, height);
		return l.getObject();
	}

	private float sp(TextView t) {
		// Converts pixels to scaled units: at hdpi, density 1.5, a text size of 30 px gives 20.
		return t.getTextSize() / Common.Density;
	}

	private float width(TextView t) {
		// The width of TEXT at the label's current size and typeface, comparable with the label's
		// width in pixels.
		return canvas.MeasureStringWidth(TEXT, t.getTypeface(), sp(t));
	}

	private float height(TextView t) {
		// The height TEXT needs when wrapped at the label's width.
		return new StringUtils().MeasureMultilineTextHeight(t, TEXT);
	}

	@Test
	public void fittingSetsASizeFromTheLabelTextAndFont() throws Exception {
		TextView ratio = label(300, 400);
		smart._fittextwidthratio(aval.mostCurrent._activity, ratio, 600, "entezar.ttf", 40);
		// The share of 600 px that the text takes at size 40. For example, if the text is 300 px
		// wide, the target is 0.5, so in a 300 px label it may be at most 153 px wide, and one sp
		// larger must make it wider than 150 px.
		float target = canvas.MeasureStringWidth(TEXT, ratio.getTypeface(), 40) / 600;
		// The text takes the same share of the label as it would of 600 px at size 40, to within 1 sp.
		assertTrue(width(ratio) / 300 <= target + 0.01 && canvas.MeasureStringWidth(TEXT, ratio.getTypeface(), sp(ratio) + 1) / 300 > target);
		// Only the style is compared, because typefaces loaded separately from the same asset are
		// different objects.
		assertEquals(Typeface.createFromAsset(aval.mostCurrent.getAssets(), "entezar.ttf").getStyle(), ratio.getTypeface().getStyle());

		TextView shrink = label(100, 60);
		smart._shrinktexttofit(aval.mostCurrent._activity, shrink, "", 30, 2, 0);
		// The size must drop below 30 while the one-line width stays within twice the label's 100
		// px and the wrapped height within 60.
		assertTrue(sp(shrink) < 30 && width(shrink) <= 200 && height(shrink) <= 60);

		TextView fits = label(300, 200);
		smart._fittextheight(aval.mostCurrent._activity, fits, "", 12, false, 1);
		// Text that already fits keeps its size of 12.
		assertEquals(12, sp(fits), 0.01);
		TextView overflows = label(80, 40);
		smart._fittextheight(aval.mostCurrent._activity, overflows, "", 30, false, 1);
		assertTrue(sp(overflows) < 30 && height(overflows) <= 40);
		TextView bigger = label(300, 200);
		smart._fittextheight(aval.mostCurrent._activity, bigger, "", 12, true, 1);
		// With the flag set the size grows past 12, stays under 72 and still fits 200 px of
		// height.
		assertTrue(sp(bigger) > 12 && sp(bigger) < 72 && height(bigger) <= 200);

		TextView bounds = label(200, 100);
		smart._fittexttobounds(aval.mostCurrent._activity, bounds, "entezar.ttf");
		assertTrue(width(bounds) <= 200 && sp(bounds) > 5);
		// A StaticLayout with the label's paint at 200 px must give one line, so the fitted text
		// does not wrap.
		assertEquals(1, new android.text.StaticLayout(TEXT, bounds.getPaint(), 200, android.text.Layout.Alignment.ALIGN_NORMAL, 1, 0, true).getLineCount());

		TextView scaled = label(100, 50);
		// 100 percent of the activity's width and height, in pixels.
		int w = Common.PerXToCurrent(100, aval.mostCurrent.activityBA), h = Common.PerYToCurrent(100, aval.mostCurrent.activityBA);
		smart._applyscaledtextsize(scaled, w / 2.0, h / 2.0, Common.Density, "", 10, 0.5);
		// From base size 10 with factor 0.5: half the screen at the real density gives 15, and
		// twice the screen at twice the density gives 10.
		assertEquals(15, sp(scaled), 0.01);
		smart._applyscaledtextsize(scaled, w * 2.0, h * 2.0, Common.Density * 2, "", 10, 0.5);
		assertEquals(10, sp(scaled), 0.01);
	}

	@Test
	public void richTextPutsTheSpanOnTheGivenRange() throws Exception {
		TextView t = label(300, 50);
		// Indexed by type minus one: type 1 is an underline and type 4 a superscript.
		Class<?>[] decorations = {UnderlineSpan.class, StrikethroughSpan.class, SubscriptSpan.class, SuperscriptSpan.class};
		for (int type = 1; type <= 4; type++) {
			smart._applyrichdecoration(t, type, 2, 6);
			assertSpan(t, decorations[type - 1], 2, 6);
		}
		// For the size calls, type 1 makes a relative size span and type 2 a horizontal scale
		// span.
		smart._applyrichsize(t, 1, 1.5, 0, 4);
		assertEquals(1.5f, assertSpan(t, RelativeSizeSpan.class, 0, 4).getSizeChange(), 0);
		smart._applyrichsize(t, 2, 2, 1, 3);
		assertEquals(2f, assertSpan(t, ScaleXSpan.class, 1, 3).getScaleX(), 0);
		smart._applyrichcolor(t, 1, 10, 20, 30);
		// For the color calls no range is passed, and the span covers the whole text.
		assertEquals(Common.Colors.RGB(10, 20, 30), assertSpan(t, ForegroundColorSpan.class, 0, TEXT.length()).getForegroundColor());
		smart._applyrichcolor(t, 2, 40, 50, 60);
		assertEquals(Common.Colors.RGB(40, 50, 60), assertSpan(t, BackgroundColorSpan.class, 0, TEXT.length()).getBackgroundColor());
		smart._applyrichstyle(t, 1, "1", 3, 5);
		assertEquals(Typeface.BOLD, assertSpan(t, StyleSpan.class, 3, 5).getStyle());
		// The family name is asserted in lower case.
		smart._applyrichstyle(t, 2, "SERIF", 0, 2);
		assertEquals("serif", assertSpan(t, TypefaceSpan.class, 0, 2).getFamily());
	}

	private <T> T assertSpan(TextView t, Class<T> type, int start, int end) {
		// Casting requires that the label's text holds spans; assertSpan also checks that the call
		// left the characters unchanged.
		Spanned text = (Spanned) t.getText();
		T[] spans = text.getSpans(0, text.length(), type);
		// Exactly one span of the class may exist, so a call that added it twice would fail here.
		assertEquals(1, spans.length);
		assertEquals(start, text.getSpanStart(spans[0]));
		assertEquals(end, text.getSpanEnd(spans[0]));
		assertEquals(TEXT, text.toString());
		return spans[0];
	}

	@Test
	public void stylingSetsEllipsizeLinesSpacingPaddingAndStyle() throws Exception {
		TextView t = label(300, 50);
		// Mode names are matched without regard to case.
		for (String mode : new String[] {"end", "START", "Middle"}) {
			smart._applyellipsize(t, mode, 0);
			assertEquals(TextUtils.TruncateAt.valueOf(mode.toUpperCase()), t.getEllipsize());
		}
		smart._applyellipsize(t, "marquee", 0);
		assertEquals(TextUtils.TruncateAt.MARQUEE, t.getEllipsize());
		// A marquee with a repeat limit of 0 is not selected; with 3 it is selected, repeats 3
		// times and is limited to one line.
		assertFalse(t.isSelected());
		smart._applyellipsize(t, "marquee", 3);
		assertTrue(t.isSelected());
		assertEquals(3, t.getMarqueeRepeatLimit());
		assertEquals(1, t.getMaxLines());

		TextView lines = label(300, 50);
		// A line count of 3 sets both the minimum and the maximum.
		smart._setlinesandellipsize(lines, 3, "start", 0);
		assertEquals(3, lines.getMinLines());
		assertEquals(3, lines.getMaxLines());
		assertEquals(TextUtils.TruncateAt.START, lines.getEllipsize());
		// A count of 0 with an empty mode leaves one line at most and keeps the earlier START
		// ellipsis.
		smart._setlinesandellipsize(lines, 0, "", 0);
		assertEquals(1, lines.getMaxLines());
		assertEquals(TextUtils.TruncateAt.START, lines.getEllipsize());

		// An extra spacing of 4 is set first, so the check shows that the call sets the extra
		// spacing to 0.
		lines.setLineSpacing(4, 1);
		smart._applylinespacing(lines, 1.5f);
		assertEquals(1.5f, smart._getlinespacingmultiplier(lines), 0);
		assertEquals(0f, smart._getlinespacingextra(lines), 0);

		smart._applypadding(t, 1, 2, 3, 4);
		assertEquals(1, t.getPaddingLeft());
		assertEquals(2, t.getPaddingTop());
		assertEquals(3, t.getPaddingRight());
		assertEquals(4, t.getPaddingBottom());

		t.setTextSize(21);
		t.setTypeface(Typeface.MONOSPACE);
		// Copies from t to lines: the text size in pixels and the same typeface object.
		smart._copytextstyle(t, lines);
		assertEquals(t.getTextSize(), lines.getTextSize(), 0);
		assertEquals(Typeface.MONOSPACE, lines.getTypeface());
	}

	private BALayout.LayoutParams bounds(String text) {
		// Searches from the last child backwards, so when two layouts are loaded the buttons of
		// the layout loaded last are found.
		ViewGroup root = aval.mostCurrent.layout;
		for (int i = root.getChildCount() - 1; i >= 0; i--) {
			View v = root.getChildAt(i);
			if (v instanceof Button && ((Button) v).getText().toString().equals(text))
				return (BALayout.LayoutParams) v.getLayoutParams();
		}
		// The error message names the button text that was not found.
		throw new AssertionError(text);
	}

	@Test
	public void matnLayoutsAreLaidOutByTheirScripts() throws Exception {
		int w = aval.mostCurrent.layout.getWidth(), h = aval.mostCurrent.layout.getHeight();
		// Fractions of the width in button order; button5 sits right of button6. At 540 px,
		// button1's left is (int)(0.0855*540) = 46.
		double[] lefts = {0.0855, 0.193, 0.3005, 0.4075, 0.6214999999999999, 0.5145000000000001, 0.7284999999999999, 0.8355};
		aval.mostCurrent._activity.LoadLayout("matn", aval.mostCurrent.activityBA);
		for (int i = 1; i <= 8; i++) {
			BALayout.LayoutParams b = bounds("button" + i);
			assertEquals((int) (lefts[i - 1] * w), b.left);
			assertEquals((int) (0.9415 * h), b.top);
			// The height is truncated after subtracting the two fractions, as the script computes
			// it.
			assertEquals((int) ((0.9884999999999999 * h) - (0.9415 * h)), b.height);
		}
		// The web view is counted back past the children added after it; the assertion below
		// checks its type.
		View web = aval.mostCurrent.layout.getChildAt(aval.mostCurrent.layout.getChildCount() - 9);
		BALayout.LayoutParams p = (BALayout.LayoutParams) web.getLayoutParams();
		assertTrue(web instanceof android.webkit.WebView);
		assertEquals((int) (0.068 * w), p.left);
		assertEquals((int) ((0.929 * w) - (0.068 * w)), p.width);
		assertEquals((int) (0.039 * h), p.top);
		assertEquals((int) ((0.915 * h) - (0.039 * h)), p.height);

		// Loaded on top of matn, so the backward search in bounds finds matn2's buttons.
		aval.mostCurrent._activity.LoadLayout("matn2", aval.mostCurrent.activityBA);
		assertEquals((int) (0.245 * w), bounds("button1").left);
		assertEquals((int) (0.675 * w), bounds("button8").left);
		// button4 has no bounds in LS_matn2: it keeps its design bounds, scaled.
		double scale = 1 + 0.3 * ((w + h) / (Common.Density * (320 + 480)) - 1);
		// The design left of 129 dip is first truncated to pixels, 193 at density 1.5, then scaled
		// and truncated again.
		assertEquals((int) ((int) (129 * Common.Density) * scale), bounds("button4").left);
	}
}
