/*
 * Converts between date strings, Calendar objects and epoch milliseconds, and builds string lists
 * for year, month and day pickers. Each call makes a new SimpleDateFormat and works in the default
 * time zone. getDays and getMaxDay take a 1-based month and shift it to Calendar's 0-based MONTH.
 */
package com.cyvenor.live.tools.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class WebViewDateUtil {

	/**
	 * Public and not final, so reassigning it changes the first entry that getYears returns.
	 */
	public static int MIN_YEAR = 1900;
	
	public static Calendar date2Calendar(String date) throws ParseException{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date dateTime = sdf.parse(date);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(dateTime);		
		return calendar;
	}

	public static long date2long(String date) {
		long time = 0;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date cur_date = sdf.parse(date);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(cur_date);
			time = calendar.getTimeInMillis();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Stays 0 when parsing fails, which cannot be told apart from the epoch instant itself.
		return time;
	}
	
	public static String long2Date(long time){
		// Returned unchanged if formatting throws.
		String date = "1970-01-01 00:00:00";
		try{
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Calendar ca = Calendar.getInstance();
			ca.setTimeInMillis(time);
			date = sdf.format(ca.getTime());
		}catch(Exception e){
			e.printStackTrace();
		}
		return date;
	}

	public static ArrayList<String> getYears() {
		ArrayList<String> result = new ArrayList<String>();

		// Despite its name, this counter holds years; the list runs from MIN_YEAR through the
		// current year inclusive.
		int month = MIN_YEAR;
		while (month <= getNowYear()) {
			result.add(month + "");
			month++;
		}
		return result;
	}

	public static ArrayList<String> getMonths() {
		ArrayList<String> result = new ArrayList<String>();
		for (int month = 1; month <= 12; month++) {
			result.add(month + "");
		}
		return result;
	}

	public static ArrayList<String> getDays() {
		// The default is January 1980, which gives 31 entries.
		return getDays(1980, 1);
	}

	public static ArrayList<String> getDays(int year, int month) {
		ArrayList<String> result = new ArrayList<String>();
		int day = 1;
		int maxDay = getMaxDay(year, month);

		while (day <= maxDay) {
			result.add(day + "");
			day++;
		}
		return result;
	}

	public static int getMaxDay(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		// Day 1 is set first, so a current day of 31 cannot roll the calendar into the next month
		// when the target month is shorter.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month - 1);
		// Example: year 2001, month 2 sets MONTH to 1 and returns 28.
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	public static int getNowYear() {
		Calendar calendar = Calendar.getInstance();
		return calendar.get(Calendar.YEAR);
	}
}
