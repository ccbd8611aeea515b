/*
 * Builds wheel pickers with OptionsPickerView for choosing a booking time, a flight day or a
 * minutes-after-landing offset, and reports the pick through DateSelecterListener. For bookings,
 * getDate(orderType) turns the config's booking window into start and end timestamps. The private
 * getDate then fills three parallel levels in the instance lists (days, hours per day, minutes per
 * hour) and hands them to the picker, and show() displays it. refreshFull later rewrites those
 * same lists with full and alternate marks and installs a select handler that refuses blocked
 * slots. showWeekDay and showFlightAfterMinute reuse the shared lists for one-level pickers and
 * clear them on dismiss, so getFirstTime returns an empty string once the lists are cleared.
 */
package cn.pelnovik.passager.widgets;

import android.content.Context;
import android.text.TextUtils;

import cn.pelnovik.passager.MyApp;
import cn.pelnovik.passager.R;
import cn.pelnovik.passager.model.AlternateHourBean;
import cn.pelnovik.passager.model.AlternateMinBean;
import cn.pelnovik.passager.model.Config;
import cn.pelnovik.passager.utils.DateUtil;
import cn.pelnovik.passager.utils.ToastUtil;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 *
 *
 * 时间选择
 */

public class DateSelect {
    /**
     * Layout types for the private getDate and getFirstTime; only TYPE_DATE_DAY_HOUR_MINUTE is
     * passed to getDate from within this class.
     */
    public static final int TYPE_DATE_DAY_HOUR_MINUTE = 0;
    public static final int TYPE_DAY_DAY_HOUR_MINUTE = 1;
    public static final int TYPE_DATE_WEEK_DAY = 2;
    /**
     * TYPE_DATE_WEEK_DAY and TYPE_DATE_WEEK_HOUR_MINUTE both hold 2, so any comparison against one
     * also matches the other.
     */
    public static final int TYPE_DATE_WEEK_HOUR_MINUTE = 2;
    public static final int TYPE_DATE_FLIGHT_AFTER_MINUTE = 3;
    private Context mContext;
    /**
     * Order types accepted by the public getDate; any other value builds nothing.
     */
    public static final int TYPE_TAXI = 100;
    public static final int TYPE_CHARTERED = 101;

    private DateSelecterListener mListener;
    /**
     * Used only to deep-copy hour and minute lists through a JSON round trip.
     */
    private static final Gson gson = new Gson();
    //天
    private static long dayStamp = 24 * 60 * 60 * 1000;
    /**
     * dayStamp above and hourStamp are millisecond spans (86,400,000 and 3,600,000) that are
     * multiplied by day or hour counts to step timestamps.
     */
    private static long hourStamp = 1 * 60 * 60 * 1000;
    /**
     * The four strings carry different things per picker, e.g. the booking picker sends a day key,
     * a date label, an hour and a minute, while the flight-offset picker sends the minute value,
     * its label and two empty strings.
     */
    public interface DateSelecterListener {
        void dateSelect(String day, String hour, String minute, String week,
                        boolean hasAlternate);
    }

    /**
     * The config is read once here, so the booking window uses the values present when this object
     * was created.
     */
    public DateSelect(final Context context, DateSelecterListener listener) {
        mContext = context;
        mConfig = MyApp.getConfig();
        mListener = listener;
    }

    private Config mConfig;


    /**
     * Chooses the booking window for the order type, builds the picker, and returns this so show()
     * can be chained; if the needed config values are missing, no picker is built and show() then
     * finds pvOptions unchanged.
     */
    public DateSelect getDate(int orderType) {
        if (orderType == TYPE_TAXI) {
            if (mConfig == null || TextUtils.isEmpty(mConfig.earliestBookingTime) || TextUtils.isEmpty(mConfig.latestBookingTime)) {
                return this;
            }
            // Taxi bookings start bookingTimeInterval milliseconds from now and use 5-minute
            // steps.
            long start = DateUtil.getInstance().getCurrentSystemTime() + mConfig.bookingTimeInterval;
            // The end is the latest booking time moved forward by the time elapsed since
            // getConfigTime, i.e. latestBookingTime + (now − getConfigTime).
            long end = DateUtil.getInstance().getCurrentSystemTime() - mConfig.getConfigTime + DateUtil.getStringToDate(mConfig.latestBookingTime, MyApp.TIME_FORMAT_Y_M_D_H_M_S);
            getDate(TYPE_DATE_DAY_HOUR_MINUTE, start, end, 5);
        } else if (orderType == TYPE_CHARTERED) {
            if (mConfig == null || mConfig.earliestCharterTime == 0 || mConfig.latestCharterTime == 0) {
                return this;
            }
            // For example, earliestCharterTime 2 and latestCharterTime 7 give a window from now +
            // 2 hours to now + 7 days, in 15-minute steps.
            long start = DateUtil.getInstance().getCurrentSystemTime() + mConfig.earliestCharterTime * hourStamp;
            long end = DateUtil.getInstance().getCurrentSystemTime() + mConfig.latestCharterTime * dayStamp;
            getDate(TYPE_DATE_DAY_HOUR_MINUTE, start, end, 15);
        }
        return this;
    }


