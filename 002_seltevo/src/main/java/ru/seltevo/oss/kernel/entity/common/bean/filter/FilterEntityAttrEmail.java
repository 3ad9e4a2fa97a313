package ru.seltevo.oss.kernel.entity.common.bean.filter;

/**
 * Filter subtype, read by its JSON type name; it carries only the attribute ids of FilterEntityAttr.
 */
public class FilterEntityAttrEmail extends FilterEntityAttr {
}
