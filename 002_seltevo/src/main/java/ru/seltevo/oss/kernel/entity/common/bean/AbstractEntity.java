/*
 * Base bean for entities: an id and title from IdTitle, an int spec id exposed as an XML attribute
 * and 0 until set, and a map of attribute values keyed by integer id. @XmlSeeAlso registers
 * EntityAttr for binding.
 */
package ru.seltevo.oss.kernel.entity.common.bean;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.util.Map;

import ru.seltevo.common.model.IdTitle;

@XmlSeeAlso(EntityAttr.class)
public abstract class AbstractEntity
    extends IdTitle
    implements Entity
{
    private int entitySpecId = 0;
    private Map<Integer, EntityAttr> entityAttributes;

    public AbstractEntity()
    {
    }

    public AbstractEntity(int id, String title)
    {
        super(id, title);
    }

    @XmlAttribute
    public int getEntitySpecId() {
        return entitySpecId;
    }

    public void setEntitySpecId(int entitySpecId) {
        this.entitySpecId = entitySpecId;
    }

    public Map<Integer, EntityAttr> getEntityAttributes() {
        return entityAttributes;
    }

    public void setEntityAttributes(Map<Integer, EntityAttr> entityAttributes) {
        this.entityAttributes = entityAttributes;
    }

    /**
     * Copies the base fields, then the spec id and the same map reference, so source and target
     * share one attribute map afterwards.
     */
    public void copyTo(AbstractEntity abstractEntity)
    {
        super.copyTo(abstractEntity);
        abstractEntity.setEntitySpecId(entitySpecId);
        abstractEntity.setEntityAttributes(entityAttributes);
    }
}
