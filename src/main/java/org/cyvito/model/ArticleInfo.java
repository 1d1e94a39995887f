/*
 * Serializable holder for an article's text fields: nine strings, each read and written through a
 * plain getter and setter with no checks or defaults.
 */
package org.cyvito.model;

import java.io.Serializable;

public final class ArticleInfo implements Serializable {

	/**
	 * Every field stays null until its setter is called.
	 */
	private String title;
	private String subtitle;
	/**
	 * Stored exactly as given; nothing here parses the URL.
	 */
	private String url;
	private String summary;
	private String category;
	private String author;
	/**
	 * The date is kept as text; nothing here parses or validates it.
	 */
	private String date;
	private String remark;
	private String code;
	
	public final String getCode() {
		return code;
	}
	public final void setCode(String code) {
		this.code = code;
	}
	public final String getTitle() {
		return title;
	}
	public final void setTitle(final String title) {
		this.title = title;
	}
	public final String getSubtitle() {
		return subtitle;
	}
	public final void setSubtitle(final String subtitle) {
		this.subtitle = subtitle;
	}
	public final String getUrl() {
		return url;
	}
	public final void setUrl(final String url) {
		this.url = url;
	}
	public final String getSummary() {
		return summary;
	}
	public final void setSummary(final String summary) {
		this.summary = summary;
	}
	public final String getCategory() {
		return category;
	}
	public final void setCategory(final String category) {
		this.category = category;
	}
	public final String getAuthor() {
		return author;
	}
	public final void setAuthor(final String author) {
		this.author = author;
	}
	public final String getDate() {
		return date;
	}
	public final void setDate(final String date) {
		this.date = date;
	}
	public final String getRemark() {
		return remark;
	}
	public final void setRemark(final String remark) {
		this.remark = remark;
	}
}
