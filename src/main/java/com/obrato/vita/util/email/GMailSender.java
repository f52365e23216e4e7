/*
 * Sends plain-text mail through one javax.mail Session built in the constructor with this object
 * as its Authenticator, so every send logs in with the stored user and password when the server
 * asks. sendMail builds a MimeMessage on that session and hands it to Transport.send.
 */
package com.obrato.vita.util.email;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class GMailSender extends Authenticator {

	private String user;
	private String password;
	private Session session;

	/**
	 * Envío por el SMTP de Gmail (SSL, puerto 465) con la cuenta del usuario.
	 */
	public GMailSender(String user, String password) {
		this.user = user;
		this.password = password;

		Properties props = new Properties();
		props.put("mail.smtp.host", "smtp.gmail.com");
		props.put("mail.smtp.port", "465");
		props.put("mail.smtp.auth", "true");
		props.put("mail.smtp.ssl.enable", "true");
		// Passing this makes the session call getPasswordAuthentication whenever login is needed,
		// which mail.smtp.auth set to true requires.
		session = Session.getInstance(props, this);
	}

	@Override
	protected PasswordAuthentication getPasswordAuthentication() {
		return new PasswordAuthentication(user, password);
	}

	/**
	 * recipients admite varias direcciones separadas por comas. Los fallos llegan como excepción.
	 */
	public boolean sendMail(String subject, String body, String sender, String recipients) throws Exception {
		MimeMessage message = new MimeMessage(session);
		message.setFrom(new InternetAddress(sender));
		message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipients));
		message.setSubject(subject, "UTF-8");
		message.setText(body, "UTF-8");
		Transport.send(message);
		// Reaching this line means Transport.send returned, so callers never see false.
		return true;
	}
}
