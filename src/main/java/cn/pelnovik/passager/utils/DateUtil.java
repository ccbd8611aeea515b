/*
 * Formats the current day as compact strings, parses and reformats date strings, extracts calendar
 * fields, shifts dates and measures gaps between times. getInstance caches one DateUtil and the
 * locale from MyApp on its first call. On every call it also replaces the shared static calendar
 * with one set to now. The no-argument field getters read that calendar, so they report the moment
 * of the latest getInstance call. Most parsing methods catch ParseException and return 0, an empty
 * string or the current time. getDay(String, String), dateTimeAddToStr and dateTimeAddToObj
 * instead let the failure reach the caller.
 */
package cn.pelnovik.passager.utils;

import cn.pelnovik.passager.MyApp;

import com.vise.log.ViseLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * date time tools
 *
 */
public class DateUtil {

	/**
	 * Once created it is kept; getInstance never replaces it.
	 */
	private static DateUtil dateUtil;

	/**
	 * Locale used by most formatters and calendars here; it is set only by the first getInstance
	 * call and is also read by the static helpers.
	 */
	private static Locale language;

	/**
	 * Shared snapshot of the current moment, rebuilt by each getInstance call and read by
	 * getYear(), getMonth(), getDay(), getHour(), getMinute() and getWeekDay().
	 */
	private static Calendar calendar;

	/**
	 * Month numbers as 1-based strings: months with 31 days, then months with 30 days; February is
	 * in neither. Only the tomorrow and day-after-tomorrow calculations use them, through the list
	 * views below.
	 */
	private String[] months_big = { "1", "3", "5", "7", "8", "10", "12" };
	private String[] months_little = { "4", "6", "9", "11" };

	private List<String> list_big = Arrays.asList(months_big);
	private List<String> list_little = Arrays.asList(months_little);


	private DateUtil() {
	}

	public static DateUtil getInstance() {
		if (dateUtil == null){
			dateUtil = new DateUtil();
			language = MyApp.getLanguage();
		}
		// This runs on every call, not only the first, so the shared calendar is refreshed each
		// time an instance is fetched.
		calendar = GregorianCalendar.getInstance(language);
		return dateUtil;
	}

	/**
	 * 获取server当前日期
	 * @return  2018-01-28 ----> 20180128
	 */
	public String getTodayData() {
		Calendar calendar = Calendar.getInstance();
		String year = calendar.get(Calendar.YEAR) + "";
		String month = (calendar.get(Calendar.MONTH) + 1) + "";
		String day = calendar.get(Calendar.DAY_OF_MONTH) + "";

		// Single-digit month and day are zero-padded, so month 1 and day 8 yield "0108" after the
		// four-digit year.
		return year + (month.length() <= 1 ? "0" + month : month)
				+ (day.length() <= 1 ? "0" + day : day);
	}


	public String getTodayData1() {
		Calendar calendar = Calendar.getInstance();
		String year = calendar.get(Calendar.YEAR) + "";
		String month = (calendar.get(Calendar.MONTH) + 1) + "";
		String day = calendar.get(Calendar.DAY_OF_MONTH) + "";

		// Same fields as getTodayData, joined with dashes, e.g. year-01-08.
		return year + "-"+ (month.length() <= 1 ? "0" + month : month) + "-" + (day.length() <= 1 ? "0" + day : day);
	}

	/**
	 * 获取server明天日期
	 * @return
	 */
	public String getTomorrowData() {
		Calendar calendar = Calendar.getInstance();

		//当前系统的年，月，日
		int year = calendar.get(Calendar.YEAR);
		int month = (calendar.get(Calendar.MONTH) + 1);
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		// Day 30 of a 31-day month moves to day 31, and day 30 of a 30-day month rolls to the 1st
		// of the next month.
		if(day==30){
			if(list_big.contains(String.valueOf(month))){
				day=31;
			}
			if(list_little.contains(String.valueOf(month))){
				if(month!=12){
					month++;
					day=1;
				}else{
					year++;
					month=1;
					day=1;
				}
			}
		}else if(day==31){
			// Day 31 always ends a month, so the next day is the 1st of the following month, or
			// month 1 of the next year after December.
			if(month!=12){
				month++;
				day=1;
			}else{
				year++;
				month=1;
				day=1;
			}
		}else{
			// Days 1 to 29 step forward by one, and only February can overflow here: day 28 of a
			// 28-day February becomes 29 > 28 and rolls to the 1st of March.
			day++;
			if(day>getDays(year, month)){
				month++;
				day=1;
			}
		}

		// Assembles yyyyMMdd by zero-padding month and day, matching the output of getTodayData.
		String month_str = "";
		if(String.valueOf(month).length()<=1){
			month_str=year+"0"+month;
		}else{
			month_str=year+""+month;
		}

		String day_str ="";
		if(String.valueOf(day).length()<=1){
			day_str=month_str+"0"+day;
		}else{
			day_str=month_str+""+day;
		}

		ViseLog.d(day_str);

		return day_str;
	}

