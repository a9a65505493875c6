/*
 * Stand-in for the app's web service (stubs/server): the date forms the app sends and reads.
 */
package evrodex.stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Replies carry dates in three forms, each as the app parses it: "/Date(ms)/" (payments, order
 * list, notifications), "dd/MM/yyyy" (sales, GR and order reports) and "dd/MMM/yyyy" (pending
 * commission). Requests send "dd/MMM/yyyy" (Common.getDateFormat), "" for no bound, or "/Date(ms)/".
 */
public final class Dates {
    private Dates() {
    }

    public static String wcf(long alMillis) {
        return "/Date(" + alMillis + ")/";
    }

    public static String dmy(long alMillis) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(alMillis);
    }

    public static String dMonY(long alMillis) {
        return new SimpleDateFormat("dd/MMM/yyyy", Locale.ENGLISH).format(alMillis);
    }

    /** Parses any form above (and yyyy-MM-dd); null for empty or unreadable text. */
    public static Long parse(String asText) {
        if (asText == null || asText.trim().isEmpty() || asText.equals("null")) {
            return null;
        }
        String lsText = asText.trim();
        if (lsText.startsWith("/Date(")) {
            String lsMillis = lsText.replace("/Date(", "").replace(")/", "");
            int liZone = Math.max(lsMillis.indexOf('+', 1), lsMillis.indexOf('-', 1));
            return Long.parseLong(liZone > 0 ? lsMillis.substring(0, liZone) : lsMillis);
        }
        for (String lsFormat : new String[]{"dd/MMM/yyyy", "dd/MM/yyyy", "yyyy-MM-dd", "dd-MM-yyyy", "dd MMM, yyyy"}) {
            SimpleDateFormat loFormat = new SimpleDateFormat(lsFormat, Locale.ENGLISH);
            loFormat.setLenient(false);
            try {
                return loFormat.parse(lsText).getTime();
            } catch (ParseException ignored) {
                // next form
            }
        }
        return null;
    }

    /** True when alMillis falls on a day from the day of aoFrom to the day of aoTo; a null bound is open. */
    public static boolean inRange(long alMillis, Long aoFrom, Long aoTo) {
        return (aoFrom == null || alMillis >= startOfDay(aoFrom)) && (aoTo == null || alMillis < startOfDay(aoTo) + 86400000L);
    }

    public static long startOfDay(long alMillis) {
        Calendar loCalendar = Calendar.getInstance();
        loCalendar.setTimeInMillis(alMillis);
        loCalendar.set(Calendar.HOUR_OF_DAY, 0);
        loCalendar.set(Calendar.MINUTE, 0);
        loCalendar.set(Calendar.SECOND, 0);
        loCalendar.set(Calendar.MILLISECOND, 0);
        return loCalendar.getTimeInMillis();
    }

    /** Today minus aiDays at the time "HH:mm" (or 10:00). */
    public static long daysAgo(int aiDays, String asTime) {
        Calendar loCalendar = Calendar.getInstance();
        loCalendar.setTimeInMillis(startOfDay(System.currentTimeMillis()));
        loCalendar.add(Calendar.DATE, -aiDays);
        String lsTime = asTime == null || asTime.isEmpty() ? "10:00" : asTime;
        loCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(lsTime.split(":")[0]));
        loCalendar.set(Calendar.MINUTE, Integer.parseInt(lsTime.split(":")[1]));
        return loCalendar.getTimeInMillis();
    }

    public static int daysBetween(long alFrom, long alTo) {
        return (int) Math.round((startOfDay(alTo) - startOfDay(alFrom)) / 86400000.0);
    }
}
