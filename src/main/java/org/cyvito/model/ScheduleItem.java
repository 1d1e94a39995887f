package org.cyvito.model;

/**
 * One bookable day of an acceptance point: its date (yyyy-MM-dd) and its slots as text
 * "slot(free),slot(free),...". The slots of a day are ScheduleItems too, text holding the label.
 */
public class ScheduleItem {
    public String date;
    public String text;
}