	/**
	 * 获取后天日期
	 * @return
	 */
	public String getAfterTomorrowData() {
		Calendar calendar = Calendar.getInstance();

		//当前系统的年，月，日
		int year = calendar.get(Calendar.YEAR);
		int month = (calendar.get(Calendar.MONTH) + 1);
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		// From day 30, a 31-day month lands on the 1st of the next month (crossing the year after
		// December), and a 30-day month lands on the 2nd.
		if(day==30){
			if(list_big.contains(String.valueOf(month))){
				if(month==12){
					year++;
					month=1;
					day=1;
				}else{
					day=1;
					month++;
				}
			}else if(list_little.contains(String.valueOf(month))){
				day=2;
				if(month!=12){
					month++;
				}else{
					year++;
					month=1;
				}
			}
		}else if(day==31){
			// Day 31 always lands on the 2nd of the following month.
			day=2;
			if(month!=12){
				month++;
			}else{
				year++;
				month=1;
			}
		}else{
			// For days up to 29, the part beyond the month length carries into the next month: 28
			// + 2 = 30 in a 28-day February gives 30 - 28 = 2, the 2nd of March. December cannot
			// overflow here, since 29 + 2 = 31.
			day+=2;
			int maxDay=getDays(year, month);
			if(day>maxDay){
				day-=maxDay;
				month++;
			}
		}

		// Same zero-padded yyyyMMdd assembly as getTomorrowData.
		String month_str = "";
		if(String.valueOf(month).length()<=1){
			month_str=year+"0"+month;
		}else{
			month_str=year+""+month;
		}
        ViseLog.d(month_str);

		String day_str ="";
		if(String.valueOf(day).length()<=1){
			day_str=month_str+"0"+day;
		}else{
			day_str=month_str+""+day;
		}
		ViseLog.d(day_str);

		return day_str;
	}

	public String getNowTime(String type_formate) {
		Date nowTime = new Date();
		// Pattern letters follow SimpleDateFormat, with month and weekday names in the cached
		// locale.
		SimpleDateFormat formatter = new SimpleDateFormat(type_formate,language);
		return formatter.format(nowTime);
	}

	/**
	 * 获取当前时间毫秒值
	 * @return
	 */
	public long getNowTime() {
		Date nowTime = new Date();
		return nowTime.getTime();
	}

	/**
	 * 获取当前毫秒值（系统被设焦后，获取的毫秒值也不对）
	 * @return
	 */
	public long getCurrentSystemTime() {
		Calendar calendar = Calendar.getInstance();
		String year = calendar.get(Calendar.YEAR) + "";
		String month = (calendar.get(Calendar.MONTH) + 1) + "";
		String day = calendar.get(Calendar.DAY_OF_MONTH) + "";
		String hour = calendar.get(Calendar.HOUR_OF_DAY) +"";
		String minute = calendar.get(Calendar.MINUTE) + "";
		String second = calendar.get(Calendar.SECOND) + "";

		// Rebuilds now as text without zero padding, e.g. hour 9 and minute 5 give "9:5", then
		// parses it back with TIME_FORMAT_Y_M_D_H_M_S. Milliseconds are dropped, and a failed
		// parse falls back to the current time inside getStringToDate.
		String all = year +"-"+month+"-"+day+" "+hour+":"+minute+":"+second;
		return getStringToDate(all, MyApp.TIME_FORMAT_Y_M_D_H_M_S);
	}

