/*
 * Turns spoken Spanish arithmetic into tokens. getOperador maps an operator word to a symbol or
 * function code, and cambiarNumero swaps a fixed set of number words for digits and drops the
 * degree unit. Both use exact, case-sensitive matches and return their input unchanged where
 * nothing matches, so callers can pass any word or phrase through them.
 */
package com.obrato.vita.util.matematica;

import com.obrato.vita.util.general.Utiles;

public class MatematicaUtil extends Utiles {
	
	/**
	 * Compares the whole string with equals, so "Mas" or " mas" fall through and come back as
	 * given, and a null argument throws NullPointerException. Square root becomes "#" and
	 * trigonometric words become short codes such as "sen" or "atan". "cuadrado" and "cubo" carry
	 * their exponent in the code ("pow2", "pow3"), while "potencia" and "elevado" both give plain
	 * "pow". Symbols already in target form map to themselves.
	 */
	public String getOperador(String operador) {

		if(operador.equals("mas")){
			operador = "+";
				
		}else if(operador.equals("más")){
			operador = "+";
			
		}else if(operador.equals("+")){
			operador = "+";
			
		}else if(operador.equals("suma")){
			operador = "+"; 

		}else if(operador.equals("menos")){
			operador = "-";
			
		}else if(operador.equals("-")){
			operador = "-";
				
		}else if(operador.equals("multiplica")){
			operador = "*";
			
		}else if(operador.equals("por")){
			operador = "*";
			
		}else if(operador.equals("*")){
			operador = "*";
			
		}else if(operador.equals("dividi")){
			operador = "/";
			
		}else if(operador.equals("entre")){
			operador = "/"; 
			
		}else if(operador.equals("/")){
			operador = "/";		
			
		}else if(operador.equals("raiz cuadrada")){
			operador = "#";
			
		}else if(operador.equals("raíz cuadrada")){
			operador = "#";	
			
		}else if(operador.equals("raíz")){
			operador = "#";	
		
		}else if(operador.equals("raiz")){
			operador = "#";
		
		}else if(operador.equals("seno")){
			operador = "sen"; 
					
		}else if(operador.equals("arcoseno")){
			operador = "asen"; 
			
		}else if(operador.equals("coseno")){
			operador = "cos"; 
			
		}else if(operador.equals("arcocoseno")){
			operador = "acos"; 
			
		}else if(operador.equals("tangente")){
			operador = "tan"; 
			
		}else if(operador.equals("arcotangente")){
			operador = "atan"; 
			
		}else if(operador.equals("cuadrado")){
			operador = "pow2";  
			
		}else if(operador.equals("cubo")){
			operador = "pow3";  
			
		}else if(operador.equals("potencia")){
			operador = "pow"; 
			
		}else if(operador.equals("elevado")){
			operador = "pow"; 
		}
		
		return operador;
	}
	
	public String cambiarNumero(String phrase) {
		
		// Runs the inherited replaceNumber first, then the word table below in order. Each matches
		// check only guards its replaceAll, and the phrase is left as is when the word is absent.
		phrase = replaceNumber(phrase);
		
		// Every listed word is replaced as a whole word, so "mil mas quinientos" becomes "1000 mas 500".
		if(phrase.matches(".*\\buno\\b.*")){
			  phrase = phrase.replaceAll("\\buno\\b", "1");
		}
		if(phrase.matches(".*\\buna\\b.*")){
			phrase = phrase.replaceAll("\\buna\\b", "1");
		}
		// The \b boundaries keep "un" from matching inside "uno" or "una", so the order of these
		// three checks does not change the result.
		if(phrase.matches(".*\\bun\\b.*")){	
			phrase = phrase.replaceAll("\\bun\\b", "1");
			
		}
		if(phrase.matches(".*\\bdos\\b.*")){
			  phrase = phrase.replaceAll("\\bdos\\b", "2");
			 
		}
		if(phrase.matches(".*\\btres\\b.*")){
			  phrase = phrase.replaceAll("\\btres\\b", "3");
			  
		}
		if(phrase.matches(".*\\bcuatro\\b.*")){
			  phrase = phrase.replaceAll("\\bcuatro\\b", "4");
			  
		}
		if(phrase.matches(".*\\bcinco\\b.*")){
			  phrase = phrase.replaceAll("\\bcinco\\b", "5");
			 
		}
		if(phrase.matches(".*\\bseis\\b.*")){
			  phrase = phrase.replaceAll("\\bseis\\b", "6");
			  
		}
		if(phrase.matches(".*\\bsiete\\b.*")){
			  phrase = phrase.replaceAll("\\bsiete\\b", "7");
			  
		}
		if(phrase.matches(".*\\bocho\\b.*")){
			  phrase = phrase.replaceAll("\\bocho\\b", "8");
			  
		}
		if(phrase.matches(".*\\bnueve\\b.*")){
			  phrase = phrase.replaceAll("\\bnueve\\b", "9");
			  
		}
		if(phrase.matches(".*\\bdiez\\b.*")){
			  phrase = phrase.replaceAll("\\bdiez\\b", "10");
			  
		}
		if(phrase.matches(".*\\bonce\\b.*")){
			  phrase = phrase.replaceAll("\\bonce\\b", "11");
			  
		}
		if(phrase.matches(".*\\bquinientas\\b.*")){
			  phrase = phrase.replaceAll("\\bquinientas\\b", "500");
			
		}
		if(phrase.matches(".*\\bquinientos\\b.*")){
			  phrase = phrase.replaceAll("\\bquinientos\\b", "500");	
				  
		}
		if(phrase.matches(".*\\bmil\\b.*")){
			  phrase = phrase.replaceAll("\\bmil\\b", "1000");	
			  
		}
		// Degree words are replaced by nothing and their surrounding spaces stay, so "seno 30
		// grados" becomes "seno 30 ".
		if(phrase.matches(".*\\bgrados\\b.*")){
			  phrase = phrase.replaceAll("\\bgrados\\b", "");	
			  
		}
		if(phrase.matches(".*\\bgrado\\b.*")){
			  phrase = phrase.replaceAll("\\bgrado\\b", "");			
		}
		
		return phrase;
	}
}
