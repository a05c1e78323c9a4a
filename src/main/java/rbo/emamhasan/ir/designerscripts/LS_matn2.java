/*
 * Uses the same web view area and the same button size and spacing as the eight-button layout, but
 * with a row of five buttons: button1, button2, button3, button7 and button8. The same 0.3 scale
 * pass runs first.
 */
package rbo.emamhasan.ir.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_matn2 {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("webview1").vw.setLeft((int)(0.068*width));
views.get("webview1").vw.setWidth((int)((0.929*width) - (0.068*width)));
views.get("webview1").vw.setTop((int)(0.039*height));
views.get("webview1").vw.setHeight((int)((0.915*height) - (0.039*height)));
// The row spans 0.245 to 0.755 of the width, with equal margins on both sides, so it is centred;
// each button is 0.08 wide and starts 0.1075 after the previous one.
views.get("button1").vw.setLeft((int)(0.245*width));
views.get("button1").vw.setWidth((int)((0.325*width) - (0.245*width)));
views.get("button2").vw.setLeft((int)(0.3525*width));
views.get("button2").vw.setWidth((int)((0.4325*width) - (0.3525*width)));
views.get("button3").vw.setLeft((int)(0.46*width));
views.get("button3").vw.setWidth((int)((0.54*width) - (0.46*width)));
views.get("button7").vw.setLeft((int)(0.5675*width));
views.get("button7").vw.setWidth((int)((0.6475*width) - (0.5675*width)));
views.get("button8").vw.setLeft((int)(0.675*width));
views.get("button8").vw.setWidth((int)((0.755*width) - (0.675*width)));
// Every button's top is at 0.9415 of the height, below the web view's bottom at 0.915.
views.get("button1").vw.setTop((int)(0.9415*height));
views.get("button1").vw.setHeight((int)((0.9884999999999999*height) - (0.9415*height)));
views.get("button2").vw.setTop((int)(0.9415*height));
views.get("button2").vw.setHeight((int)((0.9884999999999999*height) - (0.9415*height)));
views.get("button3").vw.setTop((int)(0.9415*height));
views.get("button3").vw.setHeight((int)((0.9884999999999999*height) - (0.9415*height)));
views.get("button7").vw.setTop((int)(0.9415*height));
views.get("button7").vw.setHeight((int)((0.9884999999999999*height) - (0.9415*height)));
views.get("button8").vw.setTop((int)(0.9415*height));
views.get("button8").vw.setHeight((int)((0.9884999999999999*height) - (0.9415*height)));
}
}
