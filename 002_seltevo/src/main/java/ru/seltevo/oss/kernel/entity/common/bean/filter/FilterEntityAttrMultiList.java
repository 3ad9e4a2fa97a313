/*
 * Multi-select variant of the list filter that offers only the set form as a constructor. Its own
 * type name, "MultiList", selects it in JSON.
 */
package ru.seltevo.oss.kernel.entity.common.bean.filter;

import java.util.Set;

public class FilterEntityAttrMultiList extends FilterEntityAttrList {
	public FilterEntityAttrMultiList() {
		super();
	}

	public FilterEntityAttrMultiList(int entitySpecAttrId, Set<Integer> valueIds) {
		super(entitySpecAttrId, valueIds);
	}
}
