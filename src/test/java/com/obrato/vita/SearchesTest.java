package com.obrato.vita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import com.obrato.vita.adapters.NewsListAdapter;
import com.obrato.vita.beans.ImagenBean;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import stubs.web.Searches;

public class SearchesTest extends VitaTest {

	@Test
	public void webAndYoutubeSearchesStartTheirSearchIntent() {
		start();
		String[][] cases = { { "busca en google coches eléctricos", Intent.ACTION_WEB_SEARCH, null, "coches electricos" },
				{ "busca vídeos de gatos en youtube", "android.intent.action.MEDIA_SEARCH", "com.google.android.youtube", "gatos" } };
		for (String[] c : cases) {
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
		assertEquals(images.size(), gallery.getAdapter().getCount());
		for (int i = 0; i < images.size(); i++) {
			assertEquals(images.get(i), ((ImagenBean) gallery.getAdapter().getItem(i)).getImagen());
		}
		gallery.performItemClick(null, 9, 9);
		ImageView detail = activity.findViewById(R.id.gallery_detail);
		waitFor(() -> detail.getDrawable() != null);
		assertEquals(Searches.size(9)[0], ((BitmapDrawable) detail.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void newsSearchListsTheStandInsNewsAndOpensTheTappedOne() throws Exception {
		start();
		say("busca noticias de fútbol");
		assertEquals("Aquí tienes las principales noticias sobre futbol", spoken());
		ListView list = activity.findViewById(R.id.news_list);
		NewsListAdapter news = (NewsListAdapter) field("newsAdapter");
		List<String[]> expected = Searches.news("futbol");
		System.out.println("PROBE count=" + news.getCount() + " children=" + list.getChildCount() + " h=" + list.getHeight() + " total=" + expected.size());
		assertEquals(8, news.getCount());
		for (int i = 0; i < 8; i++) {
			assertEquals(expected.get(i)[1], news.getItem(i).getTitleNoFormatting());
		}
		list.performItemClick(null, 2, 2);
		assertEquals(expected.get(2)[3], shadowOf(activity).getNextStartedActivity().getDataString());
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle();
		}
		assertTrue(done.getAsBoolean());
	}
}
