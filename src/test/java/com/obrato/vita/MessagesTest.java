package com.obrato.vita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;
import com.android.internal.telephony.GsmAlphabet;
import com.icegreen.greenmail.util.GreenMail;
import com.obrato.vita.beans.ContactBean;
import com.obrato.vita.beans.TextoBean;
import jakarta.mail.internet.MimeMessage;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;
import social.Facebook;
import social.Twitter;
import stubs.mail.MailStub;

public class MessagesTest extends VitaTest {

	/**
	 * Shared by every test in the class. The e-mail test reads received message i for its case i.
	 */
	private static GreenMail mail;

	@BeforeClass
	public static void smtp() {
		mail = MailStub.start();
		mail.setUser("yo@gmail.com", "yo@gmail.com", "secreto");
	}

	@AfterClass
	public static void smtpStop() {
		mail.stop();
	}

	/** Settings as the preferences screen stores them: key, value, key, value... */
	private static void prefs(Object... kv) {
		SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
		// Reads key and value two at a time, so an odd count throws ArrayIndexOutOfBoundsException
		// at the last key. Boolean values are stored as booleans and other values are cast to
		// String.
		for (int i = 0; i < kv.length; i += 2) {
			if (kv[i + 1] instanceof Boolean) {
				e.putBoolean((String) kv[i], (Boolean) kv[i + 1]);
			} else {
				e.putString((String) kv[i], (String) kv[i + 1]);
			}
		}
		e.commit();
	}

	/** The number of the call started since the last look, or null. */
	private String called() {
		Intent i;
		// Drains started intents and skips any that are not ACTION_CALL. The queue is consumed, so
		// a second look returns null until another call starts.
		while ((i = shadowOf(activity).getNextStartedActivity()) != null && !Intent.ACTION_CALL.equals(i.getAction())) {
		}
		return i == null ? null : i.getData().toString();
	}

	private ShadowSmsManager.TextSmsParams sms() {
		return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
	}

	@Test
	public void callsTheNumberOfTheContactNamed() {
		// Each case lists the phrases said in order, then the number expected and whether the
		// speakerphone should be on. For example, "llama a Ana" then "al móvil" picks Ana's
		// mobile.
		String[][] cases = {
				// phrases..., number called, speakerphone
				{ "llama a Ana", "al móvil", "600111222", "false" },
				{ "quiero llamar por teléfono", "Carmen", "633444555", "false" },
				{ "llama a Juan con el altavoz", "611222333", "true" } };
		start();
		for (String[] c : cases) {
			// No call may start before the last of the c.length - 2 phrases is said.
			for (int i = 0; i < c.length - 2; i++) {
				assertNull(called());
				say(c[i]);
			}
			assertEquals("tel:" + c[c.length - 2], called());
			assertEquals(c[c.length - 1], "" + activity.getSystemService(AudioManager.class).isSpeakerphoneOn());
		}
	}

	@Test
	public void aRememberedNameIsUsedInACall() {
		prefs("phoneConfirm", true);
		start();
		// The name said is remembered. "papá" then resolves to the father named earlier, and with
		// phoneConfirm set the call waits for "sí".
		assertEquals("Está bien, Luis, lo recordaré.", say("me llamo Luis").getText());
		assertEquals("Luis", say("cómo me llamo").getText());
		say("mi padre se llama Pedro");
		assertEquals("Tu padre se llama Pedro", say("cómo se llama mi padre").getText());
		assertEquals("Voy a llamar a \"Pedro Sánchez (913334455)\". ¿Deseas continuar?", say("llama a papá al trabajo").getText());
		say("sí");
		assertEquals("tel:913334455", called());
	}

	@Test
	public void anUnknownContactIsNeitherCalledNorShown() {
		start();
		// For a name with no contact, neither phrase gives a contact card or a call.
		for (String phrase : new String[] { "llama a Juan Romero", "datos de Juan Romero" }) {
			TextoBean row = say(phrase);
			assertNull(row.getContacto());
			assertNull(called());
		}
	}

	@Test
	public void anSmsGoesToTheContactsMobileWithTheTextSaid() throws Exception {
		start();
		// The contact named in the request, or alone after it
		for (String[] said : new String[][] { { "manda un sms a Ana" }, { "manda un sms", "Ana" } }) {
			TextoBean row = null;
			for (String s : said) {
				row = say(s);
			}
			assertEquals("Dime el contenido del mensaje", row.getText());
			say("llego tarde a cenar");
			assertEquals("600111222", sms().getDestinationAddress());
			assertEquals("Llego tarde a cenar", sms().getText());
		}
		// The phone reports the last one sent: one reply
		int rows = matches().size();
		// Fires the last SMS's sent intent with RESULT_OK. Exactly one new row, the sent reply,
		// must follow.
		sms().getSentIntent().send(activity, Activity.RESULT_OK, null);
		idle();
		assertEquals(rows + 1, matches().size());
		assertEquals("He enviado el mensaje.", spoken());
	}

	@Test
	public void noSmsWithoutTheNumberAskedForAndTheNextPhraseIsAnsweredAfresh() {
		start();
		// The number asked for is not available, so no SMS goes out. The unrelated question
		// afterwards must get its usual answer.
		say("escribe a Carmen al trabajo");
		say("un sms");
		assertNull(sms());
		assertTrue(say("qué hora es").getText().matches("Son las \\d\\d:\\d\\d"));
	}

