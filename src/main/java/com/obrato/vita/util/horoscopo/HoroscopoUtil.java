package com.obrato.vita.util.horoscopo;

import com.obrato.vita.util.general.Utiles;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class HoroscopoUtil extends Utiles {

	// Orden de horoscopo.com: sign=1 es aries y sign=12 piscis.
	private static final String[] SIGNOS = { "aries", "tauro", "geminis", "cancer", "leo", "virgo",
			"libra", "escorpio", "sagitario", "capricornio", "acuario", "piscis" };

	private static final String[] PERIODOS = { "21 de marzo - 19 de abril", "20 de abril - 20 de mayo",
			"21 de mayo - 20 de junio", "21 de junio - 22 de julio", "23 de julio - 22 de agosto",
			"23 de agosto - 22 de septiembre", "23 de septiembre - 22 de octubre",
			"23 de octubre - 21 de noviembre", "22 de noviembre - 21 de diciembre",
			"22 de diciembre - 19 de enero", "20 de enero - 18 de febrero", "19 de febrero - 20 de marzo" };

	// Textos del día ya descargados, por signo y fecha.
	private static final Map<String, String> diario = new HashMap<String, String>();

	private int indice(String signo) {
		return Arrays.asList(SIGNOS).indexOf(eliminarTildes(signo));
	}

	private String clave(String signo) {
		return eliminarTildes(signo) + new SimpleDateFormat("yyyyMMdd").format(new Date());
	}

	/**
	 * Texto de hoy guardado para el signo, o null si aún no se ha descargado.
	 */
	public String getHoroscopoDiario(String signo) {
		return diario.get(clave(signo));
	}

	public void setHoroscopoDiario(String signo, String texto) {
		diario.put(clave(signo), texto);
	}

	/**
	 * URL de la página del horóscopo diario del signo, o null si el signo no se conoce.
	 */
	public String getHoroscopo(String signo) {
		int i = indice(signo);
		return i < 0 ? null : "http://www.horoscopo.com/horoscopos/general-diaria-hoy.aspx?sign=" + (i + 1);
	}

	public String getPeriodo(String signo) {
		int i = indice(signo);
		return i < 0 ? null : PERIODOS[i];
	}
}
