package com.obrato.vita.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Vita's own database (schema and data: src/main/sql/vita.sql). Every call opens its own
 * connection and returns null, false or nothing on failure.
 */
public class DataBaseConnection {

	// The one connection setting: a JDBC URL with user and password.
	private static final String URL = System.getProperty("vita.db.url",
			"jdbc:mariadb://127.0.0.1:3306/vita?user=vita&password=vita");

	static {
		// Registers the driver with DriverManager for this class loader.
		try {
			Class.forName("org.mariadb.jdbc.Driver");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs one statement with its values as parameters. Returns the rows as strings (none for
	 * an insert), or null on failure. Also used by the chistes, adivinanzas, proverbios and
	 * trabalenguas utils.
	 */
	public static List<String[]> ejecutar(String sql, Object... params) {
		try (Connection con = DriverManager.getConnection(URL);
				PreparedStatement ps = con.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			List<String[]> filas = new ArrayList<String[]>();
			if (ps.execute()) {
				ResultSet rs = ps.getResultSet();
				int n = rs.getMetaData().getColumnCount();
				while (rs.next()) {
					String[] fila = new String[n];
					for (int i = 0; i < n; i++) {
						fila[i] = rs.getString(i + 1);
					}
					filas.add(fila);
				}
			}
			return filas;
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** First column of the first row, or null. */
	public static String valor(String sql, Object... params) {
		List<String[]> filas = ejecutar(sql, params);
		return (filas == null || filas.isEmpty()) ? null : filas.get(0)[0];
	}

	public String getConfiguracion(String clave) {
		return valor("SELECT valor FROM configuracion WHERE clave=?", clave);
	}

	public boolean getLocalidad(String nombre) {
		return valor("SELECT 1 FROM localidades WHERE nombre=?", nombre) != null;
	}

	public String getConsultaGenericaExacta(String frase) {
		return exacta("generica", frase);
	}

	public String getRespuestaEstupidaExacta(String frase) {
		return exacta("estupida", frase);
	}

	public String getRespuestaExacta(String frase) {
		return exacta("aprendida", frase);
	}

	public String getRespuestaEstupida(String q) {
		return buscar("estupida", q, null, 0);
	}

	public String getConsultaGenerica(String q, String frase, int nPalabras) {
		return buscar("generica", q, frase, nPalabras);
	}

	public String getRespuesta(String q) {
		return buscar("aprendida", q, null, 0);
	}

	/** Key: translator code, value: language name as spoken (lowercase, no accents). */
	public HashMap<String, String> getIdiomas() {
		List<String[]> filas = ejecutar("SELECT codigo, nombre FROM idiomas");
		if (filas == null) {
			return null;
		}
		HashMap<String, String> idiomas = new HashMap<String, String>();
		for (String[] fila : filas) {
			idiomas.put(fila[0], fila[1]);
		}
		return idiomas;
	}

	/**
	 * The place type named in the phrase (longest synonym wins): key = Places type, value = all
	 * its synonyms, comma separated, longest first. Empty when none.
	 */
	public HashMap<String, String> getLugar(String frase) {
		List<String[]> filas = ejecutar("SELECT l.tipo, GROUP_CONCAT(DISTINCT s.sinonimo ORDER BY CHAR_LENGTH(s.sinonimo) DESC)"
				+ " FROM lugares l JOIN lugares s ON s.tipo=l.tipo"
				+ " WHERE CONCAT(' ',?,' ') LIKE CONCAT('% ',l.sinonimo,' %')"
				+ " GROUP BY l.tipo ORDER BY MAX(CHAR_LENGTH(l.sinonimo)) DESC LIMIT 1", frase);
		if (filas == null) {
			return null;
		}
		HashMap<String, String> lugar = new HashMap<String, String>();
		for (String[] fila : filas) {
			lugar.put(fila[0], fila[1]);
		}
		return lugar;
	}

	public void insertConsulta(String consulta, String tipo) {
		ejecutar("INSERT INTO consultas (consulta, tipo) VALUES (?, ?)", consulta, tipo);
	}

	public void insertarPregunta(String pregunta, String respuesta) {
		ejecutar("INSERT INTO respuestas (tipo, pregunta, respuesta) VALUES ('aprendida', ?, ?)", pregunta, respuesta);
	}

	private String exacta(String tipo, String frase) {
		return valor("SELECT respuesta FROM respuestas WHERE tipo=? AND pregunta=? ORDER BY RAND() LIMIT 1", tipo, frase);
	}

	/**
	 * q is "+w1 +w2 " or "w1": the stored question must hold every word; with a phrase, a stored
	 * question found inside it matches too. Closest word count to n first, then shortest.
	 */
	private String buscar(String tipo, String q, String frase, int n) {
		List<Object> params = new ArrayList<Object>();
		params.add(tipo);
		String sql = "SELECT respuesta FROM respuestas WHERE tipo=? AND (";
		String y = "";
		for (String palabra : q.replace("+", " ").trim().split(" +")) {
			sql += y + "CONCAT(' ',pregunta,' ') LIKE ?";
			params.add("% " + palabra + " %");
			y = " AND ";
		}
		if (frase != null) {
			sql += " OR ? LIKE CONCAT('%',pregunta,'%')";
			params.add(frase);
		}
		sql += ") ORDER BY ABS(CHAR_LENGTH(pregunta)-CHAR_LENGTH(REPLACE(pregunta,' ',''))+1-?), CHAR_LENGTH(pregunta) LIMIT 1";
		params.add(n);
		return valor(sql, params.toArray());
	}
}
