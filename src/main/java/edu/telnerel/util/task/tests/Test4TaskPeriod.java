/*
 * JUnit tests for TaskPeriod: each case parses a period string with TaskPeriod.parse, then asserts
 * whether checkChance fires for a given start count, status, last start time, slice and current
 * time. The times are built with SimpleDateFormat, so they are read in the default time zone. The
 * cases cover weekly, daily, monthly, yearly and "@O" strings, the month-end rollover in a leap
 * year, and a start hour of 12.
 */
package edu.telnerel.util.task.tests;

import edu.telnerel.util.task.Task;
import edu.telnerel.util.task.TaskPeriod;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import junit.framework.TestCase;

/**
 * Test for {@link edu.telnerel.util.task.TaskPeriod}
 */
public class Test4TaskPeriod extends TestCase {

  /**
   * Test for {@link edu.telnerel.util.task.TaskPeriod#checkChance}
   */
  public void testCheckChance() throws ParseException {
    String weekly = "6 9:30@W";
    String interval = "10:0@20";
    String daily = "10:0@D";
    String monthly = "19 10:0@M";
    String monthlyOnThirty = "30 10:0@M";
    String yearly = "11-19 10:0@Y";
    String chance40 = "@40";
    String other = "@O";
    
    // The pattern has no zone field, so each parsed instant depends on the JVM's default time
    // zone.
    SimpleDateFormat sf =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    int startcount = 0;
    int status = Task.TS_FINISHED;
    long laststart = sf.parse("2005-10-3 09:30:00").getTime();
    int slice = 5000;
    long curtime = sf.parse("2006-02-28 09:30:00").getTime();
    // The year has no 30 February, and 2006 is not a leap year, so this expects the yearly period
    // to fire on 28 February with a last start of 0L.
    TaskPeriod ttp = TaskPeriod.parse("02-30 09:30@Y");
    assertTrue(ttp.checkChance(startcount, status, 0L, slice, curtime));

    curtime = sf.parse("2005-10-14 09:30:00").getTime();
    TaskPeriod wtp = TaskPeriod.parse(weekly);
    TaskPeriod dtp = TaskPeriod.parse(daily);
    TaskPeriod mtp = TaskPeriod.parse(monthly);
    // These results are discarded: the test fails here only if parse throws on these formats.
    TaskPeriod.parse(monthlyOnThirty);
    TaskPeriod.parse(interval);
    TaskPeriod.parse(yearly);
    TaskPeriod.parse(chance40);
    TaskPeriod otp = TaskPeriod.parse(other);
    assertTrue(wtp.checkChance(startcount, status, laststart, slice, curtime));
    // At 2005-10-14 09:30 the weekly period fires at both start counts, while the "@O" period
    // fires only at start count 0.
    assertTrue(wtp.checkChance(startcount + 1, status, laststart, slice, curtime));
    assertTrue(otp.checkChance(startcount, status, laststart, slice, curtime));
    // The monthly period is set for day 19, so it must not fire on the 14th.
    assertFalse(mtp.checkChance(startcount, status, laststart, slice, curtime));
    assertFalse(otp.checkChance(startcount + 1, status, laststart, slice, curtime));
    assertFalse(dtp.checkChance(startcount + 1, status, laststart, slice, curtime));

    // With a last start five days earlier, on 2005-10-09, the weekly period must no longer fire.
    laststart = sf.parse("2005-10-09 09:32:00").getTime();
    assertFalse(wtp.checkChance(startcount, status, laststart, slice, curtime));

    laststart = sf.parse("2005-09-10 09:32:00").getTime();
    // Current time is 4000 ms past 10:00, which is below the slice of 5000.
    curtime = sf.parse("2005-10-19 10:00:04").getTime();
    assertTrue(mtp.checkChance(startcount, status, laststart, slice, curtime));
    assertTrue(mtp.checkChance(startcount+1, status, laststart, slice, curtime));
    // A terminated daily task fires again when last start is 0L, but not at start count 1 when it
    // last started at the current instant.
    assertTrue(dtp.checkChance(startcount, Task.TS_TERMINATED, 0L, slice, curtime));
    assertFalse(dtp.checkChance(startcount+1, Task.TS_TERMINATED, curtime, slice, curtime));
  }
  
  /**
   * "31 10:0@M" fires on the last day of a short month: 29 February in a leap year
   */
  public void testMonthEndInLeapYear() throws ParseException {
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    TaskPeriod tp = TaskPeriod.parse("31 10:0@M");
    // 2008 is a leap year, so day 31 resolves to 29 February: the 28th is false and the 29th is
    // true.
    assertFalse(tp.checkChance(0, Task.TS_FINISHED, 0L, 5000, sf.parse("2008-02-28 10:00:00").getTime()));
    assertTrue(tp.checkChance(0, Task.TS_FINISHED, 0L, 5000, sf.parse("2008-02-29 10:00:00").getTime()));
    // In March the 29th is not the month end, so only the 31st fires.
    assertFalse(tp.checkChance(0, Task.TS_FINISHED, 0L, 5000, sf.parse("2008-03-29 10:00:00").getTime()));
    assertTrue(tp.checkChance(0, Task.TS_FINISHED, 0L, 5000, sf.parse("2008-03-31 10:00:00").getTime()));
  }

  /**
   * yearly, monthly and dated tasks start at their configured hour, 12 included
   */
  public void testConfiguredTime() throws ParseException {
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    long afternoon = sf.parse("2005-11-19 15:00:00").getTime();
    // Both periods match the date 2005-11-19 but not the hour, so they must not fire at 15:00.
    assertFalse(TaskPeriod.parse("11-19 10:0@Y").checkChance(0, Task.TS_FINISHED, 0L, 5000, afternoon));
    assertFalse(TaskPeriod.parse("19 10:0@M").checkChance(0, Task.TS_FINISHED, 0L, 5000, afternoon));
    TaskPeriod noon = TaskPeriod.parse("2030-1-5 12:0@O");
    // Midnight must not match a configured hour of 12, while 12:00 must.
    assertFalse(noon.checkChance(0, Task.TS_FINISHED, 0L, 5000, sf.parse("2030-01-05 00:00:00").getTime()));
    assertTrue(noon.checkChance(0, Task.TS_FINISHED, 0L, 5000, sf.parse("2030-01-05 12:00:00").getTime()));
  }

  /**
   * Test for {@link edu.telnerel.util.task.TaskPeriod#toString()}
   */  
  public void testToString(){

  }
}
