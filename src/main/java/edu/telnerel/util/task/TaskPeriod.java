/*
 * Parses a schedule string of the form [[year-]month-][day ][hour:minute]@tag, where the tag is O,
 * D, W, M, Y or a number of days, validates the fields and rebuilds the string through getHead,
 * getTrail and toString. For each scheduling pass, checkChance rejects starts too soon after the
 * last one, derives an expected start time s from the fields present, and accepts only when now
 * lies within max(slice, 10 minutes) of s.
 */
package edu.telnerel.util.task;

import edu.telnerel.util.date.DateTools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TaskPeriod {
    /**
     * Type codes 1 to 5 follow the letter after '@'. T_NUMUBER_INTERVAL is used when a number of
     * days follows instead.
     */
    public static final int T_ONLY_ONCE = 1;
    public static final int T_DAY_PERIOD = 2;
    public static final int T_WEEK_PERIOD = 3;
    public static final int T_MONTH_PERIOD = 4;
    public static final int T_YEAR_PERIOD = 5;
    public static final int T_NUMUBER_INTERVAL = 6;
    public static final char DAY = 'D';
    public static final char WEEK = 'W';
    public static final char MONTH = 'M';
    public static final char YEAR = 'Y';
    public static final char ONCE = 'O';
    public static final char PERIOD_SEP = '@';
    public static final char TIME_SEP = ':';
    public static final char DAY_SEP = ' ';
    public static final char MONTH_SEP = '-';
    private int type;

    public static TaskPeriod parse(String s) throws ParseException {
        try {
            TaskPeriod tp = new TaskPeriod();
            int ps;
            if ((ps = s.indexOf(TaskPeriod.PERIOD_SEP)) < 0)
                throw new ParseException("missing @", 0);
            // A string starting with '@' has no time fields, as in "@O" or "@n", and neither form
            // is range checked. With "@" alone, charAt throws and the call ends in a
            // ParseException.
            if (ps == 0) {
                if (s.charAt(ps + 1) == ONCE) { // @O
                    tp.type = T_ONLY_ONCE;
                    tp.minPeriod = 23 * 60 * 60 * 1000;// the min interval is day
                    tp.day = -1;
                    tp.minuter = -1;
                    tp.hour = -1;
                    tp.year = -1;
                    tp.month = -1;

                } else { // @number
                    tp.type = T_NUMUBER_INTERVAL;
                    tp.period = Integer.parseInt(s.substring(ps + 1));
                    // The gap is n days less one: "@40" needs 39 days, 3369600000 ms, between
                    // starts.
                    tp.minPeriod = (tp.period - 1) * 24L * 60 * 60 * 1000;
                    tp.day = -1;
                    tp.minuter = -1;
                    tp.hour = -1;
                    tp.year = -1;
                    tp.month = -1;
                }
                tp.getHead();
                tp.getTrail();
                return tp;
            }
            char last = s.charAt(ps + 1);
            // A single letter right after '@' is a tag. Anything else there must parse as a day
            // count, so "@DD" fails in parseInt.
            if (ps == s.length() - 2 && Character.isLetter(last)) {
                switch (last) {
                    case DAY:
                        tp.type = T_DAY_PERIOD;
                        // Each minimum gap is a little under the period, e.g. 23 hours for daily,
                        // so the next start still passes if the last one ran late in its window.
                        tp.minPeriod = 23 * 60 * 60 * 1000;
                        break;
                    case WEEK:
                        tp.type = T_WEEK_PERIOD;
                        tp.minPeriod = 6 * 24 * 60 * 60 * 1000;
                        break;
                    case MONTH:
                        tp.type = T_MONTH_PERIOD;
                        tp.minPeriod = 27L * 24 * 60 * 60 * 1000;
                        break;
                    case ONCE:
                        tp.type = T_ONLY_ONCE;
                        tp.minPeriod = 24 * 60 * 60 * 1000;//the min interval is day
                        break;
                    case YEAR:
                        tp.type = T_YEAR_PERIOD;
                        tp.minPeriod = 300L * 24 * 60 * 60 * 1000;
                        break;
                    default:
                        throw new ParseException("unknow period tag :" + last, ps + 1);
                }
            } else {
                tp.type = T_NUMUBER_INTERVAL;
                // minPeriod stays 0 on this path, so the gap test in checkChance never blocks a
                // numbered interval with a time.
                tp.period = Integer.parseInt(s.substring(ps + 1));
            }
            int cms, cmsf, yms, sh, sd;
            int pos;
            // One '-' means month-day; two mean year-month-day. Trace of "11-19 10:0@Y": yms is 2
            // and there is no second '-', so month is 11, year is -1 and cmsf 2 points at the
            // separator.
            if ((yms = s.indexOf(MONTH_SEP)) > 0) { // there is month key
                if ((cmsf = s.indexOf(MONTH_SEP, (cms = yms + 1))) > 0) {
                    tp.year = Integer.parseInt(s.substring(0, yms));
                    tp.month = Integer.parseInt(s.substring(cms, cmsf));
                } else {
                    tp.month = Integer.parseInt(s.substring(0, cms - 1));
                    tp.year = -1;
                    cmsf = cms - 1;
                }

            } else { // set month to -1 when no months
                tp.month = -1;
                tp.year = -1;
                cmsf = -1;
            }

            // ++cmsf starts the day search just past the last '-', or at 0 when there is no month.
            // Continuing the trace, the space at 5 gives day 19 and the hour search starts at 6.
            if ((sd = s.indexOf(DAY_SEP, ++cmsf)) > 0) {
                tp.day = Integer.parseInt(s.substring(cmsf, sd));
                sh = sd + 1;
            } else {
                tp.day = -1;
                sh = 0;
            }

            // Hour runs up to ':' and minute up to '@', so ':' at 8 gives hour 10 and minute 0.
            // Hour and minute are set together or are both -1.
            if ((pos = s.indexOf(TIME_SEP, sh)) > 0) {
                tp.hour = Integer.parseInt(s.substring(sh, pos));
                tp.minuter = Integer.parseInt(s.substring(pos + 1, ps));
            } else {
                tp.hour = -1;
                tp.minuter = -1;
            }
            // isRange passes any negative value, so only the fields given are checked: year 1979
            // to 9999, month 1 to 12, day 1 to 31, hour 0 to 23, minute 0 to 59.
            zassert(isRange(tp.year, 1978, 10000),
                    "year is out of  range(1979~10000)");
            zassert(isRange(tp.month, 0, 13), "month is out of range(1, 12)");
            zassert(isRange(tp.day, 0, 32), "day is out of range(1, 31)");
            zassert(isRange(tp.hour, -1, 24), "hour is out of range(0, 23)");
            zassert(isRange(tp.minuter, -1, 60),
                    "hour is out of range(0, 60)");

            // Per type: once, daily and numbered need a year, or no month and no day (once also
            // needs no time). Weekly needs a year, or a day of week 1 to 7 without a month.
            // Monthly needs a year, or no month with a day whenever a time is given.
            switch (tp.type) {
                case T_ONLY_ONCE:
                    zassert(
                            tp.year > 0
                                    || (tp.year < 0 && tp.month < 0
                                    && tp.day < 0 && tp.hour < 0),
                            "wrong task period format");
                    break;
                case T_DAY_PERIOD:
                case T_NUMUBER_INTERVAL:
                    zassert(
                            tp.year > 0
                                    || (tp.year < 0 && tp.month < 0 && tp.day < 0),
                            "wrong task period format");
                    break;
                case T_WEEK_PERIOD:
                    zassert(
                            tp.year > 0
                                    || (tp.year < 0 && tp.month < 0 && isRange(
                                    tp.day, 0, 8)), "wrong task period format");
                    break;
                case T_MONTH_PERIOD:
                    zassert(
                            tp.year > 0
                                    || (tp.year < 0 && tp.month < 0 && (tp.hour < 0 || tp.day > 0)),
                            "wrong task period format");
                    break;
                case T_YEAR_PERIOD:
                    break;
            }

            tp.getHead();
            tp.getTrail();
            return tp;
        } catch (Throwable e) {
            // A ParseException passes through. Any other failure, such as NumberFormatException,
            // is printed and replaced by a ParseException at offset 0.
            if (e instanceof ParseException)
                throw (ParseException) e;
            e.printStackTrace();
            throw new ParseException("wrong task period format", 0);
        }

    }

    private static void zassert(boolean b, String err) throws ParseException {
        if (!b)
            throw new ParseException(err, 0);
    }

    private static boolean isRange(int o, int s, int e) {
        // A negative value means absent and passes. Otherwise both bounds are exclusive, e.g.
        // isRange(0, 0, 13) is false.
        if (o < 0 || (o > s && o < e)) {
            return true;
        }
        return false;

    }

    public boolean checkChance(int sartcount, int status, long laststart,
                               int slice, long curtime) {

        try {
            // A task that has already started gets a new chance only while its status is
            // TS_FINISHED.
            if (sartcount > 0 && status != Task.TS_FINISHED) return false;
            long ac = laststart;
            int c = sartcount;

            long ct = curtime;
            if (laststart != 0 && (ct - ac) < minPeriod) return false;
            Calendar cd = Calendar.getInstance();
            cd.setTimeInMillis(ct);
            long s = ct;
            // The format must match getHead: with a time, "2010-9-1 2:0" parses as 2010-09-01
            // 02:00 local time.
            SimpleDateFormat ydf = new SimpleDateFormat(hour > -1 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd");
            if (year > 0) // year is exist
            {
                // The first start aims at the dated head, moved to now if that date has already
                // passed, so a missed date still fires on the next pass. Later starts aim at
                // period days after the last one.
                if (c == 0) {
                    s = ydf.parse(head).getTime();
                    if (s < ct)
                        s = ct;
                } else
					s = ac + period * 24l * 60l * 60l * 1000l;

            } else if (month > 0) {
                int curMonth = cd.get(Calendar.MONTH);
                int curDay = cd.get(Calendar.DATE);
                int curMonthDayNum = DateTools.getMonthDayNum(cd
                        .get(Calendar.YEAR), curMonth);
                // Calendar.MONTH counts from 0, hence month - 1. A day beyond the month's length
                // matches its last day, so "2-30" fires on 28 February in a non-leap year.
                if (curMonth != month - 1
                        || !(curDay == day || (curDay == curMonthDayNum && day > curMonthDayNum)))
                    return false;

                Calendar sc = Calendar.getInstance();
                sc.setTimeInMillis(ct);
                if (hour > -1) {
                    sc.set(Calendar.HOUR_OF_DAY, hour);
                    sc.set(Calendar.MINUTE, minuter);
                }
                s = sc.getTimeInMillis();
            } else if (day > -1) { // month not exist

                if (type == T_WEEK_PERIOD) {
                    // day is compared with Calendar.DAY_OF_WEEK, where 1 is Sunday, so "1 9:0@W"
                    // means Sunday 9:00.
                    if (cd.get(Calendar.DAY_OF_WEEK) != day)
                        return false;
                    Calendar sc = Calendar.getInstance();
                    sc.setTimeInMillis(ct);
                    sc.set(Calendar.HOUR_OF_DAY, hour);
                    sc.set(Calendar.MINUTE, minuter);
                    s = sc.getTimeInMillis();

                } else {
                    int curMonth = cd.get(Calendar.MONTH);
                    int curDay = cd.get(Calendar.DATE);
                    int curMonthDayNum = DateTools.getMonthDayNum(cd
                            .get(Calendar.YEAR), curMonth);
                    // The day of month uses the same clamp, so "31 10:0@M" also fires on 30 April.
                    if (!(curDay == day || (curDay == curMonthDayNum && day > curMonthDayNum)))
                        return false;
                    Calendar sc = Calendar.getInstance();
                    sc.setTimeInMillis(ct);
                    if (hour > -1) {
                        sc.set(Calendar.HOUR_OF_DAY, hour);
                        sc.set(Calendar.MINUTE, minuter);
                    }
                    s = sc.getTimeInMillis();
                }

            } else if (hour > -1) {
                Calendar sc = Calendar.getInstance();
                // After a start, a numbered interval aims at period days past the last start: for
                // "10:0@20" that is 20 days later, at the clock time it actually started.
                if (type == T_NUMUBER_INTERVAL && c > 0)
					s = ac + period * 24l * 60l * 60l * 1000l;
                else {
                    sc.setTimeInMillis(ct);
                    sc.set(Calendar.HOUR_OF_DAY, hour);
                    sc.set(Calendar.MINUTE, minuter);
                    s = sc.getTimeInMillis();
                }
            } else { // minute
                Calendar sc = Calendar.getInstance();
                // With no time fields, the first start aims at now and later ones at period days
                // after the last start.
                if (c > 0) {
					s = ac + period * 24l * 60l * 60l * 1000l;
                } else {
                    sc.setTimeInMillis(ct);
                    sc.set(Calendar.HOUR_OF_DAY, cd.get(Calendar.HOUR_OF_DAY));
                    sc.set(Calendar.MINUTE, cd.get(Calendar.MINUTE));
                    s = sc.getTimeInMillis();
                }
            }
            // det is at least 600000 ms. With TaskManager's default slice of 30000, a start is
            // accepted from 10 minutes before s to 10 minutes after it, both ends exclusive.
            int det = (slice > 600000) ? slice : 600000;
            if (!((ct - det) < s && (ct + det) > s)) {
                return false;
            } else {
				// A once-only task is refused after its first start, even when the window matches.
				if(c!=0 && type==T_ONLY_ONCE)return false;
                return true;
            }
        } catch (ParseException e) {
            // unparseable start time: no chance
        }
        return false;

    }

    public boolean checkChance(Task t, int slice) {
        // Tasks whose schedule type is ST_UDM never get a chance from their period.
        if (t.getScheduleType() == Task.ST_UDM)
            return false;
        return checkChance(t.getStartupCount(), t.getStatus(),
                t.getLastStartupTime(), slice, System.currentTimeMillis());
    }

    public String getHead() {
        if (head == null) {
            head = mdtoString();
        }
        return head;
    }

    public String getTrail() {
        if (trail == null) {
            trail = ptoString();
        }
        return trail;
    }

    private final String mdtoString() {
        String rt = "";
        if (year > -1) {
            rt = String.valueOf(year) + TaskPeriod.MONTH_SEP + month
                    + TaskPeriod.MONTH_SEP;
        } else if (month > 0) {
            rt = String.valueOf(month) + TaskPeriod.MONTH_SEP;
        }

        if (day > -1) {
            rt = rt + day + TaskPeriod.DAY_SEP;
        }
        if (hour > -1) {
            // Numbers are not zero-padded, so hour 9 and minute 5 give "9:5".
            rt = rt + hour + TaskPeriod.TIME_SEP + minuter;
        }
        return rt;
    }

    private final String ptoString() {
        String rt = "";
        switch (type) {
            case T_ONLY_ONCE:
                rt = rt + TaskPeriod.ONCE;
                break;
            case T_DAY_PERIOD:
                rt = rt + TaskPeriod.DAY;
                break;
            case T_WEEK_PERIOD:
                rt = rt + TaskPeriod.WEEK;
                break;
            case T_MONTH_PERIOD:
                rt = rt + TaskPeriod.MONTH;
                break;
            case T_YEAR_PERIOD:
                rt = rt + TaskPeriod.YEAR;
                break;
            case T_NUMUBER_INTERVAL:
                rt = rt + period;
                break;
        }
        return rt;

    }

    public String toString() {
        return getHead() + TaskPeriod.PERIOD_SEP + getTrail();
    }

    private TaskPeriod() {
    }


    /**
     * After parse, -1 marks an absent field. month is 1 to 12, unlike Calendar.MONTH; day is the
     * day of month, or Calendar's day of week for a weekly period.
     */
    private int day = 0;
    private int hour = 0;
    private int minuter = 0;
    private int month = 0;
    private int year = 0;
    /**
     * Number of days between starts for a numbered tag, added to the last start in checkChance; it
     * is 0 for lettered tags.
     */
    private int period;
    private long minPeriod;
    private String head;
    private String trail;

    /**
     * @return Returns the day.
     */
    public int getDay() {
        return day;
    }

    /**
     * @return Returns the hour.
     */
    public int getHour() {
        return hour;
    }

    /**
     * @return Returns the minuter.
     */
    public int getMinuter() {
        return minuter;
    }

    /**
     * @return Returns the month.
     */
    public int getMonth() {
        return month;
    }

    /**
     * @return Returns the period.
     */
    public int getPeriod() {
        return period;
    }

    /**
     * @return Returns the year.
     */
    public int getYear() {
        return year;
    }

    public static void main(String args[]) throws ParseException {
        TaskPeriod w, ip, d, y, o, of;

        // Parses sample strings and prints each one as rebuilt by toString; all of these print
        // back unchanged.
        System.out.println(w = TaskPeriod.parse("1 9:0@W"));
        System.out.println(ip = TaskPeriod.parse("10:0@20"));
        System.out.println(ip = TaskPeriod.parse("10:0@20"));
        System.out.println(d = TaskPeriod.parse("10:0@D"));
        System.out.println(d = TaskPeriod.parse("19 10:0@M"));
        System.out.println(y = TaskPeriod.parse("11-19 10:0@Y"));
        System.out.println(TaskPeriod.parse("@40"));
        System.out.println(o = TaskPeriod.parse("@O"));
        System.out.println(of = TaskPeriod.parse("2010-9-1 2:0@O"));
        System.out.println(TaskPeriod.parse("2020-9-1 2:0@Y"));
    }

    /**
     * @return Returns the type.
     */
    public int getType() {
        return type;
    }

    /**
     * @param type The type to set.
     */
    public void setType(int type) {
        // Only the type changes; a trail already cached by parse keeps the old tag.
        this.type = type;
    }
}