	/**
	 * 获得时间相关操作
	 * 
	 * @param nowTime2
	 *            时间参数，为时间毫秒数
	 * @param type_formate
	 *            数据类型
	 * @return
	 */
	public String getTimeByLongTime(String type_formate, long nowTime2) {
		Date nowTime = new Date(nowTime2);
		SimpleDateFormat formatter = new SimpleDateFormat(type_formate,language);
		return formatter.format(nowTime);
	}

	/**
	 * 获得类型转换后的时间
	 * 
	 * @param date
	 *            时间参数
	 * @param type_str
	 *            原数据类型
	 * @param type_formate
	 *            要转换的数据类型
	 * @return
	 */
	public String getStrToStr(String date, String type_str, String type_formate) {
		String dateType = "";
		SimpleDateFormat sdf = new SimpleDateFormat(type_str,language);
		SimpleDateFormat formatter = new SimpleDateFormat(type_formate,language);

		try {
			// Parses with type_str and reformats with type_formate, both in the cached locale; a
			// string the first pattern cannot parse yields an empty string.
			dateType = formatter.format(sdf.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dateType;
	}

	/**
	 * 年份
	 * 
	 * @return int eg.2013
	 */
	public int getYear() {
		// Reads the shared calendar, so the value is the year at the last getInstance call, not at
		// this call.
		return calendar.get(Calendar.YEAR);
	}

	/**
	 * 年份
	 * 
	 * @param date
	 * @return int eg.2013
	 */
	public int getYear(Date date) {
		Calendar calendar = GregorianCalendar.getInstance(language);
		calendar.setTime(date);
		return calendar.get(Calendar.YEAR);
	}

	/**
	 * 月份
	 * 
	 * @return int 0 -- 11
	 */
	public int getMonth() {
		// The month is 0-based like Calendar.MONTH and, like getYear(), is taken from the last
		// getInstance snapshot.
		return calendar.get(Calendar.MONTH);
	}

	/**
	 * 月份
	 * 
	 * @param date
	 *            传入时间
	 * @return int 0 -- 11
	 */
	public int getMonth(Date date) {
		Calendar calendar = GregorianCalendar.getInstance(language);
		calendar.setTime(date);
		return calendar.get(Calendar.MONTH);
	}

	/**
	 * 月份
	 * 
	 * @param date
	 * @return int 1 -- 12
	 */
	public  int getMonth(String date) {

		int month=0;
		// Uses the default locale, not the cached one. The result is shifted to 1–12, so the 0
		// returned on a parse failure never collides with January.
		SimpleDateFormat formatter = new SimpleDateFormat(MyApp.TIME_FORMAT_YMD);
		Date newDate;
		try {
			newDate = formatter.parse(date);

			Calendar cale = Calendar.getInstance();
			cale.setTime(newDate);
			month = cale.get(Calendar.MONTH);
			return month+1;

		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}


	}


	/**
	 * 天
	 * 
	 * @return int eg.8
	 */
	public int getDay() {
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 时
	 * 
	 * @return int eg.8
	 */
	public int getHour() {
		// HOUR_OF_DAY runs 0–23 and comes from the shared snapshot.
		return calendar.get(Calendar.HOUR_OF_DAY);
	}

	/**
	 * 时
	 *
	 * @return int eg.8
	 */
	public int getHourByDate(String date) {

		// A string that TIME_FORMAT_Y_M_D_H_M_S cannot parse returns 0, the same value as a real
		// midnight hour.
		try {
			Calendar calendar = GregorianCalendar.getInstance(language);
			SimpleDateFormat formatter = new SimpleDateFormat(MyApp.TIME_FORMAT_Y_M_D_H_M_S);
			Date curDate1 = formatter.parse(date);
			calendar.setTime(curDate1);
			return calendar.get(Calendar.HOUR_OF_DAY);
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * 分钟
	 * 
	 * @return int eg.8
	 */
	public int getMinute() {
		return calendar.get(Calendar.MINUTE);
	}

	/**
	 * 分钟
	 *
	 * @return int eg.8
	 */
	public int getMinuteByDate(String date) {

		// As in getHourByDate, a parse failure returns 0, which equals a real minute 0.
		try {
			Calendar calendar = GregorianCalendar.getInstance(language);
			SimpleDateFormat formatter = new SimpleDateFormat(MyApp.TIME_FORMAT_Y_M_D_H_M_S);
			Date curDate1 = formatter.parse(date);
			calendar.setTime(curDate1);

			return calendar.get(Calendar.MINUTE);

		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}
	}


	/**
	 * 日
	 * 
	 * @param date
	 * @return int eg.8
	 */
	public int getDay(Date date) {
		Calendar calendar = GregorianCalendar.getInstance(language);
		calendar.setTime(date);
		return calendar.get(Calendar.DAY_OF_MONTH);
	}


	/**
	 * 日
	 *
	 * @param date
	 *            yyyy-MM-dd hh:mm:ss
	 * @param strFormt date type
	 * @return int eg.8
	 */
	public int getDay(String date, String strFormt) throws Exception {
		// Unlike the other string getters, a parse failure propagates as ParseException to the
		// caller.
		SimpleDateFormat sdf = new SimpleDateFormat(strFormt,language);
		Date curDate = sdf.parse(date);
		Calendar calendar = GregorianCalendar.getInstance(language);
		calendar.setTime(curDate);
		return calendar.get(Calendar.DAY_OF_MONTH);
	}



	/**
	 * 日
	 *
	 * @param
	 * @return int eg.8
	 */
	public static int getDayByDate(String date) {

		try {
			// Static, yet it uses the locale cached by getInstance; returns 0 on parse failure,
			// outside the valid 1–31 range.
			Calendar calendar = GregorianCalendar.getInstance(language);
			SimpleDateFormat formatter = new SimpleDateFormat(MyApp.TIME_FORMAT_Y_M_D_H_M_S);
			Date curDate1 = formatter.parse(date);
			calendar.setTime(curDate1);
			return calendar.get(Calendar.DAY_OF_MONTH);
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}
	}


	/**
	 * 获得某月的天数
	 * 
	 * @return int
	 */
	public int getDays(int year, int monthAdd1) {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, year);
		// monthAdd1 is 1-based and converted to Calendar's 0-based month. The calendar starts at
		// the current time, so only year and month are replaced before getActualMaximum reads the
		// month length.
		cal.set(Calendar.MONTH, monthAdd1 - 1);
		return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 星期
	 * 
	 * @return int Calendar.SUNDAY ---- Calendar.SATURDAY
	 */
	public int getWeekDay() {
		// From the shared snapshot, Calendar.SUNDAY (1) to Calendar.SATURDAY (7).
		return calendar.get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * 星期
	 * 
	 * @return int Calendar.SUNDAY ---- Calendar.SATURDAY
	 */
	public int getWeedDay(Date date) {
		Calendar calendar = GregorianCalendar.getInstance(language);
		calendar.setTime(date);
		return calendar.get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * 星期
	 *
	 * @param
	 * @return int Calendar.SUNDAY ---- Calendar.SATURDAY
	 */
	public static  int getWeedByDate(String date) {

		try {
			// Returns 0 on parse failure, outside the 1–7 weekday range.
			Calendar calendar = GregorianCalendar.getInstance(language);
			SimpleDateFormat formatter = new SimpleDateFormat(MyApp.TIME_FORMAT_Y_M_D_H_M_S);
			Date curDate1 = formatter.parse(date);
			calendar.setTime(curDate1);
			return calendar.get(Calendar.DAY_OF_WEEK);
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * 星期
	 *
	 * @param
	 * @return int Calendar.SUNDAY ---- Calendar.SATURDAY
	 */
	public static  int getWeedByDate(String date,String displayFormat) {

		try {
			Calendar calendar = GregorianCalendar.getInstance(language);
			// Parses with the caller's displayFormat in the default locale, while the calendar
			// uses the cached locale.
			SimpleDateFormat formatter = new SimpleDateFormat(displayFormat);
			Date curDate1 = formatter.parse(date);
			calendar.setTime(curDate1);
			return calendar.get(Calendar.DAY_OF_WEEK);
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * 星期
	 * 
	 * @param date
	 *            yyyy-MM-dd hh:mm:ss
	 * @param strFormt
	 *            date type
	 * @return int Calendar.SUNDAY ---- Calendar.SATURDAY
	 */
	public int getWeedDay(String date, String strFormt) {
		// day stays 0 when parsing fails.
		int day = 0;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(strFormt, language);
			Date curDate = sdf.parse(date);
			Calendar calendar = GregorianCalendar.getInstance(language);
			calendar.setTime(curDate);
			day = calendar.get(Calendar.DAY_OF_WEEK);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return day;
	}

	/**
	 * 时间 相加
	 *
	 * @param date
	 *            要相加的时间
	 * @param item
	 *            传递的参数类型
	 * @param timeint
	 *            相加差值
	 * @param pattern
	 *            时间数据格式
	 * @return String 相加后的时间
	 */
	@SuppressWarnings("deprecation")
	public String dateTimeAddToStr(String date, int item, int timeint,
			String pattern) throws Exception {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern,language);
		Calendar nowTime = GregorianCalendar.getInstance(language);
		try {
			Date nowDate = sdf.parse(date);
			nowTime.setTime(nowDate);
			// item is a Calendar field constant, and Calendar.add carries into larger fields:
			// Calendar.DATE with timeint 1 applied to the 31st of January returns the 1st of
			// February in the same pattern.
			nowTime.add(item, timeint);

			return sdf.format(nowTime.getTime());

		} catch (ParseException e) {
			// A ParseException is wrapped in a plain Exception, so callers must catch Exception.
			throw new Exception(e);
		}
	}

	/**
	 * 时间 相加 星期加不起作用
	 * 
	 * @param date
	 *            要相加的时间
	 * @param item
	 *            传递的参数类型
	 * @param timeint
	 *            相加差值
	 * @param pattern
	 *            时间数据格式
	 * @return Object[] 相加后的时间数据格式 和 天数
	 */
	@SuppressWarnings("deprecation")
	public Object[] dateTimeAddToObj(String date, int item, int timeint,
			String pattern) throws Exception {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern,language);
		Calendar nowTime = GregorianCalendar.getInstance(language);
		try {
			Date nowDate = sdf.parse(date);
			nowTime.setTime(nowDate);
			nowTime.add(item, timeint);
			String nextDay = sdf.format(nowTime.getTime());
			// The second element is the resulting day of month as an Integer, e.g. 1 after moving
			// from the 31st to the 1st.
			int d = nowTime.get(Calendar.DAY_OF_MONTH);
			return new Object[] { nextDay, d };
		} catch (ParseException e) {
			throw new Exception(e);
		}
	}

	/**
	 * 根据生日返回年龄(周岁)
	 * 
	 * @param birthDay
	 * @return
	 */
	public static int getAgeByBirthday(Date birthDay) {
		Calendar cal = Calendar.getInstance();

		// A birthday later than now is rejected with IllegalArgumentException.
		if (cal.getTime().before(birthDay)) {
			throw new IllegalArgumentException("The birthDay is before Now."
					+ "It's unbelievable!");
		}

		int yearNow = cal.get(Calendar.YEAR);
		int monthNow = cal.get(Calendar.MONTH) + 1;// 注意此处，如果不加1的话计算结果是错误的
		int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

		cal.setTime(birthDay);
		int yearBirth = cal.get(Calendar.YEAR);
		int monthBirth = cal.get(Calendar.MONTH) + 1;
		int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

		int age = yearNow - yearBirth;

		// Starts from the year difference and subtracts one while this year's birthday is still
		// ahead. With a difference of 24, today the 10th of March and a birthday on the 15th of
		// March, the same-month branch sees 10 < 15 and returns 23.
		if (monthNow <= monthBirth) {
			if (monthNow == monthBirth) {
				// 同月，未到生日则减一
				if (dayOfMonthNow < dayOfMonthBirth) {
					age--;
				}
			} else {
				// monthNow<monthBirth
				age--;
			}
		}
		return age;
	}

	/**
	 * 返回时间相差时间
	 *
	 * @param time
	 * @return
	 */
	public String getHowLong(String time) {
		SimpleDateFormat format = new SimpleDateFormat(MyApp.TIME_FORMAT_Y_M_D_H_M);
		try {
			Date past = format.parse(time);

			Calendar cd_now = Calendar.getInstance();

			Calendar cd = Calendar.getInstance();
			cd.setTime(past);

			int year = cd.get(Calendar.YEAR);
			int month = cd.get(Calendar.MONTH) + 1;
			int day = cd.get(Calendar.DATE);
			int hour = cd.get(Calendar.HOUR_OF_DAY);
			int minter = cd.get(Calendar.MINUTE);

			int year_now = cd_now.get(Calendar.YEAR);
			int month_now = cd_now.get(Calendar.MONTH)+1;
			int day_now = cd_now.get(Calendar.DATE);
			int hour_now = cd_now.get(Calendar.HOUR_OF_DAY);
			int minter_now = cd_now.get(Calendar.MINUTE);

			System.out.println(year + " " + month + " " + day + " " + hour + " "
					+ minter);

			// Any difference in year, month or day returns the past date as unpadded
			// year-month-day; only same-day times get a relative text.
			if (year_now != year) {
				return year + "-" + month + "-" + day;
			} else if (month_now != month) {
				return year + "-" + month + "-" + day;
			} else if (day_now != day) {
				return year + "-" + month + "-" + day;
			} else {
				// Within the same day the gap is counted in minutes. 130 minutes gives 130 / 60 =
				// 2 and "2小时前", 45 gives "45分钟前", and 0 or a future time gives "刚刚".
				int minutesAgo = (hour_now - hour) * 60 + (minter_now - minter);
				if (minutesAgo >= 60) {
					return minutesAgo / 60 + "小时前";
				} else if (minutesAgo > 0) {
					return minutesAgo + "分钟前";
				}
				return "刚刚";
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Reached only when time cannot be parsed with TIME_FORMAT_Y_M_D_H_M.
		return "一光年";
	}

	/**
	 * 返回当前时间与给定时间相差的秒数
	 *
	 * @param time
	 * @return
	 */
	public static int getTimeInterval(String time) {
		SimpleDateFormat format = new SimpleDateFormat(MyApp.TIME_FORMAT_Y_M_D_H_M_S);
		int timelong_m = 0;
		try {
			Date nowTime = new Date();
			Date past = format.parse(time);

			long timelong = nowTime.getTime() - past.getTime();
			// Milliseconds are divided down to whole seconds before the int cast. A future time
			// yields a negative count, and a parse failure yields 0.
			timelong_m = (int) (timelong / 1000);

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return timelong_m;
	}


	/**
	 * 返回两个时间相差的秒数
	 *
	 * @param time1
	 * @return time1 - time
	 */
	public static int getTimeInterval(String time, String time1) {
		SimpleDateFormat format = new SimpleDateFormat(MyApp.TIME_FORMAT_Y_M_D_H_M_S);
		int timelong_m = 0;
		try {
			Date past = format.parse(time);
			Date now = format.parse(time1);

			// Positive when time1 is later than time; both must parse with
			// TIME_FORMAT_Y_M_D_H_M_S, otherwise the result is 0.
			long timelong = now.getTime() - past.getTime();
			timelong_m = (int) (timelong / 1000);

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return timelong_m;
	}



	/**
	 * 返回时间天数
	 *
	 * @param time time1
	 * @return  time1 - time
	 */
	public static int getDayNumberByTwoDate(String time, String time1) {
		// dateDiff returns only the buckets 0, 1 or 2, so this is not a full day count: any gap of
		// two calendar days or more is reported as 2.
		return (int)dateDiff(time, time1, MyApp.TIME_FORMAT_Y_M_D_H_M_S);
	}


	/**
	 * <br>功能简述:
	 * @param startTime
	 * @param endTime
	 * @param format
	 * @return   0:同一天 1:相差一天 2:相差两天及以上
	 */
	private static long dateDiff(String startTime, String endTime, String format) {
		// 按照传入的格式生成一个simpledateformate对象
		SimpleDateFormat sd = new SimpleDateFormat(format);
		long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
		long nh = 1000 * 60 * 60;// 一小时的毫秒数
		long nm = 1000 * 60;// 一分钟的毫秒数
		long ns = 1000;// 一秒钟的毫秒数
		long diff;
		long day;
		long hour;
		long min;
		long sec;
		// 获得两个时间的毫秒时间差异
		try {
			// This first difference only feeds the printed breakdown; the returned bucket is
			// computed afresh below.
			diff = sd.parse(endTime).getTime() - sd.parse(startTime).getTime();
			day = diff / nd;// 计算差多少天
			hour = diff % nd / nh;// 计算差多少小时
			min = diff % nd % nh / nm;// 计算差多少分钟
			sec = diff % nd % nh % nm / ns;// 计算差多少秒

			System.out.println("时间相差：" + day + "天" + hour + "小时"
					+ min + "分钟" + sec + "秒。");

			day =0;
			long startDayTimeLong = sd.parse(startTime).getTime();
			long endDayTimeLong = sd.parse(endTime).getTime();
			// Subtracting the local time of day, (ms + zone offset) mod one day, from the start
			// instant gives the local midnight that begins the start's day.
			long startDayTimeLongLate = startDayTimeLong - (startDayTimeLong + TimeZone.getDefault().getOffset(startDayTimeLong))%nd;

			// Buckets compare the end with that midnight, not with the start time. A start at
			// 23:00 and an end at 01:00 the next day are only 2 hours apart, yet the end falls in
			// the second day window and yields 1. Any end before the next midnight, including one
			// before the start, yields 0.
			if (startDayTimeLongLate +nd > endDayTimeLong){
				day =0;
				return day;
			}else if (startDayTimeLongLate +2*nd > endDayTimeLong){

				day =1;
				return day;
			}else{

				day =2;
				return day;
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Reached on parse failure, so an unparsable input reads as "same day".
		return 0;
	}

	/**
	 * 
	 * <br>功能简述:查询给定时间所在日的凌晨(String)
	 * @param time
	 * @return
	 */
	public static String getDateEarlyMorning(String time){

		long ht = getStringToDate(time, MyApp.TIME_FORMAT_Y_M_D_H_M_S);

		long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
		// Same local-midnight arithmetic as dateDiff, so 15:30:00 on some day becomes 00:00:00 of
		// that day. An unparsable time falls back to the current time inside getStringToDate, so
		// today's midnight is returned.
		long ht_m =  ht - (ht + TimeZone.getDefault().getOffset(ht))%nd;
		SimpleDateFormat sdf = new SimpleDateFormat(MyApp.TIME_FORMAT_Y_M_D_H_M_S);
		Date earlyTime =new Date(ht_m);
		return sdf.format(earlyTime);
	}

	/**
	 * 将给定的字符串类型的时间转换为Date型再转为Long型的时间
	 * 
	 * @param beginTime
	 * @param format
	 * @return
	 */
	public static long getStringToDate(String beginTime,String format) {
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		// date starts as the current time, so a failed parse returns now instead of throwing.
		Date date = new Date();
		try {
			date = formatter.parse(beginTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date.getTime();
	}

	/**
	 * 返回两个日期天数差值(2018-01-28 ---> 2018-01-30 返回2)
	 * @param beginTime yyyy-MM-dd HH:mm:ss
	 * @param endTime yyyy-MM-dd HH:mm:ss
	 * @return 差异的日期
	 */
	public int getGapCount(String beginTime,String endTime) {
		SimpleDateFormat formatter = new SimpleDateFormat(MyApp.TIME_FORMAT_Y_M_D_H_M_S);

		Date beginDate;
		Date endDate;
		long day=0;
		try {
			beginDate = formatter.parse(beginTime);
			endDate = formatter.parse(endTime);

			Calendar cal = Calendar.getInstance();
			cal.setTime(beginDate );
			// Both ends are truncated to local midnight so only calendar days count: 23:59 on the
			// 28th to 00:01 on the 30th gives 2, though barely over 24 hours apart.
			cal.set(Calendar.HOUR_OF_DAY, 00);
			cal.set(Calendar.MINUTE, 00);
			cal.set(Calendar.SECOND, 00);
			cal.set(Calendar.MILLISECOND, 00);

			Calendar cal2 = Calendar.getInstance();
			cal2.setTime(endDate );
			cal2.set(Calendar.HOUR_OF_DAY, 00);
			cal2.set(Calendar.MINUTE, 00);
			cal2.set(Calendar.SECOND, 00);
			cal2.set(Calendar.MILLISECOND, 00);

			// Integer division by one day's milliseconds; any exception, including a parse
			// failure, returns 0.
			day=(cal2.getTime().getTime()-cal.getTime().getTime())/(24*60*60*1000);
		} catch (Exception e) {
			return 0;
		}

		return (int) day;
	}

}
