/*
 * Filters on a list attribute by one value id or by a set of value ids. Each constructor fills one
 * form and leaves the other at 0 or null.
 */
package ru.seltevo.oss.kernel.entity.common.bean.filter;

import jakarta.xml.bind.annotation.XmlAttribute;

import java.util.Set;

public class FilterEntityAttrList extends FilterEntityAttr {

	private int valueId = 0;
	private Set<Integer> valueIds;

	public FilterEntityAttrList() {
		super();
	}

	public FilterEntityAttrList(int entitySpecAttrId, Set<Integer> valueIds) {
		super(entitySpecAttrId);
		this.valueIds = valueIds;
	}

	public FilterEntityAttrList(int entitySpecAttrId, int valueId) {
		super(entitySpecAttrId);
		this.valueId = valueId;
	}

	@XmlAttribute
	public Set<Integer> getValueIds() {
		return valueIds;
	}

	public void setValueIds(Set<Integer> valueIds) {
		this.valueIds = valueIds;
	}

	/**
	 * Reads valueId but is published as the property "value" in both XML and JSON, because the
	 * name comes from the getter.
	 */
	@XmlAttribute
	public int getValue() {
		return valueId;
	}

	public void setValue(int valueId) {
		this.valueId = valueId;
	}

}
