package com.obrato.vita.util.matematica;

import com.obrato.vita.util.general.Utiles;

public class MatematicaUtil extends Utiles {
	
	/**
	 * Matching is exact and case-sensitive. Unknown words are returned unchanged, and a null
	 * operador throws NullPointerException.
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
		
		phrase = replaceNumber(phrase);
		
		// Only the first matching word in this chain is replaced, so "dos mas tres" becomes "2 mas
		// tres". "uno" and "una" are tested before "un ".
		if(phrase.contains("uno")){
			  phrase = phrase.replaceAll("uno", "1");
		}else if(phrase.contains("una")){
			phrase = phrase.replaceAll("una", "1");
		}else if(phrase.contains("un ")){	
			phrase = phrase.replaceAll("un", "1");
			
		}else if(phrase.contains("dos")){
			  phrase = phrase.replaceAll("dos", "2");
			 
		}else if(phrase.contains("tres")){
			  phrase = phrase.replaceAll("tres", "3");
			  
		}else if(phrase.contains("cuatro")){
			  phrase = phrase.replaceAll("cuatro", "4");
			  
		}else if(phrase.contains("cinco")){
			  phrase = phrase.replaceAll("cinco", "5");
			 
		}else if(phrase.contains("seis")){
			  phrase = phrase.replaceAll("seis", "6");
			  
		}else if(phrase.contains("siete")){
			  phrase = phrase.replaceAll("siete", "7");
			  
		}else if(phrase.contains("ocho")){
			  phrase = phrase.replaceAll("ocho", "8");
			  
		}else if(phrase.contains("nueve")){
			  phrase = phrase.replaceAll("nueve", "9");
			  
		}else if(phrase.contains("diez")){
			  phrase = phrase.replaceAll("diez", "10");
			  
		}else if(phrase.contains("once")){
			  phrase = phrase.replaceAll("once", "11");
			  
		}else if(phrase.contains("quinientas")){
			  phrase = phrase.replaceAll("quinientas", "500");
			
		}else if(phrase.contains("quinientos")){
			  phrase = phrase.replaceAll("quinientos", "500");	
				  
		}else if(phrase.contains("mil")){
			  phrase = phrase.replaceAll("mil", "1000");	
			  
		}else if(phrase.contains("grados")){
			  phrase = phrase.replaceAll("grados", "");	
			  
		}else if(phrase.contains("grado")){
			  phrase = phrase.replaceAll("grado", "");			
		}
		
		return phrase;
	}
}
