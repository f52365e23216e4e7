/*
 * Scrapes lottery results from web pages into LoteriaBean objects, with one pair of methods per
 * game. For most games, a no-argument method reads an RSS feed as ISO-8859-1, takes the link of
 * the first item (or of the first item containing a title marker) and passes it to the URL
 * overload. The overload downloads the page as UTF-8, keeps only the body, and cuts out the title,
 * description, numbers and prize rows using indexOf/substring offsets. getOnce instead builds its
 * query from the current date and a draw type. Fetch and parse exceptions are caught and logged
 * under log_tag, and the partly filled bean is still returned.
 */
package com.obrato.vita.util.loterias.spain;

import android.util.Log;

import com.obrato.vita.beans.EuromillonesBean;
import com.obrato.vita.beans.loterias.BonolotoBean;
import com.obrato.vita.beans.loterias.GordoBean;
import com.obrato.vita.beans.loterias.LoteriaBean;
import com.obrato.vita.beans.loterias.LoteriaNacionalBean;
import com.obrato.vita.beans.loterias.LototurfBean;
import com.obrato.vita.beans.loterias.OnceBean;
import com.obrato.vita.beans.loterias.PremiosBean;
import com.obrato.vita.beans.loterias.PrimitivaBean;
import com.obrato.vita.beans.loterias.QuinielaBean;
import com.obrato.vita.beans.loterias.QuinigolBean;
import com.obrato.vita.beans.loterias.QuintuplePlusBean;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * No fields are declared, so calls share no state; every method creates its own HttpClient, reader
 * and beans on each call.
 */
public class LoteriasUtil {

