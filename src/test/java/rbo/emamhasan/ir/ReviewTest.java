/*
 * Checks aval's review form and the install record sent at launch, both through the
 * FrontendServices calls it records. Each test launches the app and taps button4, so the form is
 * open at the start of the test. lastCall asserts which action the most recent call was and
 * returns its fields, and marker reads the file aval writes once the install record has succeeded.
 */
package rbo.emamhasan.ir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.Common;
import frontendservices.FrontendServices;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

// aval's review form and its install record, through the web service's stand-in.
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {
	/**
	 * One StartApp per test, so service calls and toast counters start over.
	 */
	private final StartApp app = new StartApp();

	@Before
	public void launch() throws Exception {
		app.launch();
		app.act("tap button4");
	}

	@After
	public void stop() {
		app.service.stop();
	}

	private Map<String, String> lastCall(String action) {
		// Only the newest call is looked at; with no calls at all, get(-1) throws.
		FrontendServices.Call call = app.service.calls.get(app.service.calls.size() - 1);
		assertEquals(action, call.action);
		return call.fields;
	}

	private String marker() throws Exception {
		// Read from the app's internal directory, which Robolectric keeps for each test.
		return Common.File.ReadString(Common.File.getDirInternal(), "emamhasan_id.txt");
	}

	@Test
	public void starsShowTheirImageAndSetTheRatingSent() throws Exception {
		app.act("type etx2_text_nazar متن");
		app.act("tap pnl_ersal_nazar");
		// No star was tapped, so the review carries the rating 5.
		assertEquals("5", lastCall("AddNewReview").get("numRate"));
		// Reopens the form after the send closed it.
		app.act("tap button4");
		app.act("tap pnl_2start_nazar");
		Bitmap shown = ((BitmapDrawable) ((ImageView) app.view("img_star_nazar")).getDrawable()).getBitmap();
		// sameAs compares pixels, so the image shown must be the 2star.png asset itself and not
		// the 5-star one.
		assertTrue(shown.sameAs(Common.LoadBitmap(Common.File.getDirAssets(), "2star.png").getObject()));
		assertFalse(shown.sameAs(Common.LoadBitmap(Common.File.getDirAssets(), "5star.png").getObject()));
		app.act("tap pnl_ersal_nazar");
		assertEquals("2", lastCall("AddNewReview").get("numRate"));
	}

	@Test
	public void closeHidesTheFormAndKeepsWhatWasTyped() throws Exception {
		app.act("type etx1_title_nazar عنوان");
		app.act("tap pnl_clos_nazar");
		assertFalse(app.view("etx1_title_nazar").isShown());
		assertFalse(app.view("pnl_ersal_nazar").isShown());
		assertTrue(app.view("button1").isShown() && app.view("button7").isShown());
		assertEquals("عنوان", ((TextView) app.view("etx1_title_nazar")).getText().toString());
	}

	@Test
	public void sendWithoutTextSendsNothing() throws Exception {
		// Taken after launch, because the install record may already be among the calls.
		int calls = app.service.calls.size();
		app.act("type etx1_title_nazar عنوان");
		app.act("tap pnl_ersal_nazar");
		assertEquals("دیدگاه خود را وارد کنید", ShadowToast.getTextOfLatestToast());
		assertEquals(calls, app.service.calls.size());
		assertTrue(app.view("etx2_text_nazar").isShown());
	}

	@Test
	public void sendPostsTheReviewAsTyped() throws Exception {
		// act keeps the spaces after the field name, and the assertions below expect <, >, & and
		// quotes to reach the service unchanged.
		app.act("type etx1_title_nazar <عنوان> & \"نقل\"");
		app.act("type etx2_text_nazar نظر 'من'");
		app.act("type etx3_name_nazar علی");
		app.act("type etx4_email_nazar a@b.ir");
		app.act("type etx5_location_nazar قم");
		app.act("tap pnl_ersal_nazar");
		Map<String, String> f = lastCall("AddNewReview");
		assertEquals("349", f.get("numItemID"));
		assertEquals("<عنوان> & \"نقل\"", f.get("strTitle"));
		assertEquals("نظر 'من'", f.get("strText"));
		assertEquals("علی", f.get("strName"));
		assertEquals("a@b.ir", f.get("strEmail"));
		assertEquals("قم", f.get("strLocation"));
		assertEquals("نظر شما ثبت شد.", ShadowToast.getTextOfLatestToast());
		assertFalse(app.view("etx2_text_nazar").isShown());
		assertTrue(app.view("button4").isShown());
		// Turning the network off and on again must not send the review again or show a new toast.
		int toasts = ShadowToast.shownToastCount();
		app.act("net off");
		app.act("net on");
		assertEquals(1, app.service.calls.stream().filter(c -> c.action.equals("AddNewReview")).count());
		assertEquals(toasts, ShadowToast.shownToastCount());
	}

	@Test
	public void sendReportsAFailedService() throws Exception {
		app.act("service off");
		app.act("type etx2_text_nazar نظر");
		app.act("tap pnl_ersal_nazar");
		assertEquals("خطا لطفا بعدا سعی کنید", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sendWithoutNetworkSaysSo() throws Exception {
		int calls = app.service.calls.size();
		app.act("net off");
		app.act("type etx2_text_nazar نظر");
		app.act("tap pnl_ersal_nazar");
		assertEquals("اتصال اینترنت شما قط می باشد", ShadowToast.getTextOfLatestToast());
		assertEquals(calls, app.service.calls.size());
	}

	@Test
	public void installRecordIsSentOnceThenMarked() throws Exception {
		// At this point the install record from launch is still the newest call, because opening
		// the form makes none.
		Map<String, String> f = lastCall("AddNewInstalledAppStatsRecord");
		assertEquals("349", f.get("numItemID"));
		assertEquals("33", f.get("numItemParentID"));
		assertEquals(android.os.Build.SERIAL, f.get("strIMEI"));
		assertEquals("True", marker());
		// The next launch gets a new service with no calls, so an empty list shows the record was
		// not sent again once the marker read True.
		app.service.stop();
		app.launch();
		assertTrue(app.service.calls.isEmpty());
	}

	@Test
	public void installRecordIsNotSentOfflineNorMarkedWhenItFails() throws Exception {
		int calls = app.service.calls.size();
		app.act("net off");
		assertEquals(calls, app.service.calls.size());
		// Sets the marker to False and stops the service, so that the reconnect does try to send
		// the record and fails.
		Common.File.WriteString(Common.File.getDirInternal(), "emamhasan_id.txt", "False");
		app.act("service off");
		app.act("net on");
		// The app has seen the network come back, yet the failed send leaves the marker False and
		// shows no toast.
		assertTrue(aval._net);
		assertEquals("False", marker());
		assertEquals(0, ShadowToast.shownToastCount());
	}
}