	@Test
	public void aCancelledSmsIsNotSentLater() {
		prefs("messageConfirm", true);
		start();
		say("manda un sms a Ana");
		// With messageConfirm set, the text is read back for confirmation. After "no", a later
		// request to another name followed by "hola" must still send nothing.
		assertEquals("Voy a envíar a Ana Romero el mensaje \"Llego tarde\". ¿Deseas continuar?", say("llego tarde").getText());
		say("no");
		say("manda un sms a Pepito");
		say("hola");
		assertNull(sms());
	}

	@Test
	public void anEmailReachesTheContactsAddress() throws Exception {
		// Matches the account set on the mail server in smtp().
		prefs("emailLogin", "yo@gmail.com", "emailPassword", "secreto");
		start();
		// E-mail asked for at once, or chosen when asked "SMS or e-mail?"
		String[][] cases = { { "manda un email a Ana" }, { "escribe a Ana", "un correo" } };
		for (int i = 0; i < cases.length; i++) {
			TextoBean row = null;
			for (String s : cases[i]) {
				row = say(s);
			}
			assertEquals("Dime el asunto del email", row.getText());
			say("cena del viernes");
			assertEquals("He enviado el email.", say("llevo el vino").getText());
			// One message arrives per case, so case i reads message i.
			MimeMessage m = mail.getReceivedMessages()[i];
			assertEquals("ana.romero@correo.example", m.getAllRecipients()[0].toString());
			assertEquals("yo@gmail.com", m.getFrom()[0].toString());
			assertEquals("Cena del viernes", m.getSubject());
			// The body may end with a line break, so it is trimmed.
			assertEquals("Llevo el vino", ((String) m.getContent()).trim());
		}
	}

	@Test
	public void withoutAnAccountNoEmailIsSent() {
		start();
		assertEquals(activity.getString(R.string.no_configurado_email), say("manda un email a Ana").getText());
	}

	@Test
	public void aContactsCardShowsWhatWasAsked() {
		// Each case holds the phrase, then phones, e-mails and addresses as sorted map strings. A
		// value is null where that part was not asked for and is absent from the card.
		Object[][] cases = {
				{ "datos de Ana", "{600111222=Móvil, 914445566=Casa}", "{ana.romero@correo.example=Casa}", "{Calle Mayor 1, Madrid=Casa}" },
				{ "dime el teléfono de Ana", "{600111222=Móvil, 914445566=Casa}", null, null },
				{ "cuál es el email de Ana", null, "{ana.romero@correo.example=Casa}", null } };
		start();
		for (Object[] c : cases) {
			ContactBean card = say((String) c[0]).getContacto();
			assertEquals("Ana Romero", card.getNombre());
			assertEquals(c[1], str(card.getTelefonos()));
			assertEquals(c[2], str(card.getCorreos()));
			assertEquals(c[3], str(card.getDirecciones()));
			assertEquals(4, card.getImagen().getWidth());
		}
	}

	private static String str(Map<String, String> m) {
		// TreeMap sorts by key, so the string does not depend on the map's order, e.g.
		// {600111222=Móvil, 914445566=Casa}.
		return m == null ? null : new java.util.TreeMap<String, String>(m).toString();
	}

	@Test
	public void aPostIsPublishedOnFacebookAndTwitter() {
		// The post lists are static, so they are cleared and only this test's posts are compared.
		Facebook.posts.clear();
		Twitter.posts.clear();
		prefs("integrarFacebook", true, "facebook_access_token", "fb", "integrarTwitter", true, "twitter_oauth_token", "t",
				"twitter_oauth_secret", "s");
		start();
		say("escribe en facebook");
		assertEquals("He actualizado tu estado de facebook", say("hoy hace sol").getText());
		say("escribe en twitter");
		assertEquals("He actualizado tu estado de twitter", say("vamos al cine").getText());
		// Each post is stored with its first letter capitalised.
		assertEquals(List.of("Hoy hace sol"), Facebook.posts);
		assertEquals(List.of("Vamos al cine"), Twitter.posts);
	}

	@Test
	public void anIncomingSmsIsAnnouncedAndRead() throws Exception {
		// Runs once with announcing on and once with messageNotAdvise set, when nothing may be
		// spoken.
		for (boolean notAdvise : new boolean[] { false, true }) {
			prefs("messageRead", true, "messageNotAdvise", notAdvise);
			start();
			// The PDU is carried in the "pdus" extra, as received SMS are.
			activity.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[] { pdu("600111222", "Llego en diez minutos") }));
			idle();
			assertEquals(notAdvise ? null : "Has recibido un nuevo mensaje de Ana Romero. Contenido: Llego en diez minutos", spoken());
		}
	}

	/** An SMS-DELIVER PDU from a national number, GSM 7-bit text. */
	private static byte[] pdu(String from, String text) throws Exception {
		ByteArrayOutputStream p = new ByteArrayOutputStream();
		// A zero-length service-centre address, then 4 as an SMS-DELIVER first octet.
		p.write(0);
		p.write(4);
		// The address length counts digits, not octets, and 0x81 is its type.
		p.write(from.length());
		p.write(0x81);
		// Packs digits two per octet with each pair swapped, padding an odd count with F.
		// "600111222" becomes "600111222F", so "60" is written as 0x06 and "01" as 0x10.
		String d = from.length() % 2 == 0 ? from : from + "F";
		for (int i = 0; i < d.length(); i += 2) {
			p.write(Integer.parseInt("" + d.charAt(i + 1) + d.charAt(i), 16));
		}
		p.writeBytes(new byte[] { 0, 0, 0x42, 0x10, 0x51, 0x21, 0x43, 0x65, 0 });
		// stringToGsm7BitPacked puts the septet count first, which serves as the user-data length.
		p.writeBytes(GsmAlphabet.stringToGsm7BitPacked(text));
		return p.toByteArray();
	}
}
