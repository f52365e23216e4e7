/*
 * Reads device contacts through a ContentResolver. The name lookups match the lower-cased display
 * name against a LIKE pattern from the caller, take the first matching contact's id and display
 * name, and then use that id to fetch phone rows, emails, postal addresses and a photo.
 * getContactData puts all of these into one ContactBean, while getContact and getContactEmails
 * return only phones or only emails. getContactByPhone works in the other direction, going from an
 * exact number to a named PhoneBean. getContactByName lists matching names. Type labels come from
 * the platform's getTypeLabel, using the supplied Resources.
 */
package com.obrato.vita.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;

import com.obrato.vita.R;
import com.obrato.vita.beans.ContactBean;
import com.obrato.vita.beans.EmailBean;
import com.obrato.vita.beans.PhoneBean;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContactManager {
	
	/**
	 * Every query in this class goes through this resolver.
	 */
	private ContentResolver contentResolver;
	/**
	 * Used to localise the phone, email and address type labels, and to decode the fallback photo.
	 */
	private Resources resources;
	private boolean mShowInvisible;

	
	public ContactManager(ContentResolver contentResolver, Resources resources) {
		this.contentResolver = contentResolver;
		this.resources = resources;
	}
	
	/**
	 * The argument is used as a LIKE pattern, so the caller supplies lower-case text and any
	 * wildcards. For example, "ma%" matches a contact shown as "Mark Lee". The result holds that
	 * contact's typed phone numbers.
	 */
	public List<PhoneBean> getContact(String name){
		Uri uri = ContactsContract.Contacts.CONTENT_URI;
		String[] projection = new String[] { ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.Contacts.HAS_PHONE_NUMBER };
		
		// LOWER is applied only to the column, not to the argument, so an upper-case pattern finds
		// nothing.
		String selection = "LOWER("	+ ContactsContract.Contacts.DISPLAY_NAME	+ ") like ?";
				
		// Limits matches to contacts that have at least one phone number.
		selection += " AND " + ContactsContract.Contacts.HAS_PHONE_NUMBER + "='1'"; 


		String[] selectionArgs = new String[] { name };
		String sortOrder = null;
		Cursor cursorID = contentResolver.query(uri, projection, selection,selectionArgs, sortOrder);
		int id = 0;
		
		// Only the first row is used, and with sortOrder null the provider decides which match
		// comes first. With no match, id stays 0 and name keeps the pattern text.
		if (cursorID.moveToFirst()) {
			int int_id = cursorID.getColumnIndex(ContactsContract.Contacts._ID);
			int int_display_name = cursorID.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
			id = cursorID.getInt(int_id);
			name = cursorID.getString(int_display_name);
		}

		cursorID.close();
		
		List<PhoneBean> telefonos = requestPhoneNumbers(id+"", name);
		return telefonos;
	}

	/**
	 * Builds one PhoneBean per phone row of the contact. Each bean carries the given name, not the
	 * row's own name.
	 */
	private List<PhoneBean> requestPhoneNumbers(String idContact, String name) {
		List<PhoneBean> phones = new ArrayList<PhoneBean>();

		String[] columns = { ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.TYPE,
                ContactsContract.CommonDataKinds.Phone.LABEL };

		Cursor pCur = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, columns,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[] { idContact }, null);
		
        // This label is never assigned, so null is passed both to getTypeLabel and to every
        // PhoneBean.
        String label = null;
        
		while (pCur.moveToNext()) {
			final String number = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            final int iType = pCur.getInt(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
            // A TYPE of 0 is the contacts provider's custom type, so numbers with a custom label
            // are left out of the list.
            if (iType != 0) {
                final String type = ContactsContract.CommonDataKinds.Phone.getTypeLabel(resources, iType, label)
                        .toString();
                PhoneBean phone = new PhoneBean(name, number, type, label);
                phones.add(phone);
            }

		}
		pCur.close();
		return phones;
	}
	
	/**
	 * Package-private. Returns every matching display name, sorted with the localized collation.
	 * The list is empty when the query returns no rows or a null cursor.
	 */
	List<String> getContactByName(String name) {

		Uri uri = ContactsContract.Contacts.CONTENT_URI;
		String[] projection = new String[] {
				ContactsContract.Contacts.DISPLAY_NAME,
				ContactsContract.Contacts.HAS_PHONE_NUMBER, };

		String selection = "LOWER("	+ ContactsContract.Contacts.DISPLAY_NAME	+ ") like ?";

		selection += " AND " + ContactsContract.Contacts.HAS_PHONE_NUMBER + "='1'"; 

		String[] selectionArgs = new String[] { name };
		String sortOrder = ContactsContract.Contacts.DISPLAY_NAME
				+ " COLLATE LOCALIZED ASC";

		Cursor cursor = contentResolver.query(uri, projection, selection,
				selectionArgs, sortOrder);

		List<String> lista = new ArrayList<String>();
		// A null cursor gives an empty list instead of an exception in this method.
		if (cursor != null) {

			while (cursor.moveToNext()) {
				String nombre = cursor.getString(cursor
						.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
				lista.add(nombre);
			}

			cursor.close();
			return lista;
		}else{
			return lista;
		}
		
	}

	/**
	 * Matches the NUMBER column by exact string equality, so the number must be written exactly as
	 * stored, including spaces or dashes. Returns the first row whose type is not custom. If no
	 * row qualifies, it returns a placeholder instead, so the result is never null.
	 */
	public PhoneBean getContactByPhone(String phoneNumber) {
		PhoneBean phone =null;
		
		String[] columns = { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.TYPE,
                ContactsContract.CommonDataKinds.Phone.LABEL };

		Cursor pCur = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                columns, ContactsContract.CommonDataKinds.Phone.NUMBER +" = ?", new String[] { phoneNumber }, null);

        String label = null;
        
		while (pCur.moveToNext()) {
			String name = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
			final String number = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            final int iType = pCur.getInt(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
            if (iType != 0) {
                final String type = ContactsContract.CommonDataKinds.Phone.getTypeLabel(resources, iType, label)
                        .toString();
                phone = new PhoneBean(name, number, type, label);
                // Stops at the first row that qualifies, so any later rows for the same number are
                // ignored.
                break;
            }
		}

		pCur.close();
		
		if(phone == null){
			// The placeholder keeps the searched number and leaves type and label null.
			phone = new PhoneBean("Desconocido", phoneNumber, null, null);
		}
		return phone;
	}


	/**
	 * Uses the same first-match lookup as getContact, but without the phone-number filter, so
	 * contacts without phones can be found here.
	 */
	public List<EmailBean> getContactEmails(String name) {
		
		Uri uri = ContactsContract.Contacts.CONTENT_URI;
		String[] projection = new String[] { ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME};
		
		String selection = "LOWER("	+ ContactsContract.Contacts.DISPLAY_NAME	+ ") like ?";

		String[] selectionArgs = new String[] { name };
		String sortOrder = null;
		Cursor cursorID = contentResolver.query(uri, projection, selection,selectionArgs, sortOrder);
		int id = 0;
		
		if (cursorID.moveToFirst()) {
			int int_id = cursorID.getColumnIndex(ContactsContract.Contacts._ID);
			int int_display_name = cursorID.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
			id = cursorID.getInt(int_id);
			name = cursorID.getString(int_display_name);
		}

		cursorID.close();
		return requestEmail(id, name);
	}
	
	/**
	 * Adds every email row for the id, custom types included. Each EmailBean gets the given name,
	 * the address, the localized type label and nulls for its last two fields.
	 */
	private List<EmailBean> requestEmail(int idContact, String name ) {

		String[] columns = new String[] {
                ContactsContract.CommonDataKinds.Email.DATA, ContactsContract.CommonDataKinds.Email.TYPE };

		Cursor pCur = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, columns,
                ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                new String[] { String.valueOf(idContact) }, null);
		
		List<EmailBean> emails = new ArrayList<EmailBean>();

		while (pCur.moveToNext()) {
            final int contactEmailColumnIndex = pCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);
            final int contactTypeColumnIndex = pCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE);

	         final String address = pCur.getString(contactEmailColumnIndex);
	         final int type = pCur.getInt(contactTypeColumnIndex);
	         final String typeLabelResource = ContactsContract.CommonDataKinds.Email.getTypeLabel(resources, type,
	                         null).toString();
	
	         emails.add(new EmailBean(name, address, typeLabelResource, null,null));
        }
		pCur.close();
		return emails;
	}


	
	/**
	 * Maps each formatted address to its localized type label. If two rows share the same address,
	 * only the later row's label is kept.
	 */
	private HashMap<String,String> requestAddress(int idContact, String name) {
		String[] columns = new String[] {
                ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS,
                ContactsContract.CommonDataKinds.StructuredPostal.TYPE };

		Cursor pCur = contentResolver.query(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI, columns,
                ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + " = ?",
                new String[] { String.valueOf(idContact) }, null);
		
		HashMap<String,String> direcciones = new HashMap<String, String>();
		
		while (pCur.moveToNext()) {
         final int addressColumnIndex = pCur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS);
         final int typeColumnIndex = pCur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.TYPE);

         final String address = pCur.getString(addressColumnIndex);
         final int type = pCur.getInt(typeColumnIndex);
         final String typeLabelResource = ContactsContract.CommonDataKinds.StructuredPostal.getTypeLabel(resources,
                         type, null).toString();

				direcciones.put(address, typeLabelResource);

		 }

		pCur.close();
		return  direcciones;
	}
	
	
	/**
	 * openContactPhotoInputStream gives null when the contact has no photo. In that case the
	 * bundled person drawable is decoded instead, so a bitmap is returned either way.
	 */
	private Bitmap requestPhoto(int idContact, String name){

		Uri photoUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, idContact);
		InputStream is = ContactsContract.Contacts.openContactPhotoInputStream(contentResolver, photoUri);
		Bitmap photoBitmap ;
		if(is != null){
			photoBitmap = BitmapFactory.decodeStream(is);
		}else{
			photoBitmap = BitmapFactory.decodeResource(resources, R.drawable.person);
		}

		return photoBitmap;
	}

	
	/**
	 * Looks up the contact in the same way as getContactEmails, then fills a ContactBean with its
	 * name, phone and email maps, addresses and photo.
	 */
	public ContactBean getContactData(String name){
		Uri uri = ContactsContract.Contacts.CONTENT_URI;
		String[] projection = new String[] { ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME};
		
		String selection = "LOWER("	+ ContactsContract.Contacts.DISPLAY_NAME	+ ") like ?";

		String[] selectionArgs = new String[] { name };
		String sortOrder = null;
		Cursor cursorID = contentResolver.query(uri, projection, selection,selectionArgs, sortOrder);
		int id = 0;
		
		if (cursorID.moveToFirst()) {
			int int_id = cursorID.getColumnIndex(ContactsContract.Contacts._ID);
			int int_display_name = cursorID.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
			id = cursorID.getInt(int_id);
			name = cursorID.getString(int_display_name);
		}

		cursorID.close();
		ContactBean cb = new ContactBean();
		cb.setNombre(name);
		List<PhoneBean> phones = requestPhoneNumbers(id+"", name);
		// Turns the phone list into a map from number to type label. A number listed twice keeps
		// the type of its later row.
		HashMap<String,String> telefonos =new HashMap<String, String>(phones.size());
		for(PhoneBean p :phones){
			telefonos.put(p.getNumber(), p.getType());
		}
		List<EmailBean> emails = requestEmail(id, name);
		// Emails are keyed by address in the same way, and repeated addresses keep the last type.
		HashMap<String,String> correos =new HashMap<String, String>(emails.size());
		for(EmailBean e : emails){
			correos.put(e.getEmail(), e.getType());
		}
		cb.setTelefonos(telefonos);
		cb.setCorreos(correos);
		cb.setDirecciones(requestAddress(id, name));
		cb.setImagen(requestPhoto(id, name));
		return cb;
	}
	
}
