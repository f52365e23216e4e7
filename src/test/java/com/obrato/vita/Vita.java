package com.obrato.vita;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import com.obrato.vita.beans.TextoBean;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.Robolectric;

/**
 * The start command's host (README): Vita on a set-up phone from MainActivity on; each line of
 * standard input is said into the recognizer, and the new conversation rows and what Vita says
 * aloud are printed, until end of input or until the app finishes.
 */
public class Vita extends VitaTest {

	public static void main(String[] args) {
		Result result = new JUnitCore().run(Vita.class);
		result.getFailures().forEach(f -> System.err.println(f.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		PrintStream out = new PrintStream(System.out, true, UTF_8);
		System.setOut(System.err);
		phone();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		start(shadowOf(main).getNextStartedActivity());
		Set<TextoBean> shown = Collections.newSetFromMap(new IdentityHashMap<>());
		int said = 0;
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, UTF_8));
		String line;
		while (!activity.isFinishing() && (line = in.readLine()) != null) {
			if (!line.isBlank()) {
				say(line.trim());
			}
			for (TextoBean row : matches()) {
				if (shown.add(row)) {
					out.println(row.getWho() + ": " + row.getText() + card(row));
				}
			}
			List<String> spoken = shadowOf((TextToSpeech) field("mTts")).getSpokenTextList();
			for (; said < spoken.size(); said++) {
				out.println("  (dice) " + spoken.get(said));
			}
		}
	}

	/** The card parts that are set, each with its plain values (a list: its size and first item's). */
	private static String card(TextoBean row) throws Exception {
		StringBuilder s = new StringBuilder();
		for (Field f : TextoBean.class.getDeclaredFields()) {
			f.setAccessible(true);
			Object v = f.get(row);
			if (v != null && !Boolean.FALSE.equals(v) && !f.getName().matches("who|text")) {
				s.append("  [").append(f.getName()).append(v instanceof List<?> l
						? " " + l.size() + (l.isEmpty() ? "" : ":" + values(l.get(0))) : values(v)).append(']');
			}
		}
		return s.toString();
	}

	private static String values(Object v) throws Exception {
		if (v instanceof String || !v.getClass().getName().startsWith("com.obrato")) {
			return v instanceof String ? " " + v : "";
		}
		StringBuilder s = new StringBuilder();
		for (Field f : v.getClass().getDeclaredFields()) {
			f.setAccessible(true);
			if (f.get(v) instanceof String || f.get(v) instanceof Number) {
				s.append(' ').append(f.getName()).append('=').append(f.get(v));
			}
		}
		return s.toString();
	}
}
