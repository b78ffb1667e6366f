/*
 * Static helpers for maps and dates. One computes the haversine great-circle distance in
 * kilometres between two LatLng points, and two show centred toasts when a search finds nothing.
 * The rest compare dates by day, given either as "dd/MM/yyyy" strings or as Calendars.
 * stringToCalander turns a string into a Calendar for the Calendar comparisons, while compareDate
 * and checkTime parse their own strings and swallow failures, falling back to their default
 * result.
 */
package com.rensazo.utility;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CheckDistanceinMap {

	/**
	 * Public mutable static, so any caller can read or change this shared value.
	 */
	public static int zoomLevel = 10;

	/**
	 * Haversine on a 6371 km sphere. For (0,0) to (0,1), dLon is 0.017453 rad and a is
	 * sin²(0.0087265), about 7.615e-5. Then c = 2·asin(√a) = 0.017453, giving about 111.19 km.
	 */
	public static double CalculationByDistance(LatLng StartP, LatLng EndP) {
		int Radius = 6371;// radius of earth in Km
		// A missing point yields 0.0, which reads the same as two identical points.
		if (StartP == null || EndP == null) {
			return 0.0;
		}
		double lat1 = StartP.latitude;
		double lat2 = EndP.latitude;
		double lon1 = StartP.longitude;
		double lon2 = EndP.longitude;
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
				* Math.sin(dLon / 2) * Math.sin(dLon / 2);
		double c = 2 * Math.asin(Math.sqrt(a));
		double valueResult = Radius * c;
		// km and meter only feed the log line below, rounded to whole numbers by the "####"
		// pattern (111.19 logs as 111). The returned value is recomputed from Radius * c.
		double km = valueResult / 1;
		DecimalFormat newFormat = new DecimalFormat("####");
		int kmInDec = Integer.valueOf(newFormat.format(km));
		double meter = valueResult % 1000;
		int meterInDec = Integer.valueOf(newFormat.format(meter));
		Log.i("Radius Value", "" + valueResult + "   KM  " + kmInDec
				+ " Meter   " + meterInDec);

		return Radius * c;
	}


	public static void nolocationfound(Context context){
		Toast toast = Toast.makeText(context,"The search key not found city", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public static void nolocountryfound(Context context){
		Toast toast = Toast.makeText(context,"The search key not found country", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}


	/**
	 * Returns 1 when fromDate is later, 2 when earlier and 3 when equal. It returns 0 when either
	 * string is null or fails to parse, because the exception is caught and result keeps its
	 * initial value.
	 */
	public static int compareDate(String fromDate,String toDate){
		int result= 0;
		try {
			SimpleDateFormat sdf=new SimpleDateFormat("dd/MM/yyyy");
			Date date1 = sdf.parse(fromDate);
			Date date2 = sdf.parse(toDate);
			if (date1.compareTo(date2) > 0) {
				result=1;
				Log.v("app", "Date1 is after Date2");
			} else if(date1.compareTo(date2) < 0){
				result=2;
				Log.v("app", "Date1 is before Date2");

			}else if(date1.compareTo(date2) == 0){
				result=3;
				Log.v("app", "Date1 is equal to Date2");
			}
		} catch (Exception e) {

		}
		return  result;
	}


	public static boolean isDateAvail(String da) {

		return  false;
	}

	/**
	 * Compares year, then month, then day of month, ignoring time of day. It returns true when
	 * date1 falls on an earlier or the same day, and false when it is later or either argument is
	 * null.
	 */
	public static boolean isbefore(Calendar date1, Calendar date2) {

		if (date1 != null && date2 != null){
			int cyear = date1.get(Calendar.YEAR);
			int cmonth = date1.get(Calendar.MONTH);
			int cday = date1.get(Calendar.DAY_OF_MONTH);
			int ryear = date2.get(Calendar.YEAR);
			int rmonth = date2.get(Calendar.MONTH);
			int rday = date2.get(Calendar.DAY_OF_MONTH);
			if (cyear > ryear) {
				return false;
			}
			else if (cyear < ryear) {
				return true;
			}
			else {
				if (cmonth > rmonth) {
					return false;
				}
				else if (cmonth < rmonth) {
					return true;
				}
				else {
					if (cday > rday) {
						return false;
					}
					else if (cday < rday) {
						return true;
					}
					else {
						return true;
					}

				}
			}

		}else
			return false;
	}

	/**
	 * True only when year, month and day of month all match, so two different times on one day
	 * count as the same. Returns false if either argument is null.
	 */
	public static boolean issame(Calendar date1, Calendar date2) {


		if (date1 != null && date2 != null){

			int cyear = date1.get(Calendar.YEAR);
			int cmonth = date1.get(Calendar.MONTH);
			int cday = date1.get(Calendar.DAY_OF_MONTH);
			int ryear = date2.get(Calendar.YEAR);
			int rmonth = date2.get(Calendar.MONTH);
			int rday = date2.get(Calendar.DAY_OF_MONTH);
			if (cyear == ryear) {
				if (cmonth == rmonth) {
					if (cday == rday) {
						return true;
					} else {
						return false;
					}
				} else {
					return false;
				}
			}
			else {
				return  false;
			}

		}else
			return  false;

	}

	/**
	 * Mirror of isbefore: true when date1's day is later or the same. A same-day pair therefore
	 * returns true from both isbefore and isafter.
	 */
	public static boolean isafter(Calendar date1, Calendar date2) {
		if (date1 != null && date2 != null){
			int cyear = date1.get(Calendar.YEAR);
			int cmonth = date1.get(Calendar.MONTH);
			int cday = date1.get(Calendar.DAY_OF_MONTH);
			int ryear = date2.get(Calendar.YEAR);
			int rmonth = date2.get(Calendar.MONTH);
			int rday = date2.get(Calendar.DAY_OF_MONTH);
			if (cyear > ryear) {
				return true;
			}
			else if (cyear < ryear) {
				return false;
			}
			else {
				if (cmonth > rmonth) {
					return true;
				}
				else if (cmonth < rmonth) {
					return false;
				}
				else {
					if (cday > rday) {
						return true;
					}
					else if (cday < rday) {
						return false;
					}
					else {
						return true;
					}

				}
			}
		}else
			return false;
	}

	/**
	 * The Calendar is created before parsing. On a ParseException the method returns one still set
	 * to the current moment, not null.
	 */
	public static Calendar stringToCalander(String s) {
		Calendar cal = null;
		try{
			cal = Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
			cal.setTime(sdf.parse(s));
		}catch (ParseException ex)
		{
			ex.printStackTrace();
		}

		return cal;
	}

	/**
	 * Returns true when either string is empty, since that is treated as no limit. It also returns
	 * true when both parse as "h:mm a" and toDate is strictly later. "9:00 AM" to "5:00 PM" gives
	 * true, while "5:00 PM" to "9:00 AM" gives false because there is no wrap past midnight.
	 */
	public static boolean checkTime(String fromDate,String toDate){

		boolean res = false;
		try {
			// Emptiness of fromDate is checked first, so an empty fromDate yields true even when
			// toDate is null. Two nulls match no branch and return false.
			if(fromDate!=null && fromDate.length()==0){
				res= true;
			}
			else if(toDate!=null && toDate.length()==0){
				res= true;
			}
			else if(fromDate!=null && fromDate.length()>0 && toDate!=null &&  toDate.length()>0) {
				// AM/PM markers are matched using the default locale. Any parse failure falls
				// through to the catch and keeps false.
				SimpleDateFormat sdf=new SimpleDateFormat("h:mm a");
				Date date1 = sdf.parse(fromDate);
				Date date2 = sdf.parse(toDate);
				if(date2.after(date1)){
					res= true;
				}
			}
		} catch (Exception e) {

		}
		return  res;
	}
}
