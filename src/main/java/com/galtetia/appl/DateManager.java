package com.galtetia.appl;

import add.exception.ISMException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateManager {
	public final static SimpleDateFormat DATEFORMAT =
		new SimpleDateFormat("dd/MM/yyyy");
	/**
	 * 24 * 60 * 60 * 1000; it turns a zone-adjusted millisecond difference into whole days.
	 */
	private static final long MILLIS_IN_ONE_DAY = 86400000;

private DateManager() {
    super();
}
	public static boolean after(Date one, Date two) {
            return one.after(two);
	}
    public static boolean after(String one, String two) {
            // A null second date always counts as earlier, so the result is true without parsing
            // anything.
            if (two == null)
                return true;
            else
                return DateManager.parse(one).after(DateManager.parse(two));
    }
	public static boolean afterToday(String date) {
            try {
                // The comparison is strict against today's midnight, so today's own date gives
                // false, as does an unparseable string.
                return after(DATEFORMAT.parse(date), getToday());
            } catch (ParseException e) {
                return false;
            }
	}
	public static boolean before(Date one, Date two) {
            return one.before(two);
	}
	public static boolean beforeToday(String date) {
            try {
                // The comparison is strict, so today's own date gives false, and an unparseable
                // string also gives false.
                return before(DATEFORMAT.parse(date), getToday());
            } catch (ParseException e) {
                return false;
            }
	}
	public static String format(Date date) {
            return DATEFORMAT.format(date);
	}
    public static int getCurrentYear() {
              return getYear(getToday());
    }
    public static Date getToday() {
            try {
                // Formatting and then reparsing drops the time of day, so any moment today maps to
                // 00:00 of today in DATEFORMAT's zone.
                return DATEFORMAT.parse(DATEFORMAT.format(new Date()));
            } catch (ParseException e) {
                return null;
            }
	}
    public static String getTodayString() {
            return DATEFORMAT.format(new Date());
    }
    public static int getYear(String dateValue) {
            try {
                // -1 marks a string that does not parse.
                return getYear(DATEFORMAT.parse(dateValue));
            } catch (ParseException e) {
                return -1;
            }
    }
	public static int getYear(Date dateValue) {
            // The Calendar uses the default time zone and locale, which can differ from
            // DATEFORMAT's zone near midnight on New Year's Eve.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateValue);
            return calendar.get(Calendar.YEAR);
	}
	public static boolean isDate(String date) {
            try {
                // SimpleDateFormat is lenient by default and parses only a leading match, so day
                // 31 in a 30-day month rolls into the next month and trailing text is ignored, and
                // both still count as dates.
                DATEFORMAT.parse(date);
                return true;
            } catch (ParseException e) {
                return false;
            }
	}
	public static boolean isWeekend(Date date) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int day = calendar.get(Calendar.DAY_OF_WEEK);
            if (day == Calendar.SUNDAY || day == Calendar.SATURDAY)
                return true;
            else
                return false;
	}
	public static Date nextDate(Date date) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar.add carries into the month and year, so the last day of December moves to 1
            // January of the next year.
            calendar.add(Calendar.DATE, 1);
            return calendar.getTime();
	}
	public static Date nextYear(Date date) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar.add clamps the day to fit the month, so a leap-day date lands on 28
            // February.
            calendar.add(Calendar.YEAR, 1);
            return calendar.getTime();
	}
	/**
	 * Inclusive count, so argument order does not matter and equal dates give 1. The times are
	 * taken in DATEFORMAT's zone, so a daylight-saving change in between costs no day, and integer
	 * division drops any partial day.
	 */
	public static long numberOfDaysBetween(Date one, Date two) {
            if (one.after(two))
                return numberOfDaysBetween(two, one);
            TimeZone zone = DATEFORMAT.getTimeZone();
            long difference = two.getTime() + zone.getOffset(two.getTime())
                - one.getTime() - zone.getOffset(one.getTime());
            // Example: two dates at midnight, two days apart, give 2 * 86400000 / 86400000 + 1 =
            // 3.
            return difference / MILLIS_IN_ONE_DAY + 1;
	}
	public static long numberOfDaysForYear(int year) {
            // The inclusive count gives 365 for a common year and 366 for a leap year.
            return numberOfDaysBetween(
                parse("01/01/" + year),
                parse("31/12/" + year));
	}
	public static long numberOfWorkingDaysBetween(Date one, Date two) {
            if (one.after(two))
                return numberOfWorkingDaysBetween(two, one);
            long days = numberOfDaysBetween(one, two);
            int dayOne, dayTwo;
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(one);
            dayOne = calendar.get(Calendar.DAY_OF_WEEK);
            calendar.setTime(two);
            dayTwo = calendar.get(Calendar.DAY_OF_WEEK);
            // A weekend start is moved to the following Monday: Sunday drops 1 from the inclusive
            // count and Saturday drops 2. The weekend end below is pulled back to Friday in the
            // same way.
            if (dayOne== Calendar.SUNDAY) {
                days--;
                dayOne = Calendar.MONDAY;
            } else
                if (dayOne== Calendar.SATURDAY) {
                    days -= 2;
                    dayOne = Calendar.MONDAY;
                }
            if (dayTwo== Calendar.SATURDAY) {
                days--;
                dayTwo = Calendar.FRIDAY;
            } else
                if (dayTwo == Calendar.SUNDAY) {
                    days -= 2;
                    dayTwo = Calendar.FRIDAY;
                }
            // A range lying entirely in one weekend falls to zero or below, for example Saturday
            // to Sunday: 2 - 2 - 2 = -2, which gives 0.
            if (days <= 0)
                return 0;
            // Calendar numbers Sunday 1 through Saturday 7, so a Monday-to-Wednesday range gives 4
            // - 2 + 1 = 3 = days, and the range has no weekend inside it.
            if (dayTwo-dayOne + 1 == days)
                return days;
            if (days >= 7) {
                // first counts the weekdays from the start through that week's Friday. rest is
                // what remains after that first weekend, and two days are removed for each further
                // full week. Example: Monday to the Friday of the following week gives days = 12,
                // first = 5, rest = 5, result 10.
                long first = Calendar.SATURDAY-dayOne;
                long rest = days-first-2;
                return first+rest-(2*(rest/7));
            }
            // Fewer than 7 days that wrap past a weekend hold exactly one weekend: Thursday to the
            // next Tuesday gives 6 - 2 = 4.
            days -= 2;
            return days > 0 ? days : 0;
	}
    public static Date parse(String date) {
            // An unparseable string yields null instead of an exception.
            try {
                return DATEFORMAT.parse(date);
            } catch (ParseException e) {
                return null;
            }
    }
	public static Date previousDate(Date date) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DATE, -1);
            return calendar.getTime();
	}
	public static Date previousYear(Date date) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.YEAR, - 1);
            return calendar.getTime();
	}
	public static String standardFormat(String date) {
    		// A yyyy-MM-dd... string is rearranged by fixed positions into dd/MM/yyyy. Null, or
    		// any text without a hyphen, comes back unchanged.
    		if (date == null || date.indexOf('-') == -1)
    			return date;
    		else
    			return new StringBuffer(date.substring(8, 10))
    					.append('/')
    					.append(date.substring(5, 7))
    					.append('/')
    					.append(date.substring(0, 4))
    					.toString();
    }
    public static String transformDate(String date) {
            // Swaps the first two three-character fields, so dd/MM/yyyy becomes MM/dd/yyyy and the
            // reverse. The input must have at least six characters.
            return new StringBuffer(date.substring(3, 6))
                .append(date.substring(0, 3))
                .append(date.substring(6))
                .toString();
	}
    public static void validateDate(String dateValue, String objectName) {
       // The exception carries a message naming the rejected value.
       if (!isDate(dateValue))
            throw new ISMException(objectName,
                new StringBuffer("The value '")
                .append(dateValue)
                .append("' is not a valid date")
                .toString(), null);
    }
    public static void validateDate(String dateValue, String objectName,
        String porteeName) {
       // Here porteeName is passed where the other overload passes its built message.
       if (!isDate(dateValue))
            throw new ISMException(objectName, porteeName, null);
    }
}
