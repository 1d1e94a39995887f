/*
 * Serializable notice with a record id, title, content, creation time, status and sort order. The
 * numeric fields use Long and Integer, so null means a value was never given, and unboxing a null
 * one into an int throws NullPointerException. getCreateTime returns the stored Date object
 * itself, so changing that Date changes the notice.
 */
package org.cyvito.model;

import java.io.Serializable;
import java.util.Date;

public final class Notice implements Serializable {
	private Long recordId;
	private String title;
	private String content;
	private Date createTime;
	private Integer status;
	private Integer sort;

	public final Long getRecordId() {
		return this.recordId;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getTitle() {
		return this.title;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	public final String getContent() {
		return this.content;
	}

	public final Date getCreateTime() {
		return this.createTime;
	}

	public final Integer getStatus() {
		return this.status;
	}

	public final Integer getSort() {
		return this.sort;
	}

	public final void setRecordId(Long recordId) {
		this.recordId = recordId;
	}

	public final void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public final void setStatus(Integer status) {
		this.status = status;
	}

	public final void setSort(Integer sort) {
		this.sort = sort;
	}
}
