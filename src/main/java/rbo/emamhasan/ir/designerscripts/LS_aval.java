/*
 * Lays out seven buttons and seven labels as a stack of full-width rows, using the screen's pixel
 * width and height passed in. The layout builder first scales every view at rate 0.3, then each
 * named view gets its left, width, top and height set as fractions of the screen size. Label n
 * gets the same rectangle as button n, so the two overlap exactly.
 */
package rbo.emamhasan.ir.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_aval {
/**
 * Views are looked up by designer name; a missing key makes get return null, and the .vw access
 * then throws NullPointerException. The scale argument is not read.
 */
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
// Scaling runs before the explicit positions, so for these fourteen views the later setters
// replace whatever scaleAll gave left, width, top and height.
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("button1").vw.setLeft((int)(0.068*width));
// Width is the right edge minus the left edge, cast after subtracting: for width 1000 the left is
// 68 and the width is about 861, so the right edge lands near 929.
views.get("button1").vw.setWidth((int)((0.929*width) - (0.068*width)));
views.get("button2").vw.setLeft((int)(0.068*width));
views.get("button2").vw.setWidth((int)((0.929*width) - (0.068*width)));
views.get("button3").vw.setLeft((int)(0.068*width));
views.get("button3").vw.setWidth((int)((0.929*width) - (0.068*width)));
views.get("button4").vw.setLeft((int)(0.068*width));
views.get("button4").vw.setWidth((int)((0.929*width) - (0.068*width)));
views.get("button5").vw.setLeft((int)(0.068*width));
views.get("button5").vw.setWidth((int)((0.929*width) - (0.068*width)));
views.get("button6").vw.setLeft((int)(0.068*width));
views.get("button6").vw.setWidth((int)((0.929*width) - (0.068*width)));
views.get("button7").vw.setLeft((int)(0.068*width));
views.get("button7").vw.setWidth((int)((0.929*width) - (0.068*width)));
views.get("button1").vw.setTop((int)(0.1*height));
views.get("button1").vw.setHeight((int)((0.16*height) - (0.1*height)));
views.get("button2").vw.setTop((int)(0.17*height));
views.get("button2").vw.setHeight((int)((0.23*height) - (0.17*height)));
views.get("button3").vw.setTop((int)(0.24*height));
views.get("button3").vw.setHeight((int)((0.3*height) - (0.24*height)));
views.get("button4").vw.setTop((int)(0.31*height));
views.get("button4").vw.setHeight((int)((0.37*height) - (0.31*height)));
views.get("button5").vw.setTop((int)(0.38*height));
views.get("button5").vw.setHeight((int)((0.44*height) - (0.38*height)));
views.get("button6").vw.setTop((int)(0.45*height));
views.get("button6").vw.setHeight((int)((0.51*height) - (0.45*height)));
views.get("button7").vw.setTop((int)(0.52*height));
views.get("button7").vw.setHeight((int)((0.58*height) - (0.52*height)));
views.get("label1").vw.setLeft((int)(0.068*width));
views.get("label1").vw.setWidth((int)((0.929*width) - (0.068*width)));
views.get("label2").vw.setLeft((int)(0.068*width));
views.get("label2").vw.setWidth((int)((0.929*width) - (0.068*width)));
views.get("label3").vw.setLeft((int)(0.068*width));
views.get("label3").vw.setWidth((int)((0.929*width) - (0.068*width)));
views.get("label4").vw.setLeft((int)(0.068*width));
views.get("label4").vw.setWidth((int)((0.929*width) - (0.068*width)));
views.get("label5").vw.setLeft((int)(0.068*width));
views.get("label5").vw.setWidth((int)((0.929*width) - (0.068*width)));
views.get("label6").vw.setLeft((int)(0.068*width));
views.get("label6").vw.setWidth((int)((0.929*width) - (0.068*width)));
views.get("label7").vw.setLeft((int)(0.068*width));
views.get("label7").vw.setWidth((int)((0.929*width) - (0.068*width)));
// Labels reuse the button rows, so changing a button's fractions without changing the matching
// label's leaves the two misaligned.
views.get("label1").vw.setTop((int)(0.1*height));
views.get("label1").vw.setHeight((int)((0.16*height) - (0.1*height)));
views.get("label2").vw.setTop((int)(0.17*height));
views.get("label2").vw.setHeight((int)((0.23*height) - (0.17*height)));
views.get("label3").vw.setTop((int)(0.24*height));
views.get("label3").vw.setHeight((int)((0.3*height) - (0.24*height)));
views.get("label4").vw.setTop((int)(0.31*height));
views.get("label4").vw.setHeight((int)((0.37*height) - (0.31*height)));
views.get("label5").vw.setTop((int)(0.38*height));
views.get("label5").vw.setHeight((int)((0.44*height) - (0.38*height)));
views.get("label6").vw.setTop((int)(0.45*height));
views.get("label6").vw.setHeight((int)((0.51*height) - (0.45*height)));
views.get("label7").vw.setTop((int)(0.52*height));
views.get("label7").vw.setHeight((int)((0.58*height) - (0.52*height)));
}
}
