/*
 * Fetches the current time of a place by scraping web pages. getHora requests a page named after
 * the place, with spaces turned into hyphens and ñ into n, and cuts the time out after the
 * "horaexacta" marker. If that yields nothing, or reading fails, getHoraAlternativa scans a
 * world-clock table page for a line naming the place and takes the time from the next line holding
 * "date". The result is a string, or null when both lookups fail. get12Hour maps 13–24 onto 1–12,
 * and main prints getHora for a few sample places.
 */
package com.obrato.vita.util.horamundial;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;

public class HoraMundialUtil {
	
	public static void main(String[] args) {
		
		HoraMundialUtil horaUtil = new HoraMundialUtil();
		
		String ciudad = "Madrid";
		String hora = horaUtil.getHora(ciudad);
		System.out.println("La hora actual en " + ciudad + " es las " + hora);
		
		ciudad = "Nueva York";
		hora = horaUtil.getHora(ciudad);
		System.out.println("La hora actual en " + ciudad + " es las " + hora);

		ciudad = "Londres";
		hora = horaUtil.getHora(ciudad);
		System.out.println("La hora actual en " + ciudad + " es las " + hora);
	
		ciudad = "Argentina";
		hora = horaUtil.getHora(ciudad);
		System.out.println("La hora actual en " + ciudad + " es las " + hora);

		ciudad = "Nueva Zelanda";
		hora = horaUtil.getHora(ciudad);
		System.out.println("La hora actual en " + ciudad + " es las " + hora);

		ciudad = "España";
		hora = horaUtil.getHora(ciudad);
		System.out.println("La hora actual en " + ciudad + " es las " + hora);

	}
	
	
	public String getHora(String ciudad){
		
		String result = null;
		
		try {
			
			// Example: "Nueva York" becomes "Nueva-York", and "España" becomes "Espana" at the
			// next step; the rewritten name is the last path segment of the request.
			if(ciudad.contains(" "))
				ciudad = ciudad.replaceAll(" ", "-");
			
			
			if(ciudad.contains("ñ"))
				ciudad = ciudad.replaceAll("ñ", "n");
			
			URL url = new URL("http://quehoraesen.net/" + ciudad);
			BufferedReader in = null;
			in = new BufferedReader(new InputStreamReader(url
			      .openStream(), "iso-8859-1"));
			
			String inputLine = null;
			while ((inputLine = in.readLine()) != null)
			      {
				if(inputLine.contains("horaexacta")){
					// The +12 skips the 10 characters of "horaexacta" and the 2 that follow. The
					// value runs up to the first "</div>" after it on the same line; without one,
					// substring throws and the second site is tried.
					result = inputLine.substring(inputLine.indexOf("horaexacta")+12, inputLine.indexOf("</div>", inputLine.indexOf("horaexacta")));
					break;
				}
			}
			  
			in.close();
			    
					
		}catch (MalformedURLException e) {
			e.printStackTrace();
		}catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (StringIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		
	    // ciudad is already the rewritten form here, with hyphens and no ñ, so the fallback
	    // searches its page for that form.
	    if(result == null)
	   		result = getHoraAlternativa(ciudad);
	   
		return result;
		
	}
	
	private String getHoraAlternativa(String ciudad) {
		
		String result = null;
		try {
			URL url = new URL("http://24timezones.com/hora_mundial2.php");
			BufferedReader in = null;
			in = new BufferedReader(new InputStreamReader(url
			      .openStream(), "UTF-8"));
			
			String inputLine = null;
			while ((inputLine = in.readLine()) != null)
			{
				// The place name is matched case-insensitively anywhere in the line, and the first
				// matching line wins. The inner loop then moves forward to the next line
				// containing "date", which may be the matching line itself.
				if(inputLine.toLowerCase().contains(ciudad.toLowerCase())){
					
					while(inputLine != null && !inputLine.contains("date")){
						inputLine = in.readLine();
					}
					
					if(inputLine != null && inputLine.contains("date")){
						// The value starts six characters after "date" and ends at the line's
						// first "</td>". The second cut keeps from two characters before the first
						// colon to the end, so text ending in "lun 14:05" becomes "14:05".
						result = inputLine.substring(inputLine.indexOf("date")+6, inputLine.indexOf("</td>"));
						result = result.substring(result.indexOf(":")-2, result.length());
						break;
					}
	
				}
			}
			
			in.close();
			    
					
		}catch (MalformedURLException e) {
			e.printStackTrace();
		}catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	    
		return result;
	}


	/**
	 * Hours 13 to 24 become 1 to 12. Every other value is returned unchanged, so 0 stays 0 and 9
	 * stays 9.
	 */
	public int get12Hour(int hora){
		
		
		switch (hora) {
			case 13:
				return 1;
			
			case 14:
				return 2;
				
			case 15:
				return 3;
				
			case 16:
				return 4;
				
			case 17:
				return 5;
				
			case 18:
				return 6;
				
			case 19:
				return 7;
				
			case 20:
				return 8;
				
			case 21:
				return 9;
				
			case 22:
				return 10;
				
			case 23:
				return 11;
				
			case 24:
				return 12;
				
			default:
				break;
		}
		
		return hora;
	}

}
