/*
 * Report entry whose public fields are read and written directly, with no accessors.
 */
package org.cyvito.model;

public final class ReportInfo {
    public String title;
    public int count;
    public String date;
    public String url;
    public String content;
    public String summary;
    public String author;

    public ReportInfo() {
    }
}
