// Stand-in for the B4A runtime's LayoutBuilder: loads a layout file from assets and runs the
// layout's designer script. A layout file is plain text: its first line is the design size in dip
// ("320 480"), then one view a line: "Type name left top width height [text]", bounds in dip.
// Each view is created on the activity, bound to the activity's field _name when there is one, and
// raises its events as subs named name_event.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.TextViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

public class LayoutBuilder {
	private static double scaleRate;
	private static double designSize;
	private static double actualSize;

	public static class ViewWrapperAndAnchor {
		public ViewWrapper<?> vw;

		ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	public static void loadLayout(String name, BA ba) throws Exception {
		String[] lines = File.ReadString(File.getDirAssets(), name + ".bal").split("\n");
		String[] size = lines[0].trim().split(" ");
		designSize = Common.Density * (Double.parseDouble(size[0]) + Double.parseDouble(size[1]));
		actualSize = ba.vg.getWidth() + ba.vg.getHeight();
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		for (int i = 1; i < lines.length; i++) {
			String[] w = lines[i].trim().split(" ", 7);
			if (w.length < 6)
				continue;
			ViewWrapper<?> vw = create(w[0], ba, w[1]);
			if (vw instanceof TextViewWrapper && w.length == 7)
				((TextViewWrapper<?>) vw).setText(w[6]);
			ba.vg.addView(vw.getObject(), new anywheresoftware.b4a.BALayout.LayoutParams(dip(w[2]), dip(w[3]), dip(w[4]), dip(w[5])));
			views.put(w[1].toLowerCase(BA.cul), new ViewWrapperAndAnchor(vw));
			try {
				Field f = ba.activity.getClass().getDeclaredField("_" + w[1].toLowerCase(BA.cul));
				f.setAccessible(true);
				f.set(ba.activity, vw);
			} catch (NoSuchFieldException e) {
				// The module has no field for this view.
			}
		}
		Class.forName(ba.activity.getClass().getPackage().getName() + ".designerscripts.LS_" + name)
				.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
				.invoke(null, views, ba.vg.getWidth(), ba.vg.getHeight(), Common.Density);
	}

	private static ViewWrapper<?> create(String type, BA ba, String name) {
		if (type.equals("Button")) {
			ButtonWrapper b = new ButtonWrapper();
			b.Initialize(ba, name);
			return b;
		} else if (type.equals("Label")) {
			LabelWrapper l = new LabelWrapper();
			l.Initialize(ba, name);
			return l;
		}
		WebViewWrapper wv = new WebViewWrapper();
		wv.Initialize(ba, name);
		return wv;
	}

	private static int dip(String value) {
		return (int) (Double.parseDouble(value) * Common.Density);
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	// Scales every view's bounds by 1 + rate * (actual size / design size - 1), sizes being
	// width + height, as B4A's AutoScaleAll does.
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		double scale = 1 + scaleRate * (actualSize / designSize - 1);
		for (ViewWrapperAndAnchor v : views.values()) {
			anywheresoftware.b4a.BALayout.LayoutParams p = (anywheresoftware.b4a.BALayout.LayoutParams) v.vw.getObject().getLayoutParams();
			v.vw.setLeft((int) (p.left * scale));
			v.vw.setTop((int) (p.top * scale));
			v.vw.setWidth((int) (p.width * scale));
			v.vw.setHeight((int) (p.height * scale));
		}
	}
}
