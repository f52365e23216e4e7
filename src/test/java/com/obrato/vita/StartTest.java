package com.obrato.vita;

import static org.junit.Assert.assertEquals;

import com.obrato.vita.beans.TextoBean;
import org.junit.Test;

public class StartTest extends VitaTest {

	@Test
	public void aPhraseSaidIntoTheRecognizerIsAnsweredAndSpoken() {
		start();
		TextoBean row = say("quién eres");
		assertEquals("vita", row.getWho());
		assertEquals(row.getText(), spoken());
	}
}
