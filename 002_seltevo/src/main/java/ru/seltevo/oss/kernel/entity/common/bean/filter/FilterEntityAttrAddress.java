/*
 * Filters on an address attribute by city, street, house, entrance-like number, flat and room
 * parts, each published as an XML attribute. Its setters return this, so several criteria can be
 * set in one chained expression.
 */
package ru.seltevo.oss.kernel.entity.common.bean.filter;

import jakarta.xml.bind.annotation.XmlAttribute;

import java.util.Set;

public class FilterEntityAttrAddress extends FilterEntityAttr {

	private int cityId;
	private int streetId;
	/**
	 * houseId starts at -1, while the other int fields start at 0, so a filter made with the
	 * no-arg constructor differs from one built with houseId 0.
	 */
	private int houseId = -1;
	private String house;
	private String frac;
	private int pod;
	private String flat;
	private String room;

	public FilterEntityAttrAddress() {
		super();
	}

	/**
	 * The first parameter is a set of attribute ids despite its singular name. It goes to the base
	 * set constructor, so the single entitySpecAttrId stays 0.
	 */
	public FilterEntityAttrAddress(Set<Integer> entitySpecAttrId, int cityId, int streetId, int houseId, String house,
			String frac, int pod, String flat, String room) {
		super(entitySpecAttrId);
		this.cityId = cityId;
		this.streetId = streetId;
		this.houseId = houseId;
		this.house = house;
		this.frac = frac;
		this.pod = pod;
		this.flat = flat;
		this.room = room;
	}

	@XmlAttribute
	public int getCityId() {
		return cityId;
	}

	/**
	 * These setters return this, unlike the void setters in the base class. For example,
	 * setCityId(3).setStreetId(7) chains, but a chain cannot begin with setEntitySpecAttrId.
	 */
	public FilterEntityAttrAddress setCityId(int cityId) {
		this.cityId = cityId;
		return this;
	}

	@XmlAttribute
	public int getStreetId() {
		return streetId;
	}

	public FilterEntityAttrAddress setStreetId(int streetId) {
		this.streetId = streetId;
		return this;
	}

	@XmlAttribute
	public int getHouseId() {
		return houseId;
	}

	public FilterEntityAttrAddress setHouseId(int houseId) {
		this.houseId = houseId;
		return this;
	}

	@XmlAttribute
	public String getHouse() {
		return house;
	}

	public FilterEntityAttrAddress setHouse(String house) {
		this.house = house;
		return this;
	}

	@XmlAttribute
	public int getPod() {
		return pod;
	}

	public FilterEntityAttrAddress setPod(int pod) {
		this.pod = pod;
		return this;
	}

	@XmlAttribute
	public String getFrac() {
		return frac;
	}

	public FilterEntityAttrAddress setFrac(String frac) {
		this.frac = frac;
		return this;
	}

	@XmlAttribute
	public String getFlat() {
		return flat;
	}

	public FilterEntityAttrAddress setFlat(String flat) {
		this.flat = flat;
		return this;
	}

	@XmlAttribute
	public String getRoom() {
		return room;
	}

	public FilterEntityAttrAddress setRoom(String room) {
		this.room = room;
		return this;
	}

}
