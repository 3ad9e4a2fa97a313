/*
 * Base class for attribute filters, where each subclass holds the criteria for one attribute type.
 * A filter targets either one attribute id or a set of ids. JSON input picks the concrete subclass
 * by matching the "type" property against the names in the JsonSubTypes list, and JAXB learns the
 * subclasses through XmlSeeAlso. A new filter type must be added to both lists so that both XML
 * and JSON can read it back.
 */
package ru.seltevo.oss.kernel.entity.common.bean.filter;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.util.Set;

import ru.seltevo.bgbilling.kernel.container.ws.server.JsonWsHandler;

@XmlSeeAlso({FilterEntityAttrAddress.class, FilterEntityAttrDate.class, FilterEntityAttrHouse.class,
		FilterEntityAttrInt.class, FilterEntityAttrList.class, FilterEntityAttrMultiList.class,
		FilterEntityAttrText.class, FilterEntityAttrEmail.class, FilterEntityAttrContract.class,
		FilterEntityAttrBoolean.class, FilterEntityAttrPhone.class })
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type")
@JsonSubTypes({
	@JsonSubTypes.Type(name = "Address", value = FilterEntityAttrAddress.class),
			@JsonSubTypes.Type(name = "Date", value = FilterEntityAttrDate.class),
			@JsonSubTypes.Type(name = "House", value = FilterEntityAttrHouse.class),
			@JsonSubTypes.Type(name = "Int", value = FilterEntityAttrInt.class),
			@JsonSubTypes.Type(name = "List", value = FilterEntityAttrList.class),
			@JsonSubTypes.Type(name = "Text", value = FilterEntityAttrText.class),
			@JsonSubTypes.Type(name = "Email", value = FilterEntityAttrEmail.class),
			@JsonSubTypes.Type(name = "MultiList", value = FilterEntityAttrMultiList.class),
			@JsonSubTypes.Type(name = "Contract", value = FilterEntityAttrContract.class),
			@JsonSubTypes.Type(name = "Boolean", value = FilterEntityAttrBoolean.class),
			@JsonSubTypes.Type(name = "Phone", value = FilterEntityAttrPhone.class),
})
public abstract class FilterEntityAttr {

	// Match mode codes 0, 1 and 2; this class keeps no field that stores a mode.
	public static final int MODE_EQ = 0;
	public static final int MODE_LIKE = 1;
	public static final int MODE_REGEX = 2;

	// Holds the single-id form and is 0 when unset. The set constructor leaves this at 0, and the
	// int constructor leaves the set null, so readers must check which of the two forms is filled.
	private int entitySpecAttrId = 0;
	private Set<Integer> entitySpecAttrIds;

	// No-argument constructor used by JAXB and Jackson, which create the object and then fill it
	// through the setters.
	public FilterEntityAttr() {
	}

	public FilterEntityAttr(Set<Integer> entitySpecAttrIds) {
		this.entitySpecAttrIds = entitySpecAttrIds;
	}

	public FilterEntityAttr(int entitySpecAttrId) {
		this.entitySpecAttrId = entitySpecAttrId;
	}

	// JSON input for this set goes through the handler's StringToIntegerSetDeserializer instead of
	// Jackson's default collection mapping.
	@XmlAttribute
	@JsonDeserialize(using = JsonWsHandler.StringToIntegerSetDeserializer.class)
	public Set<Integer> getEntitySpecAttrIds() {
		return entitySpecAttrIds;
	}

	@XmlAttribute
	public int getEntitySpecAttrId() {
		return entitySpecAttrId;
	}

	public void setEntitySpecAttrIds(Set<Integer> entitySpecAttrIds) {
		this.entitySpecAttrIds = entitySpecAttrIds;
	}

	public void setEntitySpecAttrId(int entitySpecAttrId) {
		this.entitySpecAttrId = entitySpecAttrId;
	}
}
