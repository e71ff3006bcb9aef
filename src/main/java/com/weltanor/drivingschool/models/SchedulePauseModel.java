/*
 * Holds the gap between two calendar events: the end of the first, the start of the second, a
 * difference value, and the gap split into hours, minutes and seconds. It is a plain mutable bean
 * with no logic, so nothing here derives one field from another or checks that they agree; whoever
 * fills it must keep the split fields consistent with the difference and the two times.
 */
package com.weltanor.drivingschool.models;

import java.util.Calendar;

public class SchedulePauseModel {

    /**
     * Setters store the caller's Calendar reference, so later changes to that object show through
     * this field.
     */
    private Calendar firstEventEndTime;
    private Calendar secondEventStartTime;
    /**
     * Stored exactly as set, never recomputed from the two Calendars, so it goes stale if either
     * time is replaced afterwards.
     */
    private long differenceBetweenTwoDateTimes;
    private int pauseLengthHours;
    private int pauseLengthMinutes;
    private int pauseLengthSeconds;

    public Calendar getFirstEventEndTime() {
        return firstEventEndTime;
    }

    public void setFirstEventEndTime(Calendar firstEventEndTime) {
        this.firstEventEndTime = firstEventEndTime;
    }

    public Calendar getSecondEventStartTime() {
        return secondEventStartTime;
    }

    public void setSecondEventStartTime(Calendar secondEventStartTime) {
        this.secondEventStartTime = secondEventStartTime;
    }

    public long getDifferenceBetweenTwoDateTimes() {
        return differenceBetweenTwoDateTimes;
    }

    public void setDifferenceBetweenTwoDateTimes(long differenceBetweenTwoDateTimes) {
        this.differenceBetweenTwoDateTimes = differenceBetweenTwoDateTimes;
    }

    public int getPauseLengthHours() {
        return pauseLengthHours;
    }

    public void setPauseLengthHours(int pauseLengthHours) {
        this.pauseLengthHours = pauseLengthHours;
    }

    public int getPauseLengthMinutes() {
        return pauseLengthMinutes;
    }

    public void setPauseLengthMinutes(int pauseLengthMinutes) {
        this.pauseLengthMinutes = pauseLengthMinutes;
    }

    public int getPauseLengthSeconds() {
        return pauseLengthSeconds;
    }

    public void setPauseLengthSeconds(int pauseLengthSeconds) {
        this.pauseLengthSeconds = pauseLengthSeconds;
    }
}
