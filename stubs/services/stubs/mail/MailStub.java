// Stand-in for Gmail's SMTP server (smtp.gmail.com:465, SSL), for running Vita here: GreenMail listens on the
// stand-in address (stubs/services/hosts sends smtp.gmail.com there) with the web stand-in's certificate,
// checks the account's password and keeps the mails it receives.
package stubs.mail;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import java.security.Provider;
import java.security.Security;

public final class MailStub {

	private MailStub() {
	}

	/** Starts the server; the caller adds the accounts (setUser) and stops it. */
	public static GreenMail start() {
		System.setProperty("greenmail.tls.keystore.file", System.getProperty("javax.net.ssl.trustStore", "target/stub-keystore.p12"));
		System.setProperty("greenmail.tls.keystore.password", System.getProperty("javax.net.ssl.trustStorePassword", "vitastub"));
		System.setProperty("greenmail.tls.key.password", System.getProperty("javax.net.ssl.trustStorePassword", "vitastub"));
		ServerSetup smtps = new ServerSetup(465, System.getProperty("stub.address", "127.0.0.1"), ServerSetup.PROTOCOL_SMTPS);
		// Under Robolectric's class loader the server takes longer than GreenMail's 2 s default to start.
		smtps.setServerStartupTimeout(30000);
		GreenMail mail = new GreenMail(smtps);
		// GreenMail's TLS setup needs the JDK's own provider; Robolectric may have put Conscrypt first.
		Provider conscrypt = Security.getProvider("Conscrypt");
		Security.removeProvider("Conscrypt");
		try {
			mail.start();
		} finally {
			if (conscrypt != null) {
				Security.insertProviderAt(conscrypt, 1);
			}
		}
		return mail;
	}
}
