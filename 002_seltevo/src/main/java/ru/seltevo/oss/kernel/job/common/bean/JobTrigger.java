/*
 * Mutable record of a job trigger that holds a time window, a type code with its data string, the
 * fire times and count, and a version number. Every setter returns this, so a trigger can be built
 * in one chained expression. No setter validates its input, so range and type checks are left to
 * callers.
 */
package ru.seltevo.oss.kernel.job.common.bean;

import java.util.Date;

public class JobTrigger {

	/**
	 * Codes for the short type field. The field defaults to 0, so a new trigger counts as
	 * TYPE_SIMPLE until its type is set.
	 */
	public static final short TYPE_SIMPLE = 0;
	public static final short TYPE_CALENDAR = 1;

	private long id;
	private long jobId;
	/**
	 * Date fields store and return the reference they are given, so changing a Date after passing
	 * it in also changes the trigger.
	 */
	private Date timeFrom;
	private Date timeTo;
	private boolean persistent;
	private short type;
	private String data;
	private Date fireTimePrev;
	private Date fireTimeNext;
	/**
	 * Nothing in this class increments fireCount or version; they change only through their
	 * setters.
	 */
	private long fireCount;
	private long version;

	public long getId() {
		return id;
	}

	public JobTrigger setId(long id) {
		this.id = id;
		return this;
	}

	public long getJobId() {
		return jobId;
	}

	public JobTrigger setJobId(long jobId) {
		this.jobId = jobId;
		return this;
	}

	public Date getTimeFrom() {
		return timeFrom;
	}

	public JobTrigger setTimeFrom(Date timeFrom) {
		this.timeFrom = timeFrom;
		return this;
	}

	public Date getTimeTo() {
		return timeTo;
	}

	public JobTrigger setTimeTo(Date timeTo) {
		this.timeTo = timeTo;
		return this;
	}

	public boolean isPersistent() {
		return persistent;
	}

	public JobTrigger setPersistent(boolean persistent) {
		this.persistent = persistent;
		return this;
	}

	public short getType() {
		return type;
	}

	public JobTrigger setType(short type) {
		this.type = type;
		return this;
	}

	public String getData() {
		return data;
	}

	public JobTrigger setData(String data) {
		this.data = data;
		return this;
	}

	public Date getFireTimePrev() {
		return fireTimePrev;
	}

	public JobTrigger setFireTimePrev(Date fireTimePrev) {
		this.fireTimePrev = fireTimePrev;
		return this;
	}

	public Date getFireTimeNext() {
		return fireTimeNext;
	}

	public JobTrigger setFireTimeNext(Date fireTimeNext) {
		this.fireTimeNext = fireTimeNext;
		return this;
	}

	public long getFireCount() {
		return fireCount;
	}

	public JobTrigger setFireCount(long fireCount) {
		this.fireCount = fireCount;
		return this;
	}

	public long getVersion() {
		return version;
	}

	public JobTrigger setVersion(long version) {
		this.version = version;
		return this;
	}
}
