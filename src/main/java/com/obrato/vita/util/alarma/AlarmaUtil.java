/*
 * Parses a spoken Spanish alarm phrase into an AlarmaBean with hour, minutes, day, month, year,
 * weekday and month names, plus the reminder message that is left over. getAlarma first rewrites
 * date words in the text into the markers "#", "*" and "?". It then splits the text on spaces and
 * hands each token to findDia, findHora and findMes, filling the bean as tokens arrive. Later
 * passes handle relative times, dates already past and missing fields, all measured against the
 * device clock through Calendar. The mensaje field is shared: getAlarma and findDia both cut
 * recognised date and time words out of it, and what remains becomes the bean's message.
 */
package com.obrato.vita.util.alarma;

import android.util.Log;

import com.obrato.vita.beans.AlarmaBean;
import com.obrato.vita.util.general.Utiles;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AlarmaUtil extends Utiles {

    /**
     * Working copy of the reminder text, shared by getAlarma and findDia; each recognised date or
     * time phrase is removed from it before it is stored in the bean.
     */
    String mensaje;
    /**
     * Becomes true once any month-name token has been seen by getAlarma.
     */
    boolean tieneMes;

    /**
     * Used with String.matches, so each pattern must cover the whole string, hence the surrounding
     * ".*". A lone "." between two numbers stands for any single joining character, such as "y" in
     * "las 6 y 30". The "minuto" patterns accept both "minuto" and "minutos".
     */
    String pattern1 = "(.*las\\s+\\d+.*)";
    String pattern2 = "(.*las\\s+\\d+\\s+.\\s+\\d+\\s+.*)";
    String pattern2a = "(.*las\\s+\\d+\\s+\\s+\\d+\\s+.*)";
    String pattern3 = "(.*las\\s+\\d+\\s+horas\\s+.\\s+\\d+\\s+minutos.*)";
    String pattern4 = "(.*a\\s+las\\s+\\d+\\s+horas.*)";
    String pattern5 = "(.*dentro\\s+de\\s+\\d+\\s+horas.*)";
    String pattern5a = "(.*dentro\\s+de\\s+\\d+\\s+minuto.*)";
    String pattern6 = "(.*dentro\\s+de\\s+\\d+\\s+horas\\s+.\\s+\\d+\\s+minutos.*)";
    String pattern7 = "(.*en\\s+\\d+\\s+horas.*)";
    String pattern7a = "(.*en\\s+\\d+\\s+minuto.*)";
    String pattern8 = "(.*en\\s+\\d+\\s+horas\\s+.\\s+\\d+\\s+minutos.*)";

    public AlarmaBean getAlarma(String frase, String fraseMensaje) {
        // The leading space lets " el dia " and " dia " match even at the very start of the
        // phrase. When replaceNumber gives null for the message phrase, the spaced command text
        // itself becomes the message.
        String text = " " + replaceNumber(frase);
        String newStr = replaceNumber(fraseMensaje);
        if (newStr == null)
            mensaje = text;
        else
            mensaje = newStr;

        AlarmaBean alarmaBean = new AlarmaBean();
        Utiles utiles = new Utiles();

        // These flags are read before the markers are applied. When "la mañana" is present, a bare
        // "mañana" is taken as morning, not as tomorrow.
        boolean isManana = text.contains("la mañana");
        boolean isTarde = text.contains("la tarde");

        // Only the first matching branch applies. "pasado mañana" is tested before "mañana"
        // because it contains it; the other order would leave "pasado *".
        if (!isManana && text.contains("pasado mañana")) {
            text = text.replace("pasado mañana", "#");
            mensaje = mensaje.replace("pasado mañana", "");
        } else if (!isManana && text.contains("mañana")) {
            text = text.replace("mañana", "*");
            mensaje = mensaje.replace("mañana", "");
        } else if (text.contains(" el dia ")) {
            // The replacement drops the spaces, which glues the day number onto the marker. For
            // example, " alarma el dia 5 a las 9" becomes " alarma?5 a las 9", and findDia reads
            // the digits after "?" from the token "alarma?5".
            text = text.replace(" el dia ", "?");
            mensaje = mensaje.replace("el dia ", "");
        } else if (text.contains(" dia ")) {
            text = text.replace(" dia ", "?");
            mensaje = mensaje.replace(" dia ", "");
        } else if (text.contains(" el día ")) {
            text = text.replace(" el día ", "?");
            mensaje = mensaje.replace("el día ", "");
        } else if (text.contains(" día ")) {
            text = text.replace(" día ", "?");
            mensaje = mensaje.replace(" día ", "");
        }
        // A number before a month name is the day, as in "el 5 de mayo a las 9".
        Matcher fecha = Pattern.compile("(el\\s+|\\?)?(\\d+)\\s+de\\s+(enero|febrero|marzo|abril|mayo|junio|julio|agosto|septiembre|octubre|noviembre|diciembre)").matcher(text);
        String diaMes = null;
        if (fecha.find()) {
            diaMes = fecha.group(2);
            // Replacing the whole match with the month name alone keeps the day digits away from
            // findHora and leaves the month word for findMes. For example, " alarma el 5 de mayo a
            // las 9" becomes " alarma mayo a las 9".
            text = text.replace(fecha.group(), fecha.group(3));
            mensaje = mensaje.replaceFirst("(el\\s+)?" + diaMes + "\\s+de\\s+" + fecha.group(3), "");
        }

        StringTokenizer stringTokenizer = new StringTokenizer(text, " ");
        while (stringTokenizer.hasMoreTokens()) {
            String token = stringTokenizer.nextToken();
            String dia = findDia(token);
            // The last argument is true once an hour is stored, so a later number comes back
            // unshifted by "la tarde" and is used as the minutes.
            String hora = findHora(token, isManana, isTarde, (alarmaBean.getHora() == null) ? false : true);
            int mes = findMes(token);

            // dia comes from a weekday name, a tomorrow marker or a "?" day number.
            if (dia != null && isNumber(dia)) {
                Calendar ahora = Calendar.getInstance();
                // A said day equal to or before today means next month. For example, on the 20th,
                // "dia 20" and "dia 5" both go to next month.
                if (token.contains("?") && Integer.parseInt(dia) <= ahora.get(Calendar.DAY_OF_MONTH))
                    ahora.add(Calendar.MONTH, 1);
                // Calendar is lenient by default, so a day past the month's end rolls forward. On
                // Saturday the 31st, "pasado mañana" gives day 33 from findDia, which becomes the
                // 2nd of next month.
                ahora.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dia));
                alarmaBean.setDia(ahora.get(Calendar.DAY_OF_MONTH) + "");
                alarmaBean.setMes((ahora.get(Calendar.MONTH) + 1) + "");
                alarmaBean.setTextMes(utiles.getMonth(ahora.get(Calendar.MONTH) + 1));
                alarmaBean.setAnio(ahora.get(Calendar.YEAR) + "");
                alarmaBean.setTextDia(utiles.getDay(ahora.get(Calendar.DAY_OF_WEEK)));
            }

            // The first time token becomes the hour and marks the alarm as active. Every later one
            // overwrites the minutes, so in "las 5 y 10 de la tarde" the hour is 17 and the
            // minutes are 10.
            if (hora != null) {
                if (alarmaBean.getHora() == null) {
                    alarmaBean.setHora(hora);
                    alarmaBean.setActivada(true);
                } else {
                    alarmaBean.setMinutos(hora);
                }
            }

            if (mes != -1) {
                alarmaBean.setMes(mes + "");
                alarmaBean.setTextMes(utiles.getMonth(mes));
                tieneMes = true;
            }
        }

        // A named month's day already past this year falls in the next year.
        if (diaMes != null) {
            Calendar c = Calendar.getInstance();
            // Setting 23:59 keeps today's date counting as upcoming. On 5 May, "5 de mayo" stays
            // in this year while "4 de mayo" moves to next year. The month comes from findMes,
            // which saw the month word left in the text.
            c.set(c.get(Calendar.YEAR), Integer.parseInt(alarmaBean.getMes()) - 1, Integer.parseInt(diaMes), 23, 59);
            if (c.before(Calendar.getInstance()))
                c.add(Calendar.YEAR, 1);
            alarmaBean.setDia(c.get(Calendar.DAY_OF_MONTH) + "");
            alarmaBean.setAnio(c.get(Calendar.YEAR) + "");
            alarmaBean.setTextDia(utiles.getDay(c.get(Calendar.DAY_OF_WEEK)));
        }
        // Relative hours use the current time. At 9:50, "en 2 horas" gives 11:50, and "dentro de 2
        // horas y 20 minutos" gives 12:10.
        if (text.matches(pattern5) || text.matches(pattern7)) {
            Calendar calendar = Calendar.getInstance();
            // For these patterns the stored hour holds the count N of hours, not a clock hour.
            calendar.add(Calendar.HOUR_OF_DAY, Integer.parseInt(alarmaBean.getHora()));
            if (alarmaBean.getMinutos() != null)
                calendar.add(Calendar.MINUTE, Integer.parseInt(alarmaBean.getMinutos()));
            alarmaBean.setHora(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)));
            alarmaBean.setMinutos(String.valueOf(calendar.get(Calendar.MINUTE)));
        }
        /* si no tenemos minutos en formato "alarma para las 6 y 30" buscamos el formato "pon una alarma para las 6 en 30 minutos" */
        if (alarmaBean.getMinutos() == null && text.contains("minuto")) {
            // Relative minutes use the current time. At 9:50, "en 20 minutos" parses 20 as the
            // hour, then gives hour 10 and minutes 10.
            Calendar calendar = GregorianCalendar.getInstance();
            calendar.setTime(Calendar.getInstance().getTime());
            //buscamos el tag de => 'pon una alarma para las 2 en 20 minutos'
            if ((text.contains("de ") || text.contains("en ")) && alarmaBean.getHora() != null) {
                // The stored hour holds the minute count here. Adding it to now can also carry the
                // hour, which is why the hour is read back from the same calendar.
                calendar.add(Calendar.MINUTE, Integer.parseInt(alarmaBean.getHora()));
                alarmaBean.setMinutos(String.valueOf(calendar.get(Calendar.MINUTE)));
            } else
                alarmaBean.setMinutos(alarmaBean.getHora());
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            alarmaBean.setHora(String.valueOf(hour));
        } else if (alarmaBean.getMinutos() == null && !text.contains("minuto")) {
            // With no minutes and no mention of minutes, the alarm falls on the full hour.
            alarmaBean.setMinutos("00");
        }

        // The alarm is active only when a time token was read in the loop.
        if (alarmaBean.isActivada()) {
            Calendar calendar = GregorianCalendar.getInstance();
            calendar.setTime(Calendar.getInstance().getTime());
            int hour = calendar.get(Calendar.HOUR_OF_DAY);

            // Only hours are compared, so a time later in the current hour still stays today. At
            // 15:xx, "las 8" gives hour 08 < 15 and moves to the next day.
            if (Integer.parseInt(alarmaBean.getHora()) < hour && alarmaBean.getDia() == null) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                alarmaBean.setDia(calendar.get(Calendar.DAY_OF_MONTH) + "");
                alarmaBean.setMes((calendar.get(Calendar.MONTH) + 1) + "");
                alarmaBean.setTextMes(utiles.getMonth(calendar.get(Calendar.MONTH) + 1));
                alarmaBean.setAnio(calendar.get(Calendar.YEAR) + "");
                alarmaBean.setTextDia(utiles.getDay(calendar.get(Calendar.DAY_OF_WEEK)));
            } else if (alarmaBean.getDia() == null) {
                alarmaBean.setDia(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + "");
                alarmaBean.setMes((Calendar.getInstance().get(Calendar.MONTH) + 1) + "");
                alarmaBean.setTextMes(utiles.getMonth(Calendar.getInstance().get(Calendar.MONTH) + 1));
                alarmaBean.setAnio(Calendar.getInstance().get(Calendar.YEAR) + "");
                alarmaBean.setTextDia(utiles.getDay(Calendar.getInstance().get(Calendar.DAY_OF_WEEK)));
            }
        }

        // Fallback when no day was found, including when no hour was read; the date becomes
        // today's.
        if (alarmaBean.getDia() == null) {
            alarmaBean.setDia(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + "");
            alarmaBean.setMes((Calendar.getInstance().get(Calendar.MONTH) + 1) + "");
            alarmaBean.setTextMes(utiles.getMonth(Calendar.getInstance().get(Calendar.MONTH) + 1));
            alarmaBean.setAnio(Calendar.getInstance().get(Calendar.YEAR) + "");
            alarmaBean.setTextDia(utiles.getDay(Calendar.getInstance().get(Calendar.DAY_OF_WEEK)));
        }

        // Calendar minute values are not padded, so 10:05 yields "5", which becomes "05" here.
        if (alarmaBean.getMinutos() != null)
            if (alarmaBean.getMinutos().length() == 1) {
                alarmaBean.setMinutos("0" + alarmaBean.getMinutos());
            }

        // Only the first matching pattern's phrase is removed, so compound forms come first. "en 2
        // horas y 20 minutos" also matches pattern7; testing that first would strip only "en 2
        // horas" and leave "y 20 minutos" in the message.
        if (mensaje.matches(pattern8)) {
            Log.i("INFO", pattern8);
            mensaje = mensaje.replaceAll("(en\\s+\\d+\\s+horas\\s+.\\s+\\d+\\s+minutos)", "");
        } else if (mensaje.matches(pattern7a)) {
            Log.i("INFO", pattern7a);
            mensaje = mensaje.replaceAll("(en\\s+\\d+\\s+minutos?)", "");
        } else if (mensaje.matches(pattern7)) {
            Log.i("INFO", pattern7);
            mensaje = mensaje.replaceAll("(en\\s+\\d+\\s+horas)", "");
        } else if (mensaje.matches(pattern6)) {
            Log.i("INFO", pattern6);
            mensaje = mensaje.replaceAll("(dentro\\s+de\\s+\\d+\\s+horas\\s+.\\s+\\d+\\s+minutos)", "");
        } else if (mensaje.matches(pattern5a)) {
            Log.i("INFO", pattern5a);
            mensaje = mensaje.replaceAll("(dentro\\s+de\\s+\\d+\\s+minutos?)", "");
        } else if (mensaje.matches(pattern5)) {
            Log.i("INFO", pattern5);
            mensaje = mensaje.replaceAll("(dentro\\s+de\\s+\\d+\\s+horas)", "");
        } else if (mensaje.matches(pattern4)) {
            Log.i("INFO", pattern4);
            mensaje = mensaje.replaceAll("(a\\s+las\\s+\\d+\\s+horas)", "");
        } else if (mensaje.matches(pattern3)) {
            Log.i("INFO", pattern3);
            mensaje = mensaje.replaceAll("(las\\s+\\d+\\s+horas\\s+.\\s+\\d+\\s+minutos)", "");
        } else if (mensaje.matches(pattern2a)) {
            Log.i("INFO", pattern2a);
            mensaje = mensaje.replaceAll("(las\\s+\\d+\\s+\\s+\\d+\\s+)", "");
        } else if (mensaje.matches(pattern2)) {
            Log.i("INFO", pattern2);
            // The \b stops the "a" at the end of "para" from counting as the word "a". "para las 6
            // y 30 " loses only "las 6 y 30 ".
            mensaje = mensaje.replaceAll("(\\ba\\s+)?las\\s+\\d+\\s+.\\s+\\d+\\s+", "");
        } else if (mensaje.matches(pattern1)) {
            Log.i("INFO", pattern1);
            mensaje = mensaje.replaceAll("(\\ba\\s+)?las\\s+\\d+", "");
        }

        // This drops a leading "que " from the message, as in "que compre pan". "a que " is
        // checked on its own because it does not start with "que ".
        if (mensaje.trim().startsWith("que "))
            mensaje = mensaje.substring(4, mensaje.length());
        if (mensaje.trim().startsWith("a que "))
            mensaje = mensaje.substring(6, mensaje.length());

        alarmaBean.setMensaje(mensaje.trim());

        return alarmaBean;
    }

    /**
     * Turns a token into a day of the month as a string, or returns null. Weekday names and the
     * "*" and "#" markers go through a day-of-week value that is then converted relative to today;
     * a "?" token returns its digits directly. Recognised weekday names and day numbers are also
     * removed from mensaje.
     */
    private String findDia(String token) {
        String ret = null;
        boolean operarDia = true;
        // The values follow Calendar's DAY_OF_WEEK numbering, where Sunday is 1 and Saturday is 7.
        if (token.equals("lunes")) {
            ret = "2";
            mensaje = mensaje.replace("lunes", "");
        } else if (token.equals("martes")) {
            ret = "3";
            mensaje = mensaje.replace("martes", "");
        } else if (token.equals("miercoles")) {
            ret = "4";
            mensaje = mensaje.replace("miercoles", "");
        } else if (token.equals("jueves")) {
            ret = "5";
            mensaje = mensaje.replace("jueves", "");
        } else if (token.equals("viernes")) {
            ret = "6";
            mensaje = mensaje.replace("viernes", "");
        } else if (token.equals("sabado")) {
            ret = "7";
            mensaje = mensaje.replace("sabado", "");
        } else if (token.equals("domingo")) {
            ret = "1";
            mensaje = mensaje.replace("domingo", "");
        } else if (token.equals("*")) {
            // On a Saturday this gives 8. That still works, because only the difference from today
            // is used below: 8 − 7 adds one day.
            ret = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 1) + "";
        } else if (token.equals("#")) {
            ret = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 2) + "";
        } else if (token.contains("?")) {
            ret = token.substring(token.indexOf("?") + 1, token.length());
            mensaje = mensaje.replace(ret, "");
            // A "?" token is already a day of the month, so it skips the weekday conversion.
            operarDia = false;
        }
        // The weekday value becomes today's date plus days ahead. On Wednesday (4) the 10th,
        // "lunes" (2) gives 10 + 7 − 2 = 15. Today's own weekday gives today. The sum may pass the
        // month's end; the caller's Calendar.set rolls it over.
        if (ret != null && operarDia) {
            int hoy = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            int iRet = Integer.parseInt(ret);
            if (hoy < iRet) {
                ret = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + (iRet - hoy) + "";
            } else if (hoy > iRet) {
                ret = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + (7 - (hoy - iRet)) + "";
            } else {
                ret = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + "";
            }

        }

        return ret;
    }

    /**
     * Maps a token to an hour or minute string, or null. With neither "la mañana" nor "la tarde",
     * the morning form is used. The afternoon form adds 12 only when no hour has been stored yet.
     */
    private String findHora(String token, boolean manana, boolean tarde, boolean minutos) {
        String ret = null;
        if (!manana && !tarde)
            manana = true;

        // For example, "5" with "la tarde" and no hour yet gives "17", while "doce" gives "12" in
        // both cases.
        if (token.equals("una") || token.equals("1") || token.equals("01")) {
            if (manana || minutos) {
                ret = "01";
            } else {
                if (tarde) {
                    ret = "13";
                }
            }
        } else if (token.equals("dos") || token.equals("2") || token.equals("02")) {
            if (manana || minutos) {
                ret = "02";
            } else {
                if (tarde) {
                    ret = "14";
                }
            }
        } else if (token.equals("tres") || token.equals("3") || token.equals("03")) {
            if (manana || minutos) {
                ret = "03";
            } else {
                if (tarde) {
                    ret = "15";
                }
            }
        } else if (token.equals("cuatro") || token.equals("4") || token.equals("04")) {
            if (manana || minutos) {
                ret = "04";
            } else {
                if (tarde) {
                    ret = "16";
                }
            }
        } else if (token.equals("cinco") || token.equals("5") || token.equals("05")) {
            if (manana || minutos) {
                ret = "05";
            } else {
                if (tarde) {
                    ret = "17";
                }
            }
        } else if (token.equals("seis") || token.equals("6") || token.equals("06")) {
            if (manana || minutos) {
                ret = "06";
            } else {
                if (tarde) {
                    ret = "18";
                }
            }
        } else if (token.equals("siete") || token.equals("7") || token.equals("07")) {
            if (manana || minutos) {
                ret = "07";
            } else {
                if (tarde) {
                    ret = "19";
                }
            }
        } else if (token.equals("ocho") || token.equals("8") || token.equals("08")) {
            if (manana || minutos) {
                ret = "08";
            } else {
                if (tarde) {
                    ret = "20";
                }
            }
        } else if (token.equals("nueve") || token.equals("9") || token.equals("09")) {
            if (manana || minutos) {
                ret = "09";
            } else {
                if (tarde) {
                    ret = "21";
                }
            }
        } else if (token.equals("diez") || token.equals("10")) {
            if (manana || minutos) {
                ret = "10";
            } else {
                if (tarde) {
                    ret = "22";
                }
            }
        } else if (token.equals("once") || token.equals("11")) {
            if (manana || minutos) {
                ret = "11";
            } else {
                if (tarde) {
                    ret = "23";
                }
            }
        } else if (token.equals("doce") || token.equals("12")) {
            if (manana || minutos) {
                ret = "12";
            } else {
                if (tarde) {
                    ret = "12";
                }
            }
        } else if (token.equals("cuarto")) {
            // Minute words: "cuarto" is 15 and "media" is 30.
            ret = "15";
        } else if (token.equals("media")) {
            ret = "30";
        } else {
            // Any other integer comes back as parsed, such as "20" or "45", with leading zeros
            // dropped, so "00" gives "0". A token that is not a number gives null.
            try {
                int h = Integer.parseInt(token);
                ret = h + "";
            } catch (NumberFormatException ex) {
                ret = null;
            }
        }
        return ret;
    }

    /**
     * Returns the month number 1 to 12 for an exact lower-case Spanish month name, and -1
     * otherwise.
     */
    public int findMes(String token) {
        int ret = -1;
        if (token.equals("enero")) ret = 1;
        if (token.equals("febrero")) ret = 2;
        if (token.equals("marzo")) ret = 3;
        if (token.equals("abril")) ret = 4;
        if (token.equals("mayo")) ret = 5;
        if (token.equals("junio")) ret = 6;
        if (token.equals("julio")) ret = 7;
        if (token.equals("agosto")) ret = 8;
        if (token.equals("septiembre")) ret = 9;
        if (token.equals("octubre")) ret = 10;
        if (token.equals("noviembre")) ret = 11;
        if (token.equals("diciembre")) ret = 12;
        return ret;
    }

}
