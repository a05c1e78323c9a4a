/*
 * Places a web view over most of the screen and a bottom row of eight equal buttons, all as
 * fractions of the passed width and height. The layout builder first scales every view at rate
 * 0.3, and each later setter replaces what scaling gave that property.
 */
package rbo.emamhasan.ir.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_matn {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// The web view covers 0.068 to 0.929 of the width and 0.039 to 0.915 of the height, which leaves a
// strip beneath it for the buttons.
views.get("webview1").vw.setLeft((int)(0.068*width));
views.get("webview1").vw.setWidth((int)((0.929*width) - (0.068*width)));
views.get("webview1").vw.setTop((int)(0.039*height));
views.get("webview1").vw.setHeight((int)((0.915*height) - (0.039*height)));
// Each button is 0.08 of the width wide, and each one starts 0.1075 after the previous one, so
// each gap is 0.0275; the row runs from 0.0855 to 0.9155.
views.get("button1").vw.setLeft((int)(0.0855*width));
views.get("button1").vw.setWidth((int)((0.1655*width) - (0.0855*width)));
views.get("button2").vw.setLeft((int)(0.193*width));
views.get("button2").vw.setWidth((int)((0.273*width) - (0.193*width)));
views.get("button3").vw.setLeft((int)(0.3005*width));
views.get("button3").vw.setWidth((int)((0.38049999999999995*width) - (0.3005*width)));
views.get("button4").vw.setLeft((int)(0.4075*width));
views.get("button4").vw.setWidth((int)((0.4875*width) - (0.4075*width)));
// button6 takes the fifth slot and button5 the sixth, so the on-screen order is not the numeric
// order.
views.get("button6").vw.setLeft((int)(0.5145000000000001*width));
views.get("button6").vw.setWidth((int)((0.5945*width) - (0.5145000000000001*width)));
views.get("button5").vw.setLeft((int)(0.6214999999999999*width));
views.get("button5").vw.setWidth((int)((0.7015*width) - (0.6214999999999999*width)));
views.get("button7").vw.setLeft((int)(0.7284999999999999*width));
views.get("button7").vw.setWidth((int)((0.8085*width) - (0.7284999999999999*width)));
views.get("button8").vw.setLeft((int)(0.8355*width));
views.get("button8").vw.setWidth((int)((0.9155*width) - (0.8355*width)));
// All eight share a top of 0.9415 and a bottom of 0.9885 of the height; for height 1000 that is a
// top of 941 and about 47 pixels tall.
views.get("button1").vw.setTop((int)(0.9415*height));
views.get("button1").vw.setHeight((int)((0.9884999999999999*height) - (0.9415*height)));
views.get("button2").vw.setTop((int)(0.9415*height));
views.get("button2").vw.setHeight((int)((0.9884999999999999*height) - (0.9415*height)));
views.get("button3").vw.setTop((int)(0.9415*height));
views.get("button3").vw.setHeight((int)((0.9884999999999999*height) - (0.9415*height)));
views.get("button4").vw.setTop((int)(0.9415*height));
views.get("button4").vw.setHeight((int)((0.9884999999999999*height) - (0.9415*height)));
views.get("button5").vw.setTop((int)(0.9415*height));
views.get("button5").vw.setHeight((int)((0.9884999999999999*height) - (0.9415*height)));
views.get("button6").vw.setTop((int)(0.9415*height));
views.get("button6").vw.setHeight((int)((0.9884999999999999*height) - (0.9415*height)));
views.get("button7").vw.setTop((int)(0.9415*height));
views.get("button7").vw.setHeight((int)((0.9884999999999999*height) - (0.9415*height)));
views.get("button8").vw.setTop((int)(0.9415*height));
views.get("button8").vw.setHeight((int)((0.9884999999999999*height) - (0.9415*height)));
}
}
