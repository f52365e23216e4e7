/*
 * Drives the voice screen through spoken search phrases and checks what each one produces: the
 * intent started for web and video searches, the gallery and its enlarged image for photo
 * searches, the news list with paging and taps for news searches, and no panel when a search finds
 * nothing. Each test starts a fresh screen with the inherited start(), speaks with say(), and
 * reads the outcome from views, the activity's private fields or the Robolectric started-activity
 * queue.
 */
package com.obrato.vita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import com.obrato.vita.adapters.NewsListAdapter;
import com.obrato.vita.beans.ImagenBean;
import com.obrato.vita.beans.TextoBean;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import stubs.web.Searches;

public class SearchesTest extends VitaTest {

	@Test
	public void webAndYoutubeSearchesStartTheirSearchIntent() {
		start();
		// Each case holds the phrase, the expected action, the expected package (null for a plain
		// web search) and the expected query, which carries no accents: "eléctricos" must arrive
		// as "electricos".
		String[][] cases = { { "busca en google coches eléctricos", Intent.ACTION_WEB_SEARCH, null, "coches electricos" },
				{ "busca vídeos de gatos en youtube", "android.intent.action.MEDIA_SEARCH", "com.google.android.youtube", "gatos" } };
		for (String[] c : cases) {
			// Empties the queue of intents left by start or by the previous case, so the next read
			// returns the one this phrase started.
			while (shadowOf(activity).getNextStartedActivity() != null) {
			}
			say(c[0]);
			Intent i = shadowOf(activity).getNextStartedActivity();
			assertEquals(c[1], i.getAction());
			assertEquals(c[2], i.getPackage());
			assertEquals(c[3], i.getStringExtra(SearchManager.QUERY));
		}
	}

	@Test
	public void imageSearchShowsTheStandInsImagesAndTheTappedOneLarge() throws Exception {
		start();
		say("busca fotos de gatos");
		assertEquals("Aquí tienes las principales imágenes sobre gatos", spoken());
		Gallery gallery = activity.findViewById(R.id.gallery);
		List<String> images = Searches.images("gatos");
		// The gallery must hold exactly the images Searches.images gives for the topic, in the
		// same order.
		assertEquals(images.size(), gallery.getAdapter().getCount());
		for (int i = 0; i < images.size(); i++) {
			assertEquals(images.get(i), ((ImagenBean) gallery.getAdapter().getItem(i)).getImagen());
		}
		// Clicks position 9 with a null view, so at least ten images are needed; the enlarged
		// bitmap's width must equal the first value Searches.size gives for index 9.
		gallery.performItemClick(null, 9, 9);
		ImageView detail = activity.findViewById(R.id.gallery_detail);
		// The enlarged image is set some time after the click, so the check polls instead of
		// reading at once.
		waitFor(() -> detail.getDrawable() != null);
		assertEquals(Searches.size(9)[0], ((BitmapDrawable) detail.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void newsSearchListsTheStandInsNewsAndOpensTheTappedOne() {
		start();
		say("busca noticias de fútbol");
		// The reply names the topic without its accent: "fútbol" becomes "futbol".
		assertEquals("Aquí tienes las principales noticias sobre futbol", spoken());
		NewsListAdapter news = (NewsListAdapter) field("newsAdapter");
		List<String[]> expected = Searches.news("futbol");
		// Only eight news rows are listed before scrolling; element 1 of each expected entry is
		// the title and element 3 the address a tap opens.
		assertEquals(8, news.getCount());
		for (int i = 0; i < 8; i++) {
			assertEquals(expected.get(i)[1], news.getItem(i).getTitleNoFormatting());
		}
		tap(1);
		assertEquals(expected.get(1)[3], shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void scrollingToTheEndLoadsMoreNews() throws Exception {
		start();
		say("busca noticias de fútbol");
		NewsListAdapter news = (NewsListAdapter) field("newsAdapter");
		ListView list = activity.findViewById(R.id.news_list);
		// Scrolls by half the list's height, at most 50 times, until the last row is visible;
		// reaching the end is what must load the rest, and row 9 lies beyond the first eight.
		for (int i = 0; i < 50 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
			list.scrollListBy(list.getHeight() / 2);
		}
		List<String[]> expected = Searches.news("futbol");
		waitFor(() -> news.getCount() == expected.size());
		assertEquals(expected.get(9)[1], news.getItem(9).getTitleNoFormatting());
	}

	@Test
	public void theNewsListHasOneFooterAndTappingItOpensNothing() {
		start();
		say("busca noticias de fútbol");
		// Two searches in a row must still leave a single footer on the list.
		say("busca noticias de baloncesto");
		ListView list = activity.findViewById(R.id.news_list);
		assertEquals(1, list.getFooterViewsCount());
		while (shadowOf(activity).getNextStartedActivity() != null) {
		}
		// After the queue is drained, tapping position 1 must start no activity.
		tap(1);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void searchesWithNoResultsShowNoPanel() {
		start();
		// For each of these phrases the last row is only the spoken reply, with no images or news
		// attached, and both panels stay GONE.
		for (String phrase : new String[] { "busca fotos de xyzzy", "busca fotos de desnudo", "busca noticias de xyzzy" }) {
			say(phrase);
			TextoBean row = matches().get(matches().size() - 1);
			assertEquals(spoken(), row.getText());
			assertNull(row.getImagenes());
			assertNull(row.getNoticias());
			assertEquals(View.GONE, activity.findViewById(R.id.gallery_layout).getVisibility());
			assertEquals(View.GONE, activity.findViewById(R.id.news_list_layout).getVisibility());
		}
	}

	/** A finger's tap on the news list's row at position. */
	private void tap(int position) {
		ListView list = activity.findViewById(R.id.news_list);
		// getChildAt counts only the visible children, so the first visible position is
		// subtracted; a position scrolled off screen gives a null row.
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		// Five pixels inside the row's top-left corner, in the list's own coordinates.
		float x = row.getLeft() + 5, y = row.getTop() + 5;
		long t = SystemClock.uptimeMillis();
		// A down and an up 50 ms apart at the same point form a tap; the idle of one second then
		// lets the list's delayed click handling run on the main looper.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/**
	 * Polls up to 200 times, each round sleeping 50 ms of real time so background work can finish
	 * and advancing the main looper 50 ms so its posted tasks run, about 10 s in all; it fails if
	 * the condition still does not hold.
	 */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		assertTrue(done.getAsBoolean());
	}
}
