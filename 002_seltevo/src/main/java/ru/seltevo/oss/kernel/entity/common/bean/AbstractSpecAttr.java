/*
 * Base bean for a spec attribute: id and title, an int type code whose readable name comes from
 * EntitySpecAttrType, a history flag and a comment. It also has a static helper that groups
 * attributes by type and an inner fluent builder.
 */
package ru.seltevo.oss.kernel.entity.common.bean;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.seltevo.common.model.IdTitle;
import ru.seltevo.oss.kernel.entity.common.bean.enums.EntitySpecAttrType;

public class AbstractSpecAttr
    extends IdTitle
{
    private int type;
    private boolean history;
    private String comment;

    @XmlAttribute
    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    /**
     * Looks up the code in EntitySpecAttrType and yields that entry's type name, or the string
     * unknown when no entry matches.
     */
    public String getTypeName(int type)
    {
        return EntitySpecAttrType.optEntitySpecAttrType(type).map(a -> a.getTypeName())
                .orElse("unknown");
    }

    public String getTypeName()
    {
        return getTypeName(type);
    }

    @XmlAttribute
    public boolean isHistory()
    {
        return history;
    }

    public void setHistory(boolean history)
    {
        this.history = history;
    }

    @XmlElement
    public String getComment()
    {
        return comment;
    }

    public void setComment(String comment)
    {
        this.comment = comment;
    }

    /**
     * Groups the list into per-type lists, keeping input order within each list. Each distinct
     * type code gets exactly one list, and an empty input gives an empty map.
     */
    public static <A extends AbstractSpecAttr> Map<Integer, List<A>> toTypeMap(
            final List<A> entitySpecAttrList)
    {
        // преобразование списка в карту по типу
        Map<Integer, List<A>> result = new HashMap<>();
        for (A sa : entitySpecAttrList) {
            List<A> list = result.get(sa.getType());
            if (list == null) {
                result.put(sa.getType(), list = new ArrayList<>());
            }
            list.add(sa);
        }
        return result;
    }

    /**
     * Non-static inner class, so it is created through an existing instance. Its setters write
     * straight into the wrapped attribute, with setId and setTitle going through the inherited
     * fields.
     */
    public class Builder<T extends AbstractSpecAttr>
    {
        private T attr;

        protected Builder(T attr)
        {
            this.attr = attr;
        }

        public Builder<T> setId(int value)
        {
            attr.id = value;
            return this;
        }

        public Builder<T> setTitle(String title)
        {
            attr.title = title;
            return this;
        }

        public Builder<T> setType(int type)
        {
            attr.setType(type);
            return this;
        }

        public Builder<T> setComment(String comment)
        {
            attr.setComment(comment);
            return this;
        }

        public Builder<T> setHistory(boolean history)
        {
            attr.setHistory(history);
            return this;
        }

        /**
         * Hands the attribute over and clears the reference in finally, so the builder is
         * single-use: a second build returns null and any later setter throws
         * NullPointerException.
         */
        public T build()
        {
            try {
                return attr;
            } finally {
                attr = null;
            }
        }
    }
}