    /**
     * The picker currently built; each build method replaces it, and show, dismiss and refreshFull
     * act on the latest one.
     */
    private OptionsPickerView pvOptions;

    /**
     * Parallel lists indexed by the first wheel: options1Items holds the visible labels,
     * options1DayItems the day key passed to the listener and matched by refreshFull,
     * options1DateItems a yyyy-MM-dd date.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<String> options1DayItems = new ArrayList<>();
    private ArrayList<String> options1DateItems = new ArrayList<>();
    /**
     * options2Items.get(d) is the hour list for day d, and options3Items.get(d).get(h) is the
     * minute list for hour h of that day; both stay aligned with the first-level lists.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private ArrayList<String> options1WeekItems = new ArrayList<>();
    private int mType = TYPE_DATE_DAY_HOUR_MINUTE;

    /**
     * Fills the three levels between start and end with minute slots every topMinus minutes. If
     * config is missing or a timestamp is zero, it falls back to the current hour and minute with
     * a one-day span.
     */
    private DateSelect getDate(final int type, long start, long end, int topMinus) {
        mType = type;
        // Defaults to the current time, used only when the branch below does not replace them.
        int startHour = DateUtil.getInstance().getHour();
        int startMinute = DateUtil.getInstance().getMinute();
        int endHour = DateUtil.getInstance().getHour();
        int endMinute = DateUtil.getInstance().getMinute();
        int startDate = 1;
        // A zero step would make the minute loops never advance, so it falls back to 5.
        if (topMinus == 0) {
            topMinus = 5;
        }
        if (mConfig != null && start != 0 && end != 0) {
            final String startTime = DateUtil.getInstance().getTimeByLongTime(MyApp.TIME_FORMAT_Y_M_D_H_M_S, start);
            final String endTime = DateUtil.getInstance().getTimeByLongTime(MyApp.TIME_FORMAT_Y_M_D_H_M_S, end);
            startHour = DateUtil.getInstance().getHourByDate(startTime);
            startMinute = DateUtil.getInstance().getMinuteByDate(startTime);
            endHour = DateUtil.getInstance().getHourByDate(endTime);
            endMinute = DateUtil.getInstance().getMinuteByDate(endTime);
            // startDate is the number of days after the start day that the window spans; 0 means
            // start and end fall on the same day.
            startDate = DateUtil.getInstance().getGapCount(startTime, endTime);
        }
        pvOptions = new OptionsPickerView<String>(mContext);
        // Indexes straight into the lists built below, so the three wheel positions must stay
        // aligned with them.
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String day = options1DayItems.get(options1);
                String hour = options1Items.get(options1);
                String hourInfo = options2Items.get(options1).get(option2);
                String minuteInfo = options3Items.get(options1).get(option2).get(options3);
                mListener.dateSelect(day, hour, hourInfo, minuteInfo, false);
                pvOptions.dismiss();
            }
        });
        // options1WeekItems is not cleared here, since this layout does not use it.
        options1Items.clear();
        options1DayItems.clear();
        options1DateItems.clear();
        // The start day is listed only if it still has a slot: with step 5, a start of 23:57 has
        // none left (57 ≥ 55), so the first wheel begins with the next day.
        if (startHour < 23 || startMinute < (60 - topMinus)) {
            if (mType == TYPE_DATE_DAY_HOUR_MINUTE) {
                options1Items.add(DateUtil.getInstance().getTimeByLongTime("yyyy-MM-dd", start));
                options1DayItems.add(getDateByStamp(start));
                options1DateItems.add(DateUtil.getInstance().getTimeByLongTime("yyyy-MM-dd", start));
            } else {
                options1Items.add(mContext.getResources().getString(R.string.today));
                options1DayItems.add(getDateByStamp(start));
                options1DateItems.add(DateUtil.getInstance().getTimeByLongTime("yyyy-MM-dd", start));
            }
        }
        // Labels the day after the start as tomorrow and later days by date, up to startDate days
        // after the start.
        if (mType == TYPE_DAY_DAY_HOUR_MINUTE) {
            if (startDate > 0) {
                options1Items.add(mContext.getResources().getString(R.string.tomorrow));
                options1DayItems.add(getDateByStamp(start + dayStamp));
                options1DateItems.add(DateUtil.getInstance().getTimeByLongTime("yyyy-MM-dd", dayStamp + start));
            }

            for (long day = 2; day <= startDate; day++) {
                String date = getDateByStamp(start + day * dayStamp);
                options1Items.add(DateUtil.getInstance().getTimeByLongTime("yyyy-MM-dd", start + day * dayStamp));
                options1DayItems.add(date);
                options1DateItems.add(DateUtil.getInstance().getTimeByLongTime("yyyy-MM-dd", start + day * dayStamp));
            }
        } else if (mType == TYPE_DATE_DAY_HOUR_MINUTE) {
            // Adds one entry per following day, so with startDate 3 the first wheel has up to four
            // days.
            for (long day = 1; day <= startDate; day++) {
                String date = getDateByStamp(start + day * dayStamp);
                options1Items.add(DateUtil.getInstance().getTimeByLongTime("yyyy-MM-dd", start + day * dayStamp));
                options1DayItems.add(date);
                options1DateItems.add(DateUtil.getInstance().getTimeByLongTime("yyyy-MM-dd", start + day * dayStamp));
            }
        } else if (mType == TYPE_DATE_WEEK_DAY) {
            // This layout fills only labels and day keys; options1DateItems stays empty for it.
            for (long day = 1; day <= startDate; day++) {
                options1Items.add(getWeekByTimeStamp(mContext, start + day * dayStamp));
                options1DayItems.add(getDateByStamp(start + day * dayStamp));
            }
        }


        ArrayList<String> startHours = new ArrayList<>();
        // If the start minute is past the hour's last slot, hours begin at the next hour: with
        // step 15, 14:50 starts at 15. The loop below runs to endHour on a same-day window,
        // otherwise to 23, and a start of 23:5x yields an empty list, matching the dropped first
        // day.
        int start24Hour = startHour;
        if (startMinute >= (60 - topMinus)) {
            start24Hour++;
        }
        //当天的剩余
        for (; start24Hour <= (startDate == 0 ? endHour : 23); start24Hour++) {
            if (start24Hour < 10) {
                startHours.add("0" + start24Hour);
            } else {
                startHours.add("" + start24Hour);
            }
        }

        // Two-digit hour labels 00–23 for days fully inside the window; the zero padding is what
        // lets refreshFull match its HH strings.
        ArrayList<String> zeroHours = new ArrayList<>();
        for (int i = 0; i <= 23; i++) {
            if (i < 10) {
                zeroHours.add("0" + i);
            } else {
                zeroHours.add("" + i);
            }
        }

        //最后一天截止到结束小时
        ArrayList<String> endHours = new ArrayList<>();
        // Hours 00 up to endHour for the last day of the window.
        for (int i = 0; i <= endHour; i++) {
            if (i < 10) {
                endHours.add("0" + i);
            } else {
                endHours.add("" + i);
            }
        }


        // Day 0 takes the start hours, day startDate the end hours, and days in between the full
        // 24. Each day gets its own copy because refreshFull edits hour labels in place, which
        // would otherwise leak into every day sharing the list.
        options2Items.clear();
        for (int i = 0; i <= startDate; i++) {
            if (i == 0) {
                // Skipped when the start day was dropped above, so this list keeps the same count
                // as the first wheel.
                if (startHours.size() > 0) {
                    options2Items.add(deepClone(startHours));
                }
            } else if (i == (startDate)) {
                options2Items.add(deepClone(endHours));
            } else {
                options2Items.add(deepClone(zeroHours));
            }
        }


        ArrayList<ArrayList<String>> startMinutes = new ArrayList<>();
        ArrayList<ArrayList<String>> zeroMinutes = new ArrayList<>();
        ArrayList<ArrayList<String>> endMinutes = new ArrayList<>();

        ArrayList<String> endMinuteList = new ArrayList<>();
        ArrayList<String> zeroMinute = new ArrayList<>();
        ArrayList<String> startMinuteList = new ArrayList<>();
        // With step 5 this gives 00, 05, …, 55; with step 15 it gives 00, 15, 30, 45.
        for (int i = 0; i < 60; i += topMinus) {
            if (i >= 0 && i < 10) {
                zeroMinute.add("0" + i);
            } else {
                zeroMinute.add(String.valueOf(i));
            }
        }


        //第一个大于当前分钟的刻度，没有则从0开始
        int minutes = 0;
        // Finds the first slot strictly after the start minute: step 15 and minute 20 give 30,
        // minute 30 gives 45, and minute 50 finds none and stays 0, which fits the hour bump made
        // above.
        for (int i = 0; i < 60; i += topMinus) {
            if (i > startMinute) {
                minutes = i;
                break;
            }
        }
        for (int i = minutes; i < 60; i += topMinus) {
            if (i >= 0 && i < 10) {
                startMinuteList.add("0" + i);
            } else {
                startMinuteList.add(String.valueOf(i));
            }
        }


        // All 24 entries are the same zeroMinute list object; the later deep copy gives each day
        // independent lists.
        for (int i = 0; i <= 23; i++) {
            zeroMinutes.add(zeroMinute);
        }

        // Takes the last slot not after the end minute: step 15 and minute 37 stop at i = 45,
        // giving 30, so the end hour offers 00, 15, 30. Running i up to 60 means a slot is found
        // for any minute 0–59.
        int endMinuteTop = 0;
        for (int i = topMinus; i <= 60; i += topMinus) {
            if (i > endMinute) {
                endMinuteTop = i - topMinus;
                break;
            }
        }
        for (int i = 0; i <= endMinuteTop; i += topMinus) {
            if (i >= 0 && i < 10) {
                endMinuteList.add("0" + i);
            } else {
                endMinuteList.add(String.valueOf(i));
            }
        }


        // One minute list per end hour; only the last hour is cut at endMinuteTop.
        for (int i = 0; i < endHours.size(); i++) {
            if (i == (endHours.size() - 1)) {
                if (endMinuteList.size() > 0) {
                    endMinutes.add(endMinuteList);
                }
            } else {
                endMinutes.add(zeroMinute);
            }
        }

        // The first start hour begins at the first free slot. On a same-day window the last start
        // hour is cut at the end minute; index 0 is checked first, so a single-hour list gets the
        // start minutes.
        for (int i = 0; i < startHours.size(); i++) {
            if (i == 0) {
                if (startMinuteList.size() > 0) {
                    startMinutes.add(startMinuteList);
                } else {
                    startMinutes.add(zeroMinute);
                }
            } else if (i == (startHours.size() - 1)) {
                if(startDate == 0){
                    startMinutes.add(endMinuteList);
                }else{
                    startMinutes.add(zeroMinute);
                }
            } else {
                startMinutes.add(zeroMinute);
            }
        }


        // Built in the same day order as options2Items, and copied for the same reason; day 0 is
        // skipped when it has no hours.
        options3Items.clear();
        for (int i = 0; i <= startDate; i++) {
            if (i == 0) {
                if (startMinutes.size() > 0) {
                    options3Items.add(deepClone2(startMinutes));
                }
            } else if (i == (startDate)) {
                options3Items.add(deepClone2(endMinutes));
            } else {
                options3Items.add(deepClone2(zeroMinutes));
            }
        }


        // Defaults to the first slot, which is also what getFirstTime reads.
        pvOptions.setPicker(options1Items, options2Items, options3Items, true);
        pvOptions.setTitle("");
        pvOptions.setCyclic(false, false, false);
        //设置默认选中的三级项目
        pvOptions.setSelectOptions(0, 0, 0);
        return this;
    }

    /**
     * Does nothing if no picker has been built.
     */
    public DateSelect show() {
        if (pvOptions != null) {
            pvOptions.show();
        }
        return this;
    }


    /**
     * Appends a full mark and remaining-alternate counts to matching hour and minute labels in the
     * stored lists, then installs a select handler that checks those marks. Nothing is changed
     * unless full or fullMinutes has entries, so alternates alone are ignored.
     */
    public void refreshFull(List<String> full, List<String> fullMinutes, List<AlternateHourBean> alternateHours, List<AlternateMinBean> alternateMinutes) {
        if (full != null && full.size() > 0 || fullMinutes != null && fullMinutes.size() > 0) {
            String fullText = mContext.getString(R.string.select_date_text_full_time);
            String alternate1 = mContext.getString(R.string.select_date_text_alternate_1);
            String alternate2 = mContext.getString(R.string.select_date_text_alternate_2);

            // Each entry is a yyyyMMddHH key naming a full hour.
            if (full != null && full.size() > 0) {
                for (String time : full) {
                    if (!TextUtils.isEmpty(time)) {
                        // Matching requires options1DayItems, built with TIME_FORMAT_YMD, to
                        // produce the same yyyyMMdd form as this conversion.
                        String day = DateUtil.getInstance().getStrToStr(time, "yyyyMMddHH", "yyyyMMdd");
                        String hour = DateUtil.getInstance().getStrToStr(time, "yyyyMMddHH", "HH");
                        for (int i = 0; i < options1DayItems.size(); i++) {
                            String opDay = options1DayItems.get(i);
                            if (day.equals(opDay)) {
                                ArrayList<String> opHour = options2Items.get(i);
                                for (int j = 0; j < opHour.size(); j++) {
                                    String opHourString = opHour.get(j);
                                    if (hour.equals(opHourString)) {
                                        //条件成立 更新对应时间
                                        opHour.set(j, opHour.get(j) + fullText);
                                        // Reads from a copy while writing marks into the stored
                                        // list, so each minute gets the mark once, e.g. "15"
                                        // becomes "15" followed by the full text.
                                        ArrayList<String> opMinute = new ArrayList<>(options3Items.get(i).get(j));
                                        for (int k = 0; k < opMinute.size(); k++) {
                                            options3Items.get(i).get(j).set(k, opMinute.get(k) + fullText);
                                        }
                                        // An hour already marked no longer equals the bare HH
                                        // string, so a repeated key in full changes nothing
                                        // further.
                                        break;
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
            }

            // Each entry is a yyyyMMddHHmm key naming one full minute; only a bare, unmarked hour
            // and minute label match.
            if (fullMinutes != null && fullMinutes.size() > 0) {
                for (String time : fullMinutes) {
                    if (!TextUtils.isEmpty(time)) {
                        String day = DateUtil.getInstance().getStrToStr(time, "yyyyMMddHHmm", "yyyyMMdd");
                        String hour = DateUtil.getInstance().getStrToStr(time, "yyyyMMddHHmm", "HH");
                        String minute = DateUtil.getInstance().getStrToStr(time, "yyyyMMddHHmm", "mm");
                        for (int i = 0; i < options1DayItems.size(); i++) {
                            String opDay = options1DayItems.get(i);
                            if (day.equals(opDay)) {
                                ArrayList<String> opHour = options2Items.get(i);
                                for (int j = 0; j < opHour.size(); j++) {
                                    String opHourString = opHour.get(j);
                                    if (hour.equals(opHourString)) {
                                        //条件成立 更新对应时间
                                        ArrayList<String> opMinute = new ArrayList<>(options3Items.get(i).get(j));
                                        for (int k = 0; k < opMinute.size(); k++) {
                                            if (minute.equals(opMinute.get(k))) {
                                                options3Items.get(i).get(j).set(k, opMinute.get(k) + fullText);
                                                break;
                                            }
                                        }
                                        break;
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
            }

            // Alternate counts are attached only to hours already marked full, since the match is
            // against HH plus the full text.
            if (alternateHours != null && alternateHours.size() > 0) {
                for (AlternateHourBean bean : alternateHours) {
                    if (!TextUtils.isEmpty(bean.timeKey)) {
                        String day = DateUtil.getInstance().getStrToStr(bean.timeKey, "yyyyMMddHH", "yyyyMMdd");
                        String hour = DateUtil.getInstance().getStrToStr(bean.timeKey, "yyyyMMddHH", "HH");
                        String adjustHour = hour + fullText;
                        for (int i = 0; i < options1DayItems.size(); i++) {
                            String opDay = options1DayItems.get(i);
                            if (day.equals(opDay)) {
                                ArrayList<String> opHour = options2Items.get(i);
                                for (int j = 0; j < opHour.size(); j++) {
                                    String opHourString = opHour.get(j);
                                    if (adjustHour.equals(opHourString)) {
                                        //条件成立 更新对应时间
                                        opHour.set(j, opHour.get(j) + alternate1 + bean.num + alternate2);
                                        break;
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
            }

            // Minute alternates match within a bare or full-marked hour, but only minutes already
            // carrying the full mark.
            if (alternateMinutes != null && alternateMinutes.size() > 0) {
                for (AlternateMinBean bean : alternateMinutes) {
                    if (!TextUtils.isEmpty(bean.timeKey)) {
                        String day = DateUtil.getInstance().getStrToStr(bean.timeKey, "yyyyMMddHHmm", "yyyyMMdd");
                        String hour = DateUtil.getInstance().getStrToStr(bean.timeKey, "yyyyMMddHHmm", "HH");
                        String adjustHour = DateUtil.getInstance().getStrToStr(bean.timeKey, "yyyyMMddHHmm", "HH") + fullText;
                        String minute = DateUtil.getInstance().getStrToStr(bean.timeKey, "yyyyMMddHHmm", "mm") + fullText;
                        for (int i = 0; i < options1DayItems.size(); i++) {
                            String opDay = options1DayItems.get(i);
                            if (day.equals(opDay)) {
                                ArrayList<String> opHour = options2Items.get(i);
                                for (int j = 0; j < opHour.size(); j++) {
                                    String opHourString = opHour.get(j);
                                    if (hour.equals(opHourString) || adjustHour.equals(opHourString)) {
                                        //条件成立 更新对应时间
                                        ArrayList<String> opMinute = new ArrayList<>(options3Items.get(i).get(j));
                                        for (int k = 0; k < opMinute.size(); k++) {
                                            if (minute.equals(opMinute.get(k))) {
                                                options3Items.get(i).get(j).set(k, opMinute.get(k) + alternate1 + bean.num + alternate2);
                                                break;
                                            }
                                        }
                                        break;
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
            }


            // Lists are annotated whether or not the picker is visible. The wheels are replaced only
            // while it is showing, and the select handler whenever a picker exists.
            if (pvOptions != null && pvOptions.isShowing()) {
                int[] select = pvOptions.getCurrentItems();
                pvOptions.setPicker(options1Items, options2Items, options3Items, true);
                pvOptions.setSelectOptions(select[0], select[1], select[2]);
            }
            if (pvOptions != null) {
                // Replaces the handler from getDate so picks are checked against the marks, and
                // sends options1DateItems rather than the first-level label.
                pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        String day = options1DayItems.get(options1);
                        String dateStr = options1DateItems.get(options1);
                        String hourInfo = options2Items.get(options1).get(option2);
                        String minuteInfo = options3Items.get(options1).get(option2).get(options3);
                        // When alternates are enabled in the current config, a zero count on the
                        // hour or minute shows a hint. A pick is refused as full only when both
                        // hour and minute carry the full mark and neither carries an alternate
                        // mark.
                        if (MyApp.getConfig().isEnableAlternate == 1 && (hourInfo.contains(alternate1 + "0" + alternate2) || minuteInfo.contains(alternate1 + "0" + alternate2))) {
                            ToastUtil.show(mContext, mContext.getString(R.string.select_date_hint_alternate));
                        } else if (minuteInfo.contains(fullText) && !minuteInfo.contains(alternate1) && hourInfo.contains(fullText) && !hourInfo.contains(alternate1)) {
                            ToastUtil.show(mContext, mContext.getString(R.string.select_date_hint_full_time));
                        } else {
                            // Any alternate mark on either level lets the pick through and flags
                            // it; replace() strips the marks before the listener sees the hour and
                            // minute.
                            boolean hasAlternate = (hourInfo.contains(alternate1) || minuteInfo.contains(alternate1));
                            mListener.dateSelect(day, dateStr, replace(hourInfo), replace(minuteInfo), hasAlternate);
                            pvOptions.dismiss();
                        }
                    }
                });
            }
        }
    }

    /**
     * 航班时间
     */
    public void showWeekDay() {
        // Builds today plus maxRange more days: the default gives 3 days, and a config maximum of
        // 5 gives days 0–4.
        int maxRange = 2;
        if (mConfig != null && mConfig.getFlightOrderTimeDelayMax() > 0) {
            maxRange = mConfig.getFlightOrderTimeDelayMax() - 1;
        }
        // Days are stepped from the current device time, not from DateUtil's system time.
        long todayStamp = new Date().getTime();
        pvOptions = new OptionsPickerView<>(mContext);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String day = options1DayItems.get(options1);
                String dateStr = options1Items.get(options1);
                String weekStr = options1WeekItems.get(options1);
                String fullDate = options1DateItems.get(options1);
                mListener.dateSelect(day, dateStr, weekStr, fullDate, false);
                pvOptions.dismiss();
            }
        });
        options1Items.clear();
        options1DayItems.clear();
        options1DateItems.clear();
        options1WeekItems.clear();
        for (long day = 0; day <= maxRange; day++) {
            // 86,400,000 fits in an int, and multiplying by the long day turns the result into a
            // long before it can overflow.
            long time = todayStamp + 24 * 60 * 60 * 1000 * day;
            String week_text;
            if (day == 0) {
                week_text = mContext.getResources().getString(R.string.today);
            } else {
                week_text = getWeekByTimeStamp(mContext, time);
            }
            String simpleDate;
            // English gives a short month and day; other languages use the month-day pattern with
            // Chinese characters.
            if (MyApp.language == Locale.ENGLISH) {
                simpleDate = DateUtil.getInstance().getTimeByLongTime("MMM d", time);
            } else {
                simpleDate = DateUtil.getInstance().getTimeByLongTime("MM月dd日", time);
            }
            String dateTime = DateUtil.getInstance().getTimeByLongTime("yyyy-MM-dd", time);
            // The visible label joins the weekday text and short date; the separate lists keep
            // each part for the listener.
            String show_info = week_text + "     " + simpleDate;
            options1Items.add(show_info);
            options1DayItems.add(simpleDate);
            options1DateItems.add(dateTime);
            options1WeekItems.add(week_text);
        }
        // One-level picker; only the first wheel's index is read on select.
        pvOptions.setPicker(options1Items);
        pvOptions.setTitle("");
        pvOptions.setCyclic(false, false, false);
        //设置默认选中的三级项目
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.show();
        // Clearing on dismiss empties the lists shared with the booking picker, so getFirstTime
        // returns an empty string afterwards.
        pvOptions.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                options1Items.clear();
                options1DayItems.clear();
                options1DateItems.clear();
                options2Items.clear();
                options3Items.clear();
            }
        });
    }

    /**
     * Offers minute offsets from min to max in fixed steps; the defaults give 0, 10, 20, 30.
     */
    public void showFlightAfterMinute() {
        int min = 0;
        int max = 30;
        int steps = 10;
        // Config values are used only when its maximum is positive; the interval must then be
        // positive, or the loop below never ends.
        if (mConfig != null && mConfig.getFlightOrderGetOnMax() > 0) {
            min = mConfig.getFlightOrderGetOnMin();
            max = mConfig.getFlightOrderGetOnMax();
            steps = mConfig.getFlightOrderGetOnInterval();
        }
        pvOptions = new OptionsPickerView<>(mContext);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String day = options1DayItems.get(options1);
                String dateStr = options1Items.get(options1);
                mListener.dateSelect(day, dateStr, "", "", false);
                pvOptions.dismiss();
            }
        });
        options1Items.clear();
        options1DayItems.clear();
        // options1DayItems holds the bare minute number for the listener; options1Items holds the
        // worded label.
        for (int i = min; i <= max; ) {
            options1Items.add(mContext.getString(R.string.fly_text_appointment_time_hint) + "   " + i + "   " + mContext.getString(R.string.in_advance_text_success_subtitle3));
            options1DayItems.add(String.valueOf(i));
            i = i + steps;
        }
        pvOptions.setPicker(options1Items);
        pvOptions.setTitle("");
        pvOptions.setCyclic(false, false, false);
        //设置默认选中的三级项目
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.show();
        pvOptions.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                options1Items.clear();
                options1DayItems.clear();
                options1DateItems.clear();
                options2Items.clear();
                options3Items.clear();
            }
        });
    }

    /**
     * Index 1 maps to week_7, and each index n from 2 to 7 maps to week_(n−1); any other index
     * gives an empty string.
     */
    private static String getWeekByIndex(Context context, int index) {
        String week = "";
        switch (index) {
            case 1:
                week = context.getString(R.string.week_7);
                break;
            case 2:
                week = context.getString(R.string.week_1);
                break;
            case 3:
                week = context.getString(R.string.week_2);
                break;
            case 4:
                week = context.getString(R.string.week_3);
                break;
            case 5:
                week = context.getString(R.string.week_4);
                break;
            case 6:
                week = context.getString(R.string.week_5);
                break;
            case 7:
                week = context.getString(R.string.week_6);
                break;
        }
        return week;
    }

    /**
     * Formats the timestamp, asks DateUtil for its weekday index, and looks up the label; if that
     * throws, index 1 is used, giving week_7.
     */
    public static String getWeekByTimeStamp(Context context, long timeStamp) {
        String time_string = DateUtil.getInstance().getTimeByLongTime(MyApp.TIME_FORMAT_Y_M_D_H_M_S, timeStamp);
        int weekday = 1;
        try {
            weekday = DateUtil.getInstance().getWeedDay(time_string, MyApp.TIME_FORMAT_Y_M_D_H_M_S);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getWeekByIndex(context, weekday);
    }

    /**
     * Produces the day keys stored in options1DayItems and matched by refreshFull.
     */
    private String getDateByStamp(long timeStamp) {
        return DateUtil.getInstance().getTimeByLongTime(MyApp.TIME_FORMAT_YMD, timeStamp);
    }

    public boolean isShowing() {
        return pvOptions != null && pvOptions.isShowing();
    }

    public void dismiss() {
        if (pvOptions != null && pvOptions.isShowing()) {
            pvOptions.dismiss();
        }
    }

    /**
     * Reads the picker's default slot (index 0 on every level) and formats it for the given type;
     * it returns an empty string if any level is empty, and labels include any marks added by
     * refreshFull.
     */
    public String getFirstTime(int type) {
        if (options1DayItems.size() > 0 && options1Items.size() > 0 && options2Items.size() > 0 && options3Items.size() > 0) {
            String day = options1DayItems.get(0);
            String hour = options1Items.get(0);
            String hourInfo = options2Items.get(0).get(0);
            String minuteInfo = options3Items.get(0).get(0).get(0);
            if (type == TYPE_DATE_DAY_HOUR_MINUTE) {
                // For example, a first label followed by " 09:15".
                return hour + " " + hourInfo + ":" + minuteInfo;
            } else if (type == TYPE_DAY_DAY_HOUR_MINUTE) {
                return day;
            } else if (type == TYPE_DATE_WEEK_HOUR_MINUTE) {
                // Joins a yyyyMMdd day key, hour and minute, adds "00" seconds, and reformats the
                // result as yyyy-MM-dd HH:mm:ss.
                day = day + hourInfo + minuteInfo;
                return DateUtil.getInstance().getStrToStr(day + "00", "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss");
            } else if (type == TYPE_DATE_FLIGHT_AFTER_MINUTE) {
                // Same joining as above but without seconds, giving yyyy-MM-dd HH:mm.
                day = day + hourInfo + minuteInfo;
                return DateUtil.getInstance().getStrToStr(day, "yyyyMMddHHmm", "yyyy-MM-dd HH:mm");
            }
        }
        return "";
    }

    //深度复制
    private ArrayList<String> deepClone(ArrayList<String> sourceData) {
        // The JSON round trip yields new, independent lists; Gson builds an ArrayList for a List
        // type, which the return type depends on.
        return gson.fromJson(gson.toJson(sourceData), new TypeToken<List<String>>() {
        }.getType());
    }

    //深度复制
    private ArrayList<ArrayList<String>> deepClone2(ArrayList<ArrayList<String>> sourceData) {
        // Same round trip for nested lists, so each inner minute list is a separate object.
        return gson.fromJson(gson.toJson(sourceData), new TypeToken<List<List<String>>>() {
        }.getType());
    }

    /**
     * Returns the text before the first full mark with parentheses removed, e.g. "09" followed by
     * the full text and alternate text gives "09". split treats the full text as a regular
     * expression.
     */
    public String replace(String name) {
        String fullText = mContext.getString(R.string.select_date_text_full_time);
        //去除是否是满员的文字
        String[] temps = name.split(fullText);
        if (temps.length > 0) {
            String re = temps[0];
            re = re.replace("(", "");
            re = re.replace(")", "");
            return re;
        }
        // Reached when the name is exactly the full text, because split then drops every empty
        // piece.
        return "00";
    }
}