	/**
	 * Parses one result page into a LoteriaBean that carries a PrimitivaBean. It fills in the
	 * title, the first paragraph as description, the combination, complementario, reintegro and
	 * joker, a second paragraph, and prize rows from the first and last tables of the page. pb is
	 * attached before the try, so callers get the game bean even when parsing stops early: fields
	 * set before an exception keep their values, and later ones stay unset.
	 */
	public LoteriaBean getPrimitiva(String url) {

		LoteriaBean lb = new LoteriaBean();
		PrimitivaBean pb = new PrimitivaBean();
		
		lb.setPrimitivaBean(pb);

		InputStream is;

		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(url);
			HttpResponse response = httpclient.execute(httppost);

			HttpEntity entity = response.getEntity();
			is = entity.getContent();

			// Lines are read one at a time. The title may be found on any line, even before the
			// body starts. Only lines from the one containing <body> through the one containing
			// </body> are buffered, each with its newline put back.
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "UTF-8"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			boolean procesar = false;
			while ((line = reader.readLine()) != null) {

				// Only the first line holding titulo3 sets the title, because later lines see a
				// non-null title. That line must contain both <h2> and </h2>; otherwise indexOf
				// gives -1, substring throws and the whole parse ends in the catch. The +4 skips
				// the four characters of <h2>.
				if(line.contains("titulo3") && lb.getTitle() == null)
				{
					lb.setTitle(StringEscapeUtils.unescapeHtml4(line.substring(line.indexOf("<h2>")+4,line.indexOf("</h2>"))));
				}
				// procesar stays true once set, so every line after the opening body line is kept.
				// Reading stops at the line with </body>, and the rest of the stream is never
				// read.
				if (procesar || line.contains("<body>"))
				{
					procesar = true;
					sb.append(line + "\n");
					if(line.contains("</body>"))
					{
						break;
					}
				}
			}
			is.close();
			
			// Splits the buffer at the first paragraph. Its inner text (after the 3 characters of
			// <p>) becomes the description. Everything after its </p> (4 characters) goes into
			// cadena, which all later steps search forward through.
			String subCadena = sb.substring(sb.indexOf("<p>")+3, sb.indexOf("</p>"));
			String cadena = sb.substring(sb.indexOf("</p>")+4, sb.length());
			
			subCadena = StringEscapeUtils.unescapeHtml4(subCadena);
			lb.setDescription(subCadena);
			
			List<String> combinacion = new ArrayList<String>();
			String c;
			// The first <strong> element after the description holds the numbers separated by
			// dashes; +8 skips <strong>. For example ' 4 - 11 - 23 ' becomes 4, 11 and 23 after
			// trimming. StringTokenizer also drops the empty piece between two adjacent dashes.
			c = cadena.substring(cadena.indexOf("<strong>")+8, cadena.indexOf("</strong>"));
			StringTokenizer st = new StringTokenizer(c, "-");
			while (st.hasMoreTokens()) {
				combinacion.add(st.nextToken().trim());
			}
			pb.setCombinacion(combinacion);
			
			// Each step cuts cadena just past the </strong> it has used (9 characters), so the
			// next indexOf finds the following <strong>. The page's elements must therefore appear
			// in the order combination, complementario, reintegro, joker.
			cadena = cadena.substring(cadena.indexOf("</strong>")+9, cadena.length());
			c = cadena.substring(cadena.indexOf("<strong>")+8, cadena.indexOf("</strong>"));
			
			// Keeps only the text between the first '(' and the first ')', so a value like 'C(17)'
			// gives '17'. If there is no ')', the end index is -1, substring throws and parsing
			// stops here.
			pb.setComplementario(c.substring(c.indexOf("(")+1, c.indexOf(")")));
			
			cadena = cadena.substring(cadena.indexOf("</strong>")+9, cadena.length());
			c = cadena.substring(cadena.indexOf("<strong>")+8, cadena.indexOf("</strong>"));
			
			pb.setReintegro(c.substring(c.indexOf("(")+1, c.indexOf(")")));
			
			cadena = cadena.substring(cadena.indexOf("</strong>")+9, cadena.length());
			c = cadena.substring(cadena.indexOf("<strong>")+8, cadena.indexOf("</strong>"));
			
			pb.setJoker(c.substring(c.indexOf("(")+1, c.indexOf(")")));

			// Moves past the </p> of the paragraph holding the strong elements and reads the
			// following paragraph as the short description. Unlike the description, this text is
			// not HTML-unescaped.
			cadena = cadena.substring(cadena.indexOf("</p>")+4, cadena.length());
			c = cadena.substring(cadena.indexOf("<p>")+3, cadena.indexOf("</p>"));
			
			pb.setShortDescrition(c);
			
			// cadena1 runs from the first <table><thead> through the end of the first
			// </tbody></table>, keeping all 16 characters of that closing pair. cadena2 does the
			// same for the last table on the page, which the second loop reads as two-cell rows.
			String cadena1 = cadena.substring(cadena.indexOf("<table><thead>"), cadena.indexOf("</tbody></table>")+16);
			
			String cadena2 = cadena.substring(cadena.lastIndexOf("<table><thead>"), cadena.lastIndexOf("</tbody></table>")+16);
			
			List<PremiosBean> premios = new ArrayList<PremiosBean>();
			
			// Only the tbody part is kept, and entities are decoded once for the whole block, so
			// cell text reaches PremiosBean already unescaped.
			String premiosPrimitiva = cadena1.substring(cadena1.indexOf("<tbody>"), cadena1.indexOf("</tbody>")+8);
			premiosPrimitiva = StringEscapeUtils.unescapeHtml4(premiosPrimitiva);
			String cat, ace, pre;
			// Each pass consumes one row of three cells: the category after left>, then winners
			// and prize after right> (+5 and +6 are the lengths of those markers). Because '</td>'
			// has five characters, the +4 leaves its '>' at the front of the remainder, and the
			// next indexOf search passes over it. The loop ends once no </td> is left.
			while (premiosPrimitiva.contains("</td>")) {
				cat = premiosPrimitiva.substring(premiosPrimitiva.indexOf("left>")+5, premiosPrimitiva.indexOf("</td>")).trim();
				// Drops any category text after the word Reintegro: the word's index plus its nine
				// letters keeps everything up to the end of the word, so 'Reintegro extra' becomes
				// 'Reintegro'.
				if(cat.contains("Reintegro"))
				{
					cat = cat.substring(0, cat.indexOf("Reintegro")+9).trim();
				}
				premiosPrimitiva = premiosPrimitiva.substring(premiosPrimitiva.indexOf("</td>")+4, premiosPrimitiva.length());
				ace = premiosPrimitiva.substring(premiosPrimitiva.indexOf("right>")+6, premiosPrimitiva.indexOf("</td>")).trim();
				premiosPrimitiva = premiosPrimitiva.substring(premiosPrimitiva.indexOf("</td>")+4, premiosPrimitiva.length());
				pre = premiosPrimitiva.substring(premiosPrimitiva.indexOf("right>")+6, premiosPrimitiva.indexOf("</td>")).trim();
				premiosPrimitiva = premiosPrimitiva.substring(premiosPrimitiva.indexOf("</td>")+4, premiosPrimitiva.length());
				
				PremiosBean pr = new PremiosBean(cat, ace, pre);
				
				premios.add(pr);
			}
			
			// Rows of the last table carry only category and prize, so the winners column is
			// stored as an empty string rather than null.
			premiosPrimitiva = cadena2.substring(cadena2.indexOf("<tbody>"), cadena2.indexOf("</tbody>")+8);
			premiosPrimitiva = StringEscapeUtils.unescapeHtml4(premiosPrimitiva);
			
			while (premiosPrimitiva.contains("</td>")) {
				cat = premiosPrimitiva.substring(premiosPrimitiva.indexOf("left>")+5, premiosPrimitiva.indexOf("</td>")).trim();
				premiosPrimitiva = premiosPrimitiva.substring(premiosPrimitiva.indexOf("</td>")+4, premiosPrimitiva.length());
				pre = premiosPrimitiva.substring(premiosPrimitiva.indexOf("right>")+6, premiosPrimitiva.indexOf("</td>")).trim();
				premiosPrimitiva = premiosPrimitiva.substring(premiosPrimitiva.indexOf("</td>")+4, premiosPrimitiva.length());
				
				PremiosBean pr = new PremiosBean(cat, "", pre);
				
				premios.add(pr);
			}
			
			// The prize list is set only after both tables have been parsed; an exception earlier
			// leaves the bean with no prize list at all.
			lb.setPremios(premios);

		} catch (Exception e) {
			// The exception is logged and swallowed. Callers can tell that parsing failed only
			// from fields left unset on the returned bean.
			Log.e("log_tag", "Error parsing data " + e.toString());
		}
		return lb;
	}
	
	/**
	 * Resolves the current result page. It reads the game's feed up to the first </item>, takes
	 * that item's <link>, and delegates to getPrimitiva(String).
	 */
	public LoteriaBean getPrimitiva() {

		LoteriaBean lb= new LoteriaBean();
		
		InputStream is;

		try {
			HttpClient httpclient = new DefaultHttpClient();
			// Each game's feed address differs only in the trailing category number; the feed is
			// requested with POST like the result pages.
			HttpPost httppost = new HttpPost("http://www.loteriasyapuestas.es/index.php/mod.noticias/mem.rss/relcategoria.1301013");
			HttpResponse response = httpclient.execute(httppost);

			HttpEntity entity = response.getEntity();
			is = entity.getContent();

			// The feed is decoded as ISO-8859-1, unlike the UTF-8 used for result pages. Only text
			// up to the line with the first closing item tag is buffered.
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "iso-8859-1"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {

				sb.append(line + "\n");
				if(line.contains("</item>"))
				{
					break;
				}
			}
			is.close();
			
			// The offsets of 6 are the lengths of <item> and <link>. The link is taken verbatim,
			// without trimming or entity decoding.
			String subCadena = sb.substring(sb.indexOf("<item>")+6, sb.indexOf("</item>"));
			subCadena = subCadena.substring(subCadena.indexOf("<link>")+6, subCadena.indexOf("</link>"));
			lb.setLink(subCadena);
		} catch (Exception e) {
			Log.e("log_tag", "Error parsing data " + e.toString());
		}
		
		// Runs even when the feed step threw. In that case the link is still unset, and whatever
		// the overload does with it happens inside its own try block, so a bean is always
		// returned.
		return getPrimitiva(lb.getLink());
		
	}
	
	/**
	 * Works like getPrimitiva(String), but the second <strong> holds the stars, which are split on
	 * dashes like the main numbers. There is only one prize table, and its rows have four cells,
	 * of which three are stored.
	 */
	public LoteriaBean getEuromillones(String url) {

		LoteriaBean lb = new LoteriaBean();
		EuromillonesBean pb = new EuromillonesBean();
		
		lb.setEuromillonesBean(pb);

		InputStream is;

		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(url);
			HttpResponse response = httpclient.execute(httppost);

			HttpEntity entity = response.getEntity();
			is = entity.getContent();

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "UTF-8"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			boolean procesar = false;
			while ((line = reader.readLine()) != null) {

				if(line.contains("titulo3") && lb.getTitle() == null)
				{
					lb.setTitle(StringEscapeUtils.unescapeHtml4(line.substring(line.indexOf("<h2>")+4,line.indexOf("</h2>"))));
				}
				if (procesar || line.contains("<body>"))
				{
					procesar = true;
					sb.append(line + "\n");
					if(line.contains("</body>"))
					{
						break;
					}
				}
			}
			is.close();
			
			String subCadena = sb.substring(sb.indexOf("<p>")+3, sb.indexOf("</p>"));
			String cadena = sb.substring(sb.indexOf("</p>")+4, sb.length());
			
			subCadena = StringEscapeUtils.unescapeHtml4(subCadena);
			lb.setDescription(subCadena);
			
			List<String> combinacion = new ArrayList<String>();
			String c;
			c = cadena.substring(cadena.indexOf("<strong>")+8, cadena.indexOf("</strong>"));
			StringTokenizer st = new StringTokenizer(c, "-");
			while (st.hasMoreTokens()) {
				combinacion.add(st.nextToken().trim());
			}
			pb.setCombinacion(combinacion);
			
			cadena = cadena.substring(cadena.indexOf("</strong>")+9, cadena.length());
			// The stars sit in the next <strong> after the combination; for example '2 - 9' gives
			// the entries 2 and 9.
			List<String> estrellas = new ArrayList<String>();
			c = cadena.substring(cadena.indexOf("<strong>")+8, cadena.indexOf("</strong>"));
			st = new StringTokenizer(c, "-");
			while (st.hasMoreTokens()) {
				estrellas.add(st.nextToken().trim());
			}
			pb.setEstrellas(estrellas);

			// The short description is the paragraph after the one holding the numbers, and it is
			// left HTML-escaped.
			cadena = cadena.substring(cadena.indexOf("</p>")+4, cadena.length());
			c = cadena.substring(cadena.indexOf("<p>")+3, cadena.indexOf("</p>"));
			
			pb.setShortDescrition(c);
			
			String cadena1 = cadena.substring(cadena.indexOf("<table><thead>"), cadena.indexOf("</tbody></table>")+16);
			
			List<PremiosBean> premios = new ArrayList<PremiosBean>();
			String cat, ace, pre;
			
			String premiosEuromillones = cadena1.substring(cadena1.indexOf("<tbody>"), cadena1.indexOf("</tbody>")+8);
			premiosEuromillones = StringEscapeUtils.unescapeHtml4(premiosEuromillones);
			
			// Each pass consumes the four cells of one row; the fourth cell is read past without
			// being stored.
			while (premiosEuromillones.contains("</td>")) {
				cat = premiosEuromillones.substring(premiosEuromillones.indexOf("left>")+5, premiosEuromillones.indexOf("</td>")).trim();
				// Rewrites the spacing in the category: a run of seven spaces becomes ' (' and
				// then a run of six becomes one space. The seven-space replacement must come
				// first, or the six-space one would eat the first six of each seven. A ')' is then
				// appended, so 'A', seven spaces and 'B' yields 'A (B)'.
				cat = cat.replaceAll("       ", " (");
				cat = cat.replaceAll("      ", " ");
				cat += ")";
				premiosEuromillones = premiosEuromillones.substring(premiosEuromillones.indexOf("</td>")+4, premiosEuromillones.length());
				ace = premiosEuromillones.substring(premiosEuromillones.indexOf("right>")+6, premiosEuromillones.indexOf("</td>")).trim();
				premiosEuromillones = premiosEuromillones.substring(premiosEuromillones.indexOf("</td>")+4, premiosEuromillones.length());
				pre = premiosEuromillones.substring(premiosEuromillones.indexOf("right>")+6, premiosEuromillones.indexOf("</td>")).trim();
				premiosEuromillones = premiosEuromillones.substring(premiosEuromillones.indexOf("</td>")+4, premiosEuromillones.length());
				premiosEuromillones.substring(premiosEuromillones.indexOf("right>")+6, premiosEuromillones.indexOf("</td>")).trim();
				premiosEuromillones = premiosEuromillones.substring(premiosEuromillones.indexOf("</td>")+4, premiosEuromillones.length());
				
				PremiosBean pr = new PremiosBean(cat, ace, pre);
				
				premios.add(pr);
			}
			
			lb.setPremios(premios);

		} catch (Exception e) {
			Log.e("log_tag", "Error parsing data " + e.toString());
		}
		return lb;
	}

	/**
	 * Performs the same feed-then-page lookup as getPrimitiva(), using this game's feed and
	 * delegating to getEuromillones(String).
	 */
	public LoteriaBean getEuromillones() {

		LoteriaBean lb= new LoteriaBean();
		
		InputStream is;

		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost("http://www.loteriasyapuestas.es/index.php/mod.noticias/mem.rss/relcategoria.1301016");
			HttpResponse response = httpclient.execute(httppost);

			HttpEntity entity = response.getEntity();
			is = entity.getContent();

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "iso-8859-1"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {

				sb.append(line + "\n");
				if(line.contains("</item>"))
				{
					break;
				}
			}
			is.close();
			
			String subCadena = sb.substring(sb.indexOf("<item>")+6, sb.indexOf("</item>"));
			subCadena = subCadena.substring(subCadena.indexOf("<link>")+6, subCadena.indexOf("</link>"));
			lb.setLink(subCadena);
		} catch (Exception e) {
			Log.e("log_tag", "Error parsing data " + e.toString());
		}
		
		return getEuromillones(lb.getLink());
		
	}
	
	
	/**
	 * Reads a result page into a LoteriaNacionalBean: the description, then the number, fraction
	 * and serie from consecutive <strong> elements. This page has no prize rows, so premios is
	 * never set here.
	 */
	public LoteriaBean getLoteriaNacional(String url) {

		LoteriaBean lb = new LoteriaBean();
		LoteriaNacionalBean pb = new LoteriaNacionalBean();
		
		lb.setLoteriaNacionalBean(pb);

		InputStream is;

		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(url);
			HttpResponse response = httpclient.execute(httppost);

			HttpEntity entity = response.getEntity();
			is = entity.getContent();

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "UTF-8"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			boolean procesar = false;
			while ((line = reader.readLine()) != null) {

				if(line.contains("titulo3") && lb.getTitle() == null)
				{
					lb.setTitle(StringEscapeUtils.unescapeHtml4(line.substring(line.indexOf("<h2>")+4,line.indexOf("</h2>"))));
				}
				if (procesar || line.contains("<body>"))
				{
					procesar = true;
					sb.append(line + "\n");
					if(line.contains("</body>"))
					{
						break;
					}
				}
			}
			is.close();
			
			String cadena = sb.substring(sb.indexOf("</p>")+4, sb.length());
			lb.setDescription(StringEscapeUtils.unescapeHtml4(sb.substring(sb.indexOf("<p>")+3, sb.indexOf("</p>"))));
			
			// Drops everything up to and including the first </strong>; the content of that
			// element is not used, and the drawn number is read from the second element.
			cadena = cadena.substring(cadena.indexOf("</strong>")+9, cadena.length());
			
			// The number is trimmed, so spaces inside the element do not reach the bean.
			String numero = cadena.substring(cadena.indexOf("<strong>")+8, cadena.indexOf("</strong>"));
			pb.setNumero(numero.trim());

			cadena = cadena.substring(cadena.indexOf("</strong>")+9, cadena.length());
			
			// The label Fracción is eight characters once decoded as UTF-8, so +8 lands just after
			// the word. The value runs to the </strong> of the same element, so 'Fracción 5' gives
			// '5' after trimming.
			String fraccion = cadena.substring(cadena.indexOf("Fracción")+8, cadena.indexOf("</strong>"));
			pb.setFraccion(fraccion.trim());	
			
			cadena = cadena.substring(cadena.indexOf("</strong>")+9, cadena.length());
			// Follows the same pattern with the five letters of Serie, searching only after the
			// fraction element. The serie label must therefore come after the fraction.
			String serie = cadena.substring(cadena.indexOf("Serie")+5, cadena.indexOf("</strong>"));
			pb.setSerie(serie.trim());	
		
		} catch (Exception e) {
			Log.e("log_tag", "Error parsing data " + e.toString());
		}
		return lb;
	}

	/**
	 * Finds the latest page through the first item of this game's feed and parses it with
	 * getLoteriaNacional(String).
	 */
	public LoteriaBean getLoteriaNacional() {

		LoteriaBean lb= new LoteriaBean();
		
		InputStream is;

		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost("http://www.loteriasyapuestas.es/index.php/mod.noticias/mem.rss/relcategoria.1311003");
			HttpResponse response = httpclient.execute(httppost);

			HttpEntity entity = response.getEntity();
			is = entity.getContent();

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "iso-8859-1"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {

				sb.append(line + "\n");
				if(line.contains("</item>"))
				{
					break;
				}
			}
			is.close();
			
			String subCadena = sb.substring(sb.indexOf("<item>")+6, sb.indexOf("</item>"));
			subCadena = subCadena.substring(subCadena.indexOf("<link>")+6, subCadena.indexOf("</link>"));
			lb.setLink(subCadena);
		} catch (Exception e) {
			Log.e("log_tag", "Error parsing data " + e.toString());
		}
		
		return getLoteriaNacional(lb.getLink());
		
	}
	
	/**
	 * Performs the same feed-then-page lookup for this game, delegating to getBonoloto(String).
	 */
	public LoteriaBean getBonoloto() {

		LoteriaBean lb= new LoteriaBean();
		
		InputStream is;

		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost("http://www.loteriasyapuestas.es/index.php/mod.noticias/mem.rss/relcategoria.1301018");
			HttpResponse response = httpclient.execute(httppost);

			HttpEntity entity = response.getEntity();
			is = entity.getContent();

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "iso-8859-1"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {

				sb.append(line + "\n");
				if(line.contains("</item>"))
				{
					break;
				}
			}
			is.close();
			
			String subCadena = sb.substring(sb.indexOf("<item>")+6, sb.indexOf("</item>"));
			subCadena = subCadena.substring(subCadena.indexOf("<link>")+6, subCadena.indexOf("</link>"));
			lb.setLink(subCadena);
		} catch (Exception e) {
			Log.e("log_tag", "Error parsing data " + e.toString());
		}
		
		return getBonoloto(lb.getLink());
		
	}

	/**
	 * Works like getPrimitiva(String) but reads no joker and only one prize table. The
	 * combination, complementario and reintegro come from the first three <strong> elements.
	 */
	public LoteriaBean getBonoloto(String url) {

		LoteriaBean lb = new LoteriaBean();
		BonolotoBean pb = new BonolotoBean();
		
		lb.setBonolotoBean(pb);

		InputStream is;

		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(url);
			HttpResponse response = httpclient.execute(httppost);

			HttpEntity entity = response.getEntity();
			is = entity.getContent();

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "UTF-8"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			boolean procesar = false;
			while ((line = reader.readLine()) != null) {

				if(line.contains("titulo3") && lb.getTitle() == null)
				{
					lb.setTitle(StringEscapeUtils.unescapeHtml4(line.substring(line.indexOf("<h2>")+4,line.indexOf("</h2>"))));
				}
				if (procesar || line.contains("<body>"))
				{
					procesar = true;
					sb.append(line + "\n");
					if(line.contains("</body>"))
					{
						break;
					}
				}
			}
			is.close();
			
			String subCadena = sb.substring(sb.indexOf("<p>")+3, sb.indexOf("</p>"));
			String cadena = sb.substring(sb.indexOf("</p>")+4, sb.length());
			
			subCadena = StringEscapeUtils.unescapeHtml4(subCadena);
			lb.setDescription(subCadena);
			
			List<String> combinacion = new ArrayList<String>();
			String c;
			c = cadena.substring(cadena.indexOf("<strong>")+8, cadena.indexOf("</strong>"));
			StringTokenizer st = new StringTokenizer(c, "-");
			while (st.hasMoreTokens()) {
				combinacion.add(st.nextToken().trim());
			}
			pb.setCombinacion(combinacion);
			
			cadena = cadena.substring(cadena.indexOf("</strong>")+9, cadena.length());
			c = cadena.substring(cadena.indexOf("<strong>")+8, cadena.indexOf("</strong>"));
			
			pb.setComplementario(c.substring(c.indexOf("(")+1, c.indexOf(")")));
			
			cadena = cadena.substring(cadena.indexOf("</strong>")+9, cadena.length());
			c = cadena.substring(cadena.indexOf("<strong>")+8, cadena.indexOf("</strong>"));
			
			pb.setReintegro(c.substring(c.indexOf("(")+1, c.indexOf(")")));
			
			cadena = cadena.substring(cadena.indexOf("</strong>")+9, cadena.length());

			// The short description is the paragraph after the one holding the numbers, reached by
			// cutting past its </p>.
			cadena = cadena.substring(cadena.indexOf("</p>")+4, cadena.length());
			c = cadena.substring(cadena.indexOf("<p>")+3, cadena.indexOf("</p>"));
			
			pb.setShortDescrition(c);
			
			String cadena1 = cadena.substring(cadena.indexOf("<table><thead>"), cadena.indexOf("</tbody></table>")+16);
			
			List<PremiosBean> premios = new ArrayList<PremiosBean>();
			
			// Rows have three cells. Categories containing Reintegro are cut after that word, as
			// in getPrimitiva(String).
			String premiosBonoloto = cadena1.substring(cadena1.indexOf("<tbody>"), cadena1.indexOf("</tbody>")+8);
			premiosBonoloto = StringEscapeUtils.unescapeHtml4(premiosBonoloto);
			String cat, ace, pre;
			while (premiosBonoloto.contains("</td>")) {
				cat = premiosBonoloto.substring(premiosBonoloto.indexOf("left>")+5, premiosBonoloto.indexOf("</td>")).trim();
				if(cat.contains("Reintegro"))
				{
					cat = cat.substring(0, cat.indexOf("Reintegro")+9).trim();
				}
				premiosBonoloto = premiosBonoloto.substring(premiosBonoloto.indexOf("</td>")+4, premiosBonoloto.length());
				ace = premiosBonoloto.substring(premiosBonoloto.indexOf("right>")+6, premiosBonoloto.indexOf("</td>")).trim();
				premiosBonoloto = premiosBonoloto.substring(premiosBonoloto.indexOf("</td>")+4, premiosBonoloto.length());
				pre = premiosBonoloto.substring(premiosBonoloto.indexOf("right>")+6, premiosBonoloto.indexOf("</td>")).trim();
				premiosBonoloto = premiosBonoloto.substring(premiosBonoloto.indexOf("</td>")+4, premiosBonoloto.length());
				
				PremiosBean pr = new PremiosBean(cat, ace, pre);
				
				premios.add(pr);
			}
			
			
			lb.setPremios(premios);

		} catch (Exception e) {
			Log.e("log_tag", "Error parsing data " + e.toString());
		}
		return lb;
	}

	/**
	 * Performs the same feed-then-page lookup for this game, delegating to getGordo(String).
	 */
	public LoteriaBean getGordo() {

		LoteriaBean lb= new LoteriaBean();
		
		InputStream is;

		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost("http://www.loteriasyapuestas.es/index.php/mod.noticias/mem.rss/relcategoria.1301019");
			HttpResponse response = httpclient.execute(httppost);

			HttpEntity entity = response.getEntity();
			is = entity.getContent();

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "iso-8859-1"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {

				sb.append(line + "\n");
				if(line.contains("</item>"))
				{
					break;
				}
			}
			is.close();
			
			String subCadena = sb.substring(sb.indexOf("<item>")+6, sb.indexOf("</item>"));
			subCadena = subCadena.substring(subCadena.indexOf("<link>")+6, subCadena.indexOf("</link>"));
			lb.setLink(subCadena);
		} catch (Exception e) {
			Log.e("log_tag", "Error parsing data " + e.toString());
		}
		
		return getGordo(lb.getLink());
		
	}
	
	/**
	 * Reads the combination and one parenthesised reintegro, a short paragraph, and a single
	 * three-column prize table; there is no complementario.
	 */
	public LoteriaBean getGordo(String url) {

		LoteriaBean lb = new LoteriaBean();
		GordoBean pb = new GordoBean();
		
		lb.setGordoBean(pb);

		InputStream is;

		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(url);
			HttpResponse response = httpclient.execute(httppost);

			HttpEntity entity = response.getEntity();
			is = entity.getContent();

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "UTF-8"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			boolean procesar = false;
			while ((line = reader.readLine()) != null) {

				if(line.contains("titulo3") && lb.getTitle() == null)
				{
					lb.setTitle(StringEscapeUtils.unescapeHtml4(line.substring(line.indexOf("<h2>")+4,line.indexOf("</h2>"))));
				}
				if (procesar || line.contains("<body>"))
				{
					procesar = true;
					sb.append(line + "\n");
					if(line.contains("</body>"))
					{
						break;
					}
				}
			}
			is.close();
			
			String subCadena = sb.substring(sb.indexOf("<p>")+3, sb.indexOf("</p>"));
			String cadena = sb.substring(sb.indexOf("</p>")+4, sb.length());
			
			subCadena = StringEscapeUtils.unescapeHtml4(subCadena);
			lb.setDescription(subCadena);
			
			List<String> combinacion = new ArrayList<String>();
			String c;
			c = cadena.substring(cadena.indexOf("<strong>")+8, cadena.indexOf("</strong>"));
			StringTokenizer st = new StringTokenizer(c, "-");
			while (st.hasMoreTokens()) {
				combinacion.add(st.nextToken().trim());
			}
			pb.setCombinacion(combinacion);
			
			cadena = cadena.substring(cadena.indexOf("</strong>")+9, cadena.length());
			c = cadena.substring(cadena.indexOf("<strong>")+8, cadena.indexOf("</strong>"));
			
			// The reintegro comes from the parentheses in the second <strong>, so '(3)' gives '3'.
			pb.setReintegro(c.substring(c.indexOf("(")+1, c.indexOf(")")));
			
			cadena = cadena.substring(cadena.indexOf("</strong>")+9, cadena.length());

			cadena = cadena.substring(cadena.indexOf("</p>")+4, cadena.length());
			c = cadena.substring(cadena.indexOf("<p>")+3, cadena.indexOf("</p>"));
			
			pb.setShortDescrition(c);
			
			String cadena1 = cadena.substring(cadena.indexOf("<table><thead>"), cadena.indexOf("</tbody></table>")+16);
			
			List<PremiosBean> premios = new ArrayList<PremiosBean>();
			
			// Each row keeps its category text unchanged; no Reintegro trimming is applied in this
			// method.
			String premiosBonoloto = cadena1.substring(cadena1.indexOf("<tbody>"), cadena1.indexOf("</tbody>")+8);
			premiosBonoloto = StringEscapeUtils.unescapeHtml4(premiosBonoloto);
			String cat, ace, pre;
			while (premiosBonoloto.contains("</td>")) {
				cat = premiosBonoloto.substring(premiosBonoloto.indexOf("left>")+5, premiosBonoloto.indexOf("</td>")).trim();
				premiosBonoloto = premiosBonoloto.substring(premiosBonoloto.indexOf("</td>")+4, premiosBonoloto.length());
				ace = premiosBonoloto.substring(premiosBonoloto.indexOf("right>")+6, premiosBonoloto.indexOf("</td>")).trim();
				premiosBonoloto = premiosBonoloto.substring(premiosBonoloto.indexOf("</td>")+4, premiosBonoloto.length());
				pre = premiosBonoloto.substring(premiosBonoloto.indexOf("right>")+6, premiosBonoloto.indexOf("</td>")).trim();
				premiosBonoloto = premiosBonoloto.substring(premiosBonoloto.indexOf("</td>")+4, premiosBonoloto.length());
				
				PremiosBean pr = new PremiosBean(cat, ace, pre);
				
				premios.add(pr);
			}
			
			
			lb.setPremios(premios);

		} catch (Exception e) {
			Log.e("log_tag", "Error parsing data " + e.toString());
		}
		return lb;
	}
	
	/**
	 * Performs the same feed-then-page lookup for this game, delegating to getQuiniela(String).
	 */
	public LoteriaBean getQuiniela() {

		LoteriaBean lb= new LoteriaBean();
		
		InputStream is;

		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost("http://www.loteriasyapuestas.es/index.php/mod.noticias/mem.rss/relcategoria.1301021");
			HttpResponse response = httpclient.execute(httppost);

			HttpEntity entity = response.getEntity();
			is = entity.getContent();

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "iso-8859-1"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {

				sb.append(line + "\n");
				if(line.contains("</item>"))
				{
					break;
				}
			}
			is.close();
			
			String subCadena = sb.substring(sb.indexOf("<item>")+6, sb.indexOf("</item>"));
			subCadena = subCadena.substring(subCadena.indexOf("<link>")+6, subCadena.indexOf("</link>"));
			lb.setLink(subCadena);
		} catch (Exception e) {
			Log.e("log_tag", "Error parsing data " + e.toString());
		}
		
		return getQuiniela(lb.getLink());
		
	}
	
	/**
	 * Pages for this game have a results table before the prize table. Each results row becomes
	 * one string made of three values joined by spaces, followed by a short paragraph and then the
	 * prize rows.
	 */
	public LoteriaBean getQuiniela(String url) {

		LoteriaBean lb = new LoteriaBean();
		QuinielaBean pb = new QuinielaBean();
		
		lb.setQuinielaBean(pb);

		InputStream is;

		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(url);
			HttpResponse response = httpclient.execute(httppost);

			HttpEntity entity = response.getEntity();
			is = entity.getContent();

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "UTF-8"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			boolean procesar = false;
			while ((line = reader.readLine()) != null) {

				if(line.contains("titulo3") && lb.getTitle() == null)
				{
					lb.setTitle(StringEscapeUtils.unescapeHtml4(line.substring(line.indexOf("<h2>")+4,line.indexOf("</h2>"))));
				}
				if (procesar || line.contains("<body>"))
				{
					procesar = true;
					sb.append(line + "\n");
					if(line.contains("</body>"))
					{
						break;
					}
				}
			}
			is.close();
			
			String subCadena = sb.substring(sb.indexOf("<p>")+3, sb.indexOf("</p>"));
			String cadena = sb.substring(sb.indexOf("</p>")+4, sb.length());
			
			subCadena = StringEscapeUtils.unescapeHtml4(subCadena);
			lb.setDescription(subCadena);
			
			List<String> resultados = new ArrayList<String>();

			// The first tbody after the description is the results table. cadena is moved past it
			// so that the paragraph and table searches that follow start after the results.
			String cadena1 = cadena.substring(cadena.indexOf("<tbody>"), cadena.indexOf("</tbody>")+8);
			cadena = cadena.substring(cadena.indexOf("</tbody>")+8, cadena.length());
			String resultadosQuiniela = StringEscapeUtils.unescapeHtml4(cadena1);
			// For each row, cat is the text after the first right> up to the next </td>. ace is
			// everything from the next right> up to <strong>, with td tags removed, so the text of
			// any cells in between is run together. pre is the <strong> text. Cutting after </tr>
			// (5 characters) moves the next pass to the following row.
			while (resultadosQuiniela.contains("</tr>")) {
				String cat = resultadosQuiniela.substring(resultadosQuiniela.indexOf("right>")+6, resultadosQuiniela.indexOf("</td>")).trim();
				resultadosQuiniela = resultadosQuiniela.substring(resultadosQuiniela.indexOf("</td>")+4, resultadosQuiniela.length());
				String ace = resultadosQuiniela.substring(resultadosQuiniela.indexOf("right>")+6, resultadosQuiniela.indexOf("<strong>")).trim();
				ace = ace.replaceAll("<td>", "");
				ace = ace.replaceAll("</td>", "").trim();
				resultadosQuiniela = resultadosQuiniela.substring(resultadosQuiniela.indexOf("<strong>"), resultadosQuiniela.length());
				String pre = resultadosQuiniela.substring(resultadosQuiniela.indexOf("<strong>")+8, resultadosQuiniela.indexOf("</strong>")).trim();
				resultadosQuiniela = resultadosQuiniela.substring(resultadosQuiniela.indexOf("</tr>")+5, resultadosQuiniela.length());
				// For example, cells '1', 'A - B' and '2' are stored as '1 A - B 2'.
				resultados.add(cat + " " + ace + " " + pre);
			}
			pb.setResultados(resultados);
			
			// The paragraph that follows the results table becomes the short description, left
			// HTML-escaped.
			String c = cadena.substring(cadena.indexOf("<p>")+3, cadena.indexOf("</p>"));
			pb.setShortDescrition(c);
			
			String cadena2 = cadena.substring(cadena.indexOf("<table><thead>"), cadena.indexOf("</tbody></table>")+16);
			
			List<PremiosBean> premios = new ArrayList<PremiosBean>();
			
			String premiosQuiniela = cadena2.substring(cadena2.indexOf("<tbody>"), cadena2.indexOf("</tbody>")+8);
			premiosQuiniela = StringEscapeUtils.unescapeHtml4(premiosQuiniela);
			
			String cat, ace, pre;
			while (premiosQuiniela.contains("</td>")) {
				cat = premiosQuiniela.substring(premiosQuiniela.indexOf("left>")+5, premiosQuiniela.indexOf("</td>")).trim();
				// Categories containing 'Pleno al 15' are cut right after those eleven characters,
				// which drops any trailing text in the cell.
				if(cat.contains("Pleno al 15"))
				{
					cat = cat.substring(0, cat.indexOf("Pleno al 15")+11).trim();
				}
				premiosQuiniela = premiosQuiniela.substring(premiosQuiniela.indexOf("</td>")+4, premiosQuiniela.length());
				ace = premiosQuiniela.substring(premiosQuiniela.indexOf("right>")+6, premiosQuiniela.indexOf("</td>")).trim();
				premiosQuiniela = premiosQuiniela.substring(premiosQuiniela.indexOf("</td>")+4, premiosQuiniela.length());
				pre = premiosQuiniela.substring(premiosQuiniela.indexOf("right>")+6, premiosQuiniela.indexOf("</td>")).trim();
				premiosQuiniela = premiosQuiniela.substring(premiosQuiniela.indexOf("</td>")+4, premiosQuiniela.length());
				
				PremiosBean pr = new PremiosBean(cat, ace, pre);
				
				premios.add(pr);
			}
			
			lb.setPremios(premios);

		} catch (Exception e) {
			Log.e("log_tag", "Error parsing data " + e.toString());
		}
		return lb;
	}
	
	/**
	 * Performs the same feed-then-page lookup for this game and passes the link to
	 * getQuinigol(String).
	 */
	public LoteriaBean getQuingol() {

		LoteriaBean lb= new LoteriaBean();
		
		InputStream is;

		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost("http://www.loteriasyapuestas.es/index.php/mod.noticias/mem.rss/relcategoria.1301024");
			HttpResponse response = httpclient.execute(httppost);

			HttpEntity entity = response.getEntity();
			is = entity.getContent();

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "iso-8859-1"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {

				sb.append(line + "\n");
				if(line.contains("</item>"))
				{
					break;
				}
			}
			is.close();
			
			String subCadena = sb.substring(sb.indexOf("<item>")+6, sb.indexOf("</item>"));
			subCadena = subCadena.substring(subCadena.indexOf("<link>")+6, subCadena.indexOf("</link>"));
			lb.setLink(subCadena);
		} catch (Exception e) {
			Log.e("log_tag", "Error parsing data " + e.toString());
		}
		
		return getQuinigol(lb.getLink());
		
	}
	
	/**
	 * Follows the same layout as getQuiniela(String): a results table, a short paragraph, then a
	 * prize table. Here the first value of each results row comes from the text after <td> rather
	 * than after right>.
	 */
	public LoteriaBean getQuinigol(String url) {

		LoteriaBean lb = new LoteriaBean();
		QuinigolBean pb = new QuinigolBean();
		
		lb.setQuinigolBean(pb);

		InputStream is;

		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(url);
			HttpResponse response = httpclient.execute(httppost);

			HttpEntity entity = response.getEntity();
			is = entity.getContent();

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "UTF-8"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			boolean procesar = false;
			while ((line = reader.readLine()) != null) {

				if(line.contains("titulo3") && lb.getTitle() == null)
				{
					lb.setTitle(StringEscapeUtils.unescapeHtml4(line.substring(line.indexOf("<h2>")+4,line.indexOf("</h2>"))));
				}
				if (procesar || line.contains("<body>"))
				{
					procesar = true;
					sb.append(line + "\n");
					if(line.contains("</body>"))
					{
						break;
					}
				}
			}
			is.close();
			
			String subCadena = sb.substring(sb.indexOf("<p>")+3, sb.indexOf("</p>"));
			String cadena = sb.substring(sb.indexOf("</p>")+4, sb.length());
			
			subCadena = StringEscapeUtils.unescapeHtml4(subCadena);
			lb.setDescription(subCadena);
			
			List<String> resultados = new ArrayList<String>();

			String cadena1 = cadena.substring(cadena.indexOf("<tbody>"), cadena.indexOf("</tbody>")+8);
			cadena = cadena.substring(cadena.indexOf("</tbody>")+8, cadena.length());
			String resultadosQuinigol = StringEscapeUtils.unescapeHtml4(cadena1);
			// Each row must contain <td>, </td>, right>, <strong>, </strong> and </tr> in order.
			// If one is missing, substring throws and the catch ends the parse with no results or
			// prizes set.
			while (resultadosQuinigol.contains("</tr>")) {
				String cat = resultadosQuinigol.substring(resultadosQuinigol.indexOf("<td>")+4, resultadosQuinigol.indexOf("</td>")).trim();
				resultadosQuinigol = resultadosQuinigol.substring(resultadosQuinigol.indexOf("</td>")+4, resultadosQuinigol.length());
				String ace = resultadosQuinigol.substring(resultadosQuinigol.indexOf("right>")+6, resultadosQuinigol.indexOf("<strong>")).trim();
				ace = ace.replaceAll("<td>", "");
				ace = ace.replaceAll("</td>", "").trim();
				resultadosQuinigol = resultadosQuinigol.substring(resultadosQuinigol.indexOf("<strong>"), resultadosQuinigol.length());
				String pre = resultadosQuinigol.substring(resultadosQuinigol.indexOf("<strong>")+8, resultadosQuinigol.indexOf("</strong>")).trim();
				resultadosQuinigol = resultadosQuinigol.substring(resultadosQuinigol.indexOf("</tr>")+5, resultadosQuinigol.length());
				resultados.add(cat + " " + ace + " " + pre);
			}
			pb.setResultados(resultados);
			
			String c = cadena.substring(cadena.indexOf("<p>")+3, cadena.indexOf("</p>"));
			pb.setShortDescrition(c);
			
			String cadena2 = cadena.substring(cadena.indexOf("<table><thead>"), cadena.indexOf("</tbody></table>")+16);
			
			List<PremiosBean> premios = new ArrayList<PremiosBean>();
			
			String premiosQuinigol = cadena2.substring(cadena2.indexOf("<tbody>"), cadena2.indexOf("</tbody>")+8);
			premiosQuinigol = StringEscapeUtils.unescapeHtml4(premiosQuinigol);
			
			String cat, ace, pre;
			while (premiosQuinigol.contains("</td>")) {
				cat = premiosQuinigol.substring(premiosQuinigol.indexOf("left>")+5, premiosQuinigol.indexOf("</td>")).trim();
				premiosQuinigol = premiosQuinigol.substring(premiosQuinigol.indexOf("</td>")+4, premiosQuinigol.length());
				ace = premiosQuinigol.substring(premiosQuinigol.indexOf("right>")+6, premiosQuinigol.indexOf("</td>")).trim();
				premiosQuinigol = premiosQuinigol.substring(premiosQuinigol.indexOf("</td>")+4, premiosQuinigol.length());
				pre = premiosQuinigol.substring(premiosQuinigol.indexOf("right>")+6, premiosQuinigol.indexOf("</td>")).trim();
				premiosQuinigol = premiosQuinigol.substring(premiosQuinigol.indexOf("</td>")+4, premiosQuinigol.length());
				
				PremiosBean pr = new PremiosBean(cat, ace, pre);
				
				premios.add(pr);
			}
			
			lb.setPremios(premios);

		} catch (Exception e) {
			Log.e("log_tag", "Error parsing data " + e.toString());
		}
		return lb;
	}
	
	/**
	 * Reads the combination, a caballo value and a reintegro from three <strong> elements, then a
	 * short paragraph and one three-column prize table.
	 */
	public LoteriaBean getLototurf(String url) {

		LoteriaBean lb = new LoteriaBean();
		LototurfBean pb = new LototurfBean();
		
		lb.setLototurfBean(pb);

		InputStream is;

		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(url);
			HttpResponse response = httpclient.execute(httppost);

			HttpEntity entity = response.getEntity();
			is = entity.getContent();

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "UTF-8"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			boolean procesar = false;
			while ((line = reader.readLine()) != null) {

				if(line.contains("titulo3") && lb.getTitle() == null)
				{
					lb.setTitle(StringEscapeUtils.unescapeHtml4(line.substring(line.indexOf("<h2>")+4,line.indexOf("</h2>"))));
				}
				if (procesar || line.contains("<body>"))
				{
					procesar = true;
					sb.append(line + "\n");
					if(line.contains("</body>"))
					{
						break;
					}
				}
			}
			is.close();
			
			String subCadena = sb.substring(sb.indexOf("<p>")+3, sb.indexOf("</p>"));
			String cadena = sb.substring(sb.indexOf("</p>")+4, sb.length());
			
			subCadena = StringEscapeUtils.unescapeHtml4(subCadena);
			lb.setDescription(subCadena);
			
			List<String> combinacion = new ArrayList<String>();
			String c;
			c = cadena.substring(cadena.indexOf("<strong>")+8, cadena.indexOf("</strong>"));
			StringTokenizer st = new StringTokenizer(c, "-");
			while (st.hasMoreTokens()) {
				combinacion.add(st.nextToken().trim());
			}
			pb.setCombinacion(combinacion);
			
			cadena = cadena.substring(cadena.indexOf("</strong>")+9, cadena.length());
			c = cadena.substring(cadena.indexOf("<strong>")+8, cadena.indexOf("</strong>"));
			
			// The caballo value is taken from the parentheses in the second <strong>, the same way
			// complementario is read elsewhere.
			pb.setCaballo(c.substring(c.indexOf("(")+1, c.indexOf(")")));
			
			cadena = cadena.substring(cadena.indexOf("</strong>")+9, cadena.length());
			c = cadena.substring(cadena.indexOf("<strong>")+8, cadena.indexOf("</strong>"));
			
			pb.setReintegro(c.substring(c.indexOf("(")+1, c.indexOf(")")));
			
			cadena = cadena.substring(cadena.indexOf("</strong>")+9, cadena.length());

			cadena = cadena.substring(cadena.indexOf("</p>")+4, cadena.length());
			c = cadena.substring(cadena.indexOf("<p>")+3, cadena.indexOf("</p>"));
			
			pb.setShortDescrition(c);
			
			String cadena1 = cadena.substring(cadena.indexOf("<table><thead>"), cadena.indexOf("</tbody></table>")+16);
			
			List<PremiosBean> premios = new ArrayList<PremiosBean>();
			
			String premiosLototurf = cadena1.substring(cadena1.indexOf("<tbody>"), cadena1.indexOf("</tbody>")+8);
			premiosLototurf = StringEscapeUtils.unescapeHtml4(premiosLototurf);
			String cat, ace,
			 pre;
			while (premiosLototurf.contains("</td>")) {
				cat = premiosLototurf.substring(premiosLototurf.indexOf("left>")+5, premiosLototurf.indexOf("</td>")).trim();
				// Shortens 'Caballo Ganador' to 'CG' anywhere in the category, so '5 + Caballo
				// Ganador' becomes '5 + CG'. replaceAll treats the text as a regular expression,
				// and it contains no special characters.
				if(cat.contains("Caballo Ganador"))
				{
					cat = cat.replaceAll("Caballo Ganador", "CG");
				}
				premiosLototurf = premiosLototurf.substring(premiosLototurf.indexOf("</td>")+4, premiosLototurf.length());
				ace = premiosLototurf.substring(premiosLototurf.indexOf("right>")+6, premiosLototurf.indexOf("</td>")).trim();
				premiosLototurf = premiosLototurf.substring(premiosLototurf.indexOf("</td>")+4, premiosLototurf.length());
				 pre = premiosLototurf.substring(premiosLototurf.indexOf("right>")+6, premiosLototurf.indexOf("</td>")).trim();
				premiosLototurf = premiosLototurf.substring(premiosLototurf.indexOf("</td>")+4, premiosLototurf.length());
				
				PremiosBean pr = new PremiosBean(cat, ace, pre);
				
				premios.add(pr);
			}
			
			
			lb.setPremios(premios);

		} catch (Exception e) {
			Log.e("log_tag", "Error parsing data " + e.toString());
		}
		return lb;
	}
	
	/**
	 * Unlike the other feed readers, this one scans the feed item by item. The buffer is emptied
	 * at each closing item tag unless it already contains >Lototurf, so when the loop breaks the
	 * buffer holds only the matching item and any text just before its opening tag.
	 */
	public LoteriaBean getLototurf() {

		LoteriaBean lb= new LoteriaBean();
		
		InputStream is;

		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost("http://www.loteriasyapuestas.es/index.php/mod.noticias/mem.rss/relcategoria.1311001");
			HttpResponse response = httpclient.execute(httppost);

			HttpEntity entity = response.getEntity();
			is = entity.getContent();

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "iso-8859-1"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {

				sb.append(line + "\n");
				if(line.contains("</item>"))
				{
					Log.i("TAG", "s");
				}
				// If no item matches, reading runs to the end of the stream and the buffer holds
				// only text after the last item. The substring below then throws, and the link
				// stays unset.
				if(line.contains("</item>") && sb.indexOf(">Lototurf") != -1)
				{
					break;
				}
				else if(line.contains("</item>") && sb.indexOf(">Lototurf") == -1)
				{
					// Clearing drops the finished, non-matching item, so the next marker check
					// sees only the item being read.
					sb.setLength(0);
				}
			}
			is.close();
			
			// lastIndexOf selects the tags of the buffered item even if text before it is still in
			// the buffer; +6 skips <item> and <link>.
			String subCadena = sb.substring(sb.lastIndexOf("<item>")+6, sb.lastIndexOf("</item>"));
			subCadena = subCadena.substring(subCadena.indexOf("<link>")+6, subCadena.indexOf("</link>"));
			lb.setLink(subCadena);
		} catch (Exception e) {
			Log.e("log_tag", "Error parsing data " + e.toString());
		}
		
		return getLototurf(lb.getLink());
		
	}
	
	/**
	 * Uses the same item-by-item scan over the same feed as getLototurf(). It stops at the first
	 * item whose buffered text contains its own title marker and passes that item's link to
	 * getQuintuplePlus(String).
	 */
	public LoteriaBean getQuintuplePlus() {

		LoteriaBean lb= new LoteriaBean();
		
		InputStream is;

		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost("http://www.loteriasyapuestas.es/index.php/mod.noticias/mem.rss/relcategoria.1311001");
			HttpResponse response = httpclient.execute(httppost);

			HttpEntity entity = response.getEntity();
			is = entity.getContent();

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "iso-8859-1"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {

				sb.append(line + "\n");
				if(line.contains("</item>"))
				{
					Log.i("TAG", "s");
				}
				if(line.contains("</item>") && sb.indexOf(">Qu&#237;ntuple") != -1)
				{
					break;
				}
				else if(line.contains("</item>") && sb.indexOf(">Qu&#237;ntuple") == -1)
				{
					// Discards the item just finished when it lacks the marker, so the stop test
					// looks only at the current item.
					sb.setLength(0);
				}
			}
			is.close();
			
			String subCadena = sb.substring(sb.lastIndexOf("<item>")+6, sb.lastIndexOf("</item>"));
			subCadena = subCadena.substring(subCadena.indexOf("<link>")+6, subCadena.indexOf("</link>"));
			lb.setLink(subCadena);
		} catch (Exception e) {
			Log.e("log_tag", "Error parsing data " + e.toString());
		}
		
		return getQuintuplePlus(lb.getLink());
		
	}
	
	/**
	 * Reads each results row as three values: the first two from plain <td> cells and the third
	 * from <strong>. It then reads a short paragraph and a prize table whose category text is cut
	 * before the first '('.
	 */
	public LoteriaBean getQuintuplePlus(String url) {

		LoteriaBean lb = new LoteriaBean();
		QuintuplePlusBean pb = new QuintuplePlusBean();
		
		lb.setQuintuplePlusBean(pb);

		InputStream is;

		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(url);
			HttpResponse response = httpclient.execute(httppost);

			HttpEntity entity = response.getEntity();
			is = entity.getContent();

			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "UTF-8"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			boolean procesar = false;
			while ((line = reader.readLine()) != null) {

				if(line.contains("titulo3") && lb.getTitle() == null)
				{
					lb.setTitle(StringEscapeUtils.unescapeHtml4(line.substring(line.indexOf("<h2>")+4,line.indexOf("</h2>"))));
				}
				if (procesar || line.contains("<body>"))
				{
					procesar = true;
					sb.append(line + "\n");
					if(line.contains("</body>"))
					{
						break;
					}
				}
			}
			is.close();
			
			String subCadena = sb.substring(sb.indexOf("<p>")+3, sb.indexOf("</p>"));
			String cadena = sb.substring(sb.indexOf("</p>")+4, sb.length());
			
			subCadena = StringEscapeUtils.unescapeHtml4(subCadena);
			lb.setDescription(subCadena);
			
			List<String> resultados = new ArrayList<String>();

			String cadena1 = cadena.substring(cadena.indexOf("<tbody>"), cadena.indexOf("</tbody>")+8);
			cadena = cadena.substring(cadena.indexOf("</tbody>")+8, cadena.length());
			String resultadosQuintuplePlus = StringEscapeUtils.unescapeHtml4(cadena1);
			// Each pass handles one results row and ends by cutting after </tr> (5 characters), so
			// the next pass starts at the following row.
			while (resultadosQuintuplePlus.contains("</tr>")) {
				String cat = resultadosQuintuplePlus.substring(resultadosQuintuplePlus.indexOf("<td>")+4, resultadosQuintuplePlus.indexOf("</td>")).trim();
				resultadosQuintuplePlus = resultadosQuintuplePlus.substring(resultadosQuintuplePlus.indexOf("</td>")+4, resultadosQuintuplePlus.length());
				String ace = resultadosQuintuplePlus.substring(resultadosQuintuplePlus.indexOf("<td>")+4, resultadosQuintuplePlus.indexOf("</td>")).trim();
				resultadosQuintuplePlus = resultadosQuintuplePlus.substring(resultadosQuintuplePlus.indexOf("</td>"), resultadosQuintuplePlus.length());
				String pre = resultadosQuintuplePlus.substring(resultadosQuintuplePlus.indexOf("<strong>")+8, resultadosQuintuplePlus.indexOf("</strong>")).trim();
				resultadosQuintuplePlus = resultadosQuintuplePlus.substring(resultadosQuintuplePlus.indexOf("</tr>")+5, resultadosQuintuplePlus.length());
				resultados.add(cat + " " + ace + " " + pre);
			}
			pb.setResultados(resultados);
			
			String c = cadena.substring(cadena.indexOf("<p>")+3, cadena.indexOf("</p>"));
			pb.setShortDescrition(c);
			
			String cadena2 = cadena.substring(cadena.indexOf("<table><thead>"), cadena.indexOf("</tbody></table>")+16);
			
			List<PremiosBean> premios = new ArrayList<PremiosBean>();
			
			String premiosQuintuplePlus = cadena2.substring(cadena2.indexOf("<tbody>"), cadena2.indexOf("</tbody>")+8);
			premiosQuintuplePlus = StringEscapeUtils.unescapeHtml4(premiosQuintuplePlus);
			
			String cat, ace, pre;
			while (premiosQuintuplePlus.contains("</td>")) {
				cat = premiosQuintuplePlus.substring(premiosQuintuplePlus.indexOf("left>")+5, premiosQuintuplePlus.indexOf("</td>")).trim();
				// Each category must contain '(', and only the trimmed text before it is kept, so
				// '1 (6)' gives '1'. Without '(', substring(0, -1) throws and the parse ends
				// before prizes are set.
				cat = cat.substring(0, cat.indexOf("(")).trim();
				premiosQuintuplePlus = premiosQuintuplePlus.substring(premiosQuintuplePlus.indexOf("</td>")+4, premiosQuintuplePlus.length());
				ace = premiosQuintuplePlus.substring(premiosQuintuplePlus.indexOf("right>")+6, premiosQuintuplePlus.indexOf("</td>")).trim();
				premiosQuintuplePlus = premiosQuintuplePlus.substring(premiosQuintuplePlus.indexOf("</td>")+4, premiosQuintuplePlus.length());
				pre = premiosQuintuplePlus.substring(premiosQuintuplePlus.indexOf("right>")+6, premiosQuintuplePlus.indexOf("</td>")).trim();
				premiosQuintuplePlus = premiosQuintuplePlus.substring(premiosQuintuplePlus.indexOf("</td>")+4, premiosQuintuplePlus.length());
				
				PremiosBean pr = new PremiosBean(cat, ace, pre);
				
				premios.add(pr);
			}
			
			lb.setPremios(premios);

		} catch (Exception e) {
			Log.e("log_tag", "Error parsing data " + e.toString());
		}
		return lb;
	}
	
	/**
	 * Fetches a single draw page chosen by date and draw type, then fills an OnceBean with the
	 * description, up to two reintegro characters, the combination, an optional serie, and a list
	 * of prize labels. The date and type are computed before the try, using the same hour check
	 * for both.
	 */
	public LoteriaBean getOnce() {

		InputStream is;
		LoteriaBean lb = new LoteriaBean();
		OnceBean ob = new OnceBean();
		lb.setOnceBean(ob);
		String cadena = null;
		
		String tipo = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		
		
		// before 22h the previous day's draw is requested
		int hora = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// day takes Calendar.DAY_OF_WEEK values, from 1 for Sunday to 7 for Saturday.
		int day = 0;
		if(hora < 22)
		{
			// Before 22:00 the previous weekday is used. Subtracting one from Sunday (1) gives 0,
			// which wraps to Saturday (7). For example, Monday at 10:00 gives 1, Sunday.
			day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) -1;
			if(day == 0)
			{
				day = Calendar.SATURDAY;
			}
		}
		else
		{
			day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		}
		
		// Weekend draws use type D, Friday uses V, and every other day uses N. For example, Friday
		// after 22:00 and Saturday before 22:00 both give V, since Saturday minus one is Friday.
		if(day == Calendar.SATURDAY || day == Calendar.SUNDAY)
		{
			tipo = "D";
		}
		else if(day == Calendar.FRIDAY)
		{
			tipo = "V";
		}
		else
		{
			tipo = "N";
		}
		
		// Applies the same hour check to the calendar date, so the formatted day matches the
		// weekday used for the type. yyyyMMdd yields eight digits: year, month, then day.
		Calendar c = Calendar.getInstance();
		if(hora < 22)
		{
			c.add(Calendar.DATE, -1);
		}
		String fecha = sdf.format(c.getTime());

		try {
			
			HttpClient httpclient = new DefaultHttpClient();
			// The query parameters fecha and tiposorteo carry the formatted date and the
			// one-letter type.
			HttpPost httppost = new HttpPost("http://www.juegosonce.es/wmx/dicadi/pub/premEstadistic/detalleEscrutiniocupon.cfm?fecha=" + fecha + "&tiposorteo=" + tipo);
			HttpResponse response = httpclient.execute(httppost);

			HttpEntity entity = response.getEntity();
			is = entity.getContent();
			
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					is, "UTF-8"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			boolean procesar = false;
			while ((line = reader.readLine()) != null) {
				// The title comes from the first line marked saltoLinea negrita: the text between
				// its first '>' and </div>. Buffering starts at the contentInfo line and stops
				// after the line containing Volver.
				if(line.contains("saltoLinea negrita") && lb.getTitle() == null)
				{
					lb.setTitle(StringEscapeUtils.unescapeHtml4(line.substring(line.indexOf(">")+1,line.indexOf("</div>"))));
				}
				if (procesar || line.contains("contentInfo"))
				{
					procesar = true;
					sb.append(line + "\n");
					if(line.contains("Volver"))
					{
						break;
					}
				}
			}
			is.close();
			
			// The description is the text after dosBr\"> (7 characters) up to the next </div>.
			// cadena then continues just after that </div> (6 characters).
			cadena = sb.substring(sb.indexOf("dosBr\">"), sb.length());
			String subCadena = cadena.substring(cadena.indexOf("dosBr\">")+7, cadena.indexOf("</div>"));
			
			cadena = cadena.substring(cadena.indexOf("</div>")+6, cadena.length());
			
			subCadena = StringEscapeUtils.unescapeHtml4(subCadena);
			lb.setDescription(subCadena);
			
			// A reintegro is read only while the text still contains >R<. Each read takes the
			// single character ten positions after the start of Reintegro, which skips the nine
			// letters and one more character. It then drops the text through that character, so
			// the second check sees only what follows.
			if(cadena.contains(">R<"))
			{
				ob.setReintegro1(cadena.substring(cadena.indexOf("Reintegro")+10, cadena.indexOf("Reintegro")+11));
				cadena = cadena.substring(cadena.indexOf("Reintegro")+11, cadena.length());
			}
			if(cadena.contains(">R<"))
			{
				ob.setReintegro2(cadena.substring(cadena.indexOf("Reintegro")+10, cadena.indexOf("Reintegro")+11));
				cadena = cadena.substring(cadena.indexOf("Reintegro")+11, cadena.length());
			}
			String c1;
			List<String> combinacion = new ArrayList<String>();
			// The combination spans from the first combGrandeN1 to 21 characters past the start of
			// the last combGrandeN2. After each </div> becomes '#', every token keeps the text
			// after its first '>', so a token like combGrandeN1\">4 yields 4.
			c1 = cadena.substring(cadena.indexOf("combGrandeN1"), cadena.lastIndexOf("combGrandeN2")+21);
			c1 = c1.replaceAll("</div>", "#");
			StringTokenizer st = new StringTokenizer(c1, "#");
			String cv;
			while (st.hasMoreTokens()) {
				cv = st.nextToken();
				combinacion.add(cv.substring(cv.indexOf(">")+1, cv.length()));
			}
			ob.setCombinacion(combinacion);
			
			// cadena resumes at the point where the combination span ended, so the serie and prize
			// searches look only after the combination.
			cadena = cadena.substring(cadena.lastIndexOf("combGrandeN2")+21, cadena.length());
			
			if(cadena.contains("serieNumC"))
			{
				// The serie is the three characters starting 11 past serieNumC, two beyond the
				// nine-letter marker. Without the marker, the serie stays unset.
				ob.setSerie(cadena.substring(cadena.indexOf("serieNumC")+11, cadena.indexOf("serieNumC")+14));	
			}
			// Skips to 21 characters past the last Premios. The prize list below is bounded by the
			// first and last saltoLinea in what remains.
			cadena = cadena.substring(cadena.lastIndexOf("Premios")+21, cadena.length());
			
			List<PremiosBean> premios = new ArrayList<PremiosBean>();
			
			// The short description is fixed text here instead of being read from the page.
			ob.setShortDescrition("Premios:");
			cadena = cadena.substring(cadena.indexOf("saltoLinea")+10, cadena.lastIndexOf("saltoLinea"));
			cadena = StringEscapeUtils.unescapeHtml4(cadena);
			// After entities are decoded, the text through the first </div> plus four more
			// characters is dropped. The remaining </div> tags then become '#' separators.
			cadena = cadena.substring(cadena.indexOf("</div>")+10, cadena.length());
			cadena = cadena.replaceAll("</div>", "#");
			st = new StringTokenizer(cadena, "#");
			while (st.hasMoreTokens()) {
				cv = st.nextToken();
				// Each prize is stored only as a label: the text after the token's first '>', with
				// winners and prize left null, unlike the other games.
				PremiosBean pb = new PremiosBean(cv.substring(cv.indexOf(">")+1, cv.length()), null, null);
				premios.add(pb);
			}
			
			lb.setPremios(premios);
		} catch (Exception e) {
			Log.e("log_tag", "Error parsing data " + e.toString());
		}
		return lb;
	}
}
