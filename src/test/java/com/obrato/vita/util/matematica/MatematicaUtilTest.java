package com.obrato.vita.util.matematica;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MatematicaUtilTest {

	private final MatematicaUtil util = new MatematicaUtil();

	@Test
	public void spokenOperatorsBecomeTheCalculatorsSymbols() {
		String[][] table = { { "mas", "+" }, { "menos", "-" }, { "por", "*" }, { "entre", "/" }, { "raiz", "#" },
				{ "seno", "sen" }, { "arcoseno", "asen" }, { "cubo", "pow3" }, { "elevado", "pow" }, { "y", "y" } };
		for (String[] row : table) {
			assertEquals(row[0], row[1], util.getOperador(row[0]));
		}
	}
}
