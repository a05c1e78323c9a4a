/*
 * Checks aval as launched: its seven labelled buttons, the positions and fitted text sizes its
 * layout script gives them, which screen or outside intent each button leads to, and how exit and
 * back end it. Each test starts from a fresh launch in launch and stops that launch's service in
 * stop, and most drive the screen through StartApp.act so that settle runs after each step.
 */
package rbo.emamhasan.ir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

// The menu screen, as the app starts it.
@RunWith(RobolectricTestRunner.class)
public class AvalTest {
	/**
	 * One StartApp per test instance; JUnit makes a new instance for each test, so no counters are
	 * shared between tests.
	 */
	private final StartApp app = new StartApp();
	/**
	 * In button order: LABELS[0] belongs to label1/button1.
	 */
	private static final String[] LABELS = {"فهرست مطالب", "مورد علاقه ها", "جستجو", "امتیاز به برنامه", "دیگر محصولات", "درباره", "خروج"};

	@Before
	public void launch() throws Exception {
		app.launch();
	}

	@After
	public void stop() {
		app.service.stop();
	}

	@Test
	public void opensOnTheLabelledMenuLaidOutByItsDesignerScript() throws Exception {
		assertTrue(app.current() instanceof aval);
		// aval's root layout, whose size the layout script's fractions are taken of.
		View root = aval.mostCurrent.layout;
		int width = root.getWidth(), height = root.getHeight();
		// Fractions of the height, one per row: for i=3 the top is (int)(0.24*height).
		double[] tops = {0.1, 0.17, 0.24, 0.31, 0.38, 0.45, 0.52};
		CanvasWrapper measure = new CanvasWrapper();
		measure.Initialize(root);
		for (int i = 1; i <= 7; i++) {
			View button = app.view("button" + i);
			TextView label = (TextView) app.view("label" + i);
			assertTrue(button.isShown() && label.isShown());
			assertEquals(LABELS[i - 1], label.getText().toString());
			for (View v : new View[] {button, label}) {
				assertEquals((int) (0.068 * width), v.getLeft());
				// The width is truncated after subtracting, not edge by edge: for a width of 540
				// px it is (int)(501.66-36.72) = 464, and the left is (int)36.72 = 36.
				assertEquals((int) ((0.929 * width) - (0.068 * width)), v.getWidth());
				assertEquals((int) (tops[i - 1] * height), v.getTop());
			}
			// smartstring fitted the text in entezar.ttf into the label.
			float size = label.getTextSize();
			assertTrue(size > 1 && size != 16);
			assertTrue(measure.MeasureStringWidth(LABELS[i - 1], label.getTypeface(), size) <= label.getWidth());
		}
		for (String form : new String[] {"img_back_nazar", "img_star_nazar", "pnl_ersal_nazar", "etx2_text_nazar"})
			assertFalse(app.view(form).isShown());
	}

	@Test
	public void menuButtonsOpenTheirScreensAndCloseTheMenu() throws Exception {
		// Each job relaunches, because tapping a button finishes the menu it was tapped on.
		String[][] jobs = {{"button1", "fehrest"}, {"button2", "fehrest2"}, {"button3", "search"}, {"button6", "ma"}};
		for (String[] job : jobs) {
			app.launch();
			// Kept before the tap, because current() returns the new screen afterwards.
			aval menu = (aval) app.current();
			app.act("tap " + job[0]);
			assertEquals(job[1], app.current().getClass().getSimpleName());
			assertTrue(menu.isFinishing());
		}
	}

	@Test
	public void rateButtonOpensTheStoreWhenInstalled() throws Exception {
		// The store must be registered before the tap, because the app checks for it when button4
		// is clicked.
		app.act("store on");
		app.act("tap button4");
		Intent sent = app.outside.get(0);
		assertEquals(Intent.ACTION_EDIT, sent.getAction());
		assertEquals("bazaar://details?id=rbo.emamhasan.ir", sent.getDataString());
		// With the store present, the review form stays hidden.
		assertFalse(app.view("etx2_text_nazar").isShown());
	}

	@Test
	public void rateButtonShowsTheReviewFormWithoutTheStore() throws Exception {
		app.act("tap button4");
		assertTrue(app.outside.isEmpty());
		String[] hints = {"عنوان(اختیاری)", "نظر", "اسم(اختیاری)", "ایمیل(اختیاری)", "محل سکونت(اختیاری)"};
		String[] fields = {"etx1_title_nazar", "etx2_text_nazar", "etx3_name_nazar", "etx4_email_nazar", "etx5_location_nazar"};
		for (int i = 0; i < 5; i++) {
			assertTrue(app.view(fields[i]).isShown());
			assertEquals(hints[i], ((TextView) app.view(fields[i])).getHint().toString());
		}
		for (String v : new String[] {"img_back_nazar", "img_star_nazar", "pnl_1star_nazar", "pnl_5star_nazar", "pnl_clos_nazar", "pnl_ersal_nazar"})
			assertTrue(v, app.view(v).isShown());
		for (int i = 1; i <= 7; i++)
			assertFalse(app.view("button" + i).isShown());
	}

	@Test
	public void productsButtonOpensTheDeveloperPageInTheStoreOrTheBrowser() throws Exception {
		app.act("tap button5");
		assertEquals(Intent.ACTION_VIEW, app.outside.get(0).getAction());
		assertEquals("http://cafebazaar.ir/developer/sample_dev/", app.outside.get(0).getDataString());
		// Without the store the developer page opens as a web URL; once the store is registered,
		// the second intent at index 1 uses its own scheme.
		app.act("store on");
		app.act("tap button5");
		assertEquals(Intent.ACTION_VIEW, app.outside.get(1).getAction());
		assertEquals("bazaar://collection?slug=by_author&aid=sample_dev", app.outside.get(1).getDataString());
	}

	@Test
	public void exitButtonEndsTheProcess() throws Exception {
		app.act("tap button7");
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void backKeyClosesTheMenu() throws Exception {
		app.act("key back");
		assertTrue(app.current().isFinishing());
		// Back finishes the menu without killing the process, unlike button7.
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
