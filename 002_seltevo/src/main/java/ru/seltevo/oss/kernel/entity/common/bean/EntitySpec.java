/*
 * Holds an entity spec and turns its title macro string into entity titles. There are two paths.
 * The instance createEntityTitle runs the macro string through an EntityMacrosFormat cached per
 * thread, reading the title and attributes of a given Entity. The static createEntityTitle scans
 * ${...} placeholders itself and resolves type, id, title and address/date/text/list attribute
 * references. Both return the plain title when the macro string is blank. An inner fluent builder
 * and a conversion to EntitySpecDTO complete the class.
 */
package ru.seltevo.oss.kernel.entity.common.bean;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementWrapper;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.seltevo.bgbilling.kernel.directory.api.common.DirectoryItem;
import ru.seltevo.common.Utils;
import ru.seltevo.common.model.IdTitle;
import ru.seltevo.common.util.MacrosFormat;
import ru.seltevo.oss.kernel.entity.common.bean.dto.EntitySpecDTO;
import ru.seltevo.oss.kernel.entity.common.event.EntitySpecModifiedEvent;

@DirectoryItem(eventClass = EntitySpecModifiedEvent.class)
public class EntitySpec
    extends IdTitle
{
    /**
     * Matches ${name}, where name is letters, digits, underscores or colons; group 1 is the name,
     * for example text:12 from ${text:12}.
     */
    private static Pattern macrosPattern = Pattern.compile("\\$\\{([\\w:]+)\\}");

    /**
     * Holds one formatter per thread and per spec instance, softly referenced so the garbage
     * collector may reclaim it under memory pressure. transient keeps it out of Java
     * serialization.
     */
    private final transient ThreadLocal<SoftReference<EntityMacrosFormat>> macrosFormat =
            new ThreadLocal<>();

    private Set<Integer> moduleIds;
    /**
     * Starts empty, so a new spec yields plain titles until a macro string is set.
     */
    private String entityTitleMacros = "";
    private int entitySpecTypeId;
    private String comment;
    private boolean hidden;
    private List<? extends AbstractSpecAttr> attributeList;

    public EntitySpec()
    {
    }

    public EntitySpec(String title)
    {
        this.title = title;
    }

    @XmlAttribute
    public Set<Integer> getModuleIds()
    {
        return moduleIds;
    }

    @XmlAttribute
    public int getEntitySpecTypeId()
    {
        return entitySpecTypeId;
    }

    @XmlAttribute
    public String getEntityTitleMacros()
    {
        return entityTitleMacros;
    }

    @XmlElement
    public String getComment()
    {
        return comment;
    }

    @XmlAttribute
    public boolean isHidden()
    {
        return hidden;
    }

    @XmlElementWrapper
    public List<? extends AbstractSpecAttr> getAttributeList()
    {
        return attributeList;
    }

    public void setHidden(boolean hidden)
    {
        this.hidden = hidden;
    }

    public void setModuleIds(Set<Integer> moduleIds)
    {
        this.moduleIds = moduleIds;
    }

    public void setEntitySpecTypeId(int entitySpecTypeId)
    {
        this.entitySpecTypeId = entitySpecTypeId;
    }

    public void setEntityTitleMacros(String entityTitleMakros)
    {
        this.entityTitleMacros = entityTitleMakros;
    }

    public void setComment(String comment)
    {
        this.comment = comment;
    }

    public void setAttributeList(List<? extends AbstractSpecAttr> attributes)
    {
        this.attributeList = attributes;
    }

    /**
     * Resolves macros for the instance path. globalArgs[0] must be the Entity handed to format.
     * title gives its title, and attr gives the attribute named by the first argument. Any other
     * macro, a missing map or a missing attribute yields an empty string.
     */
    class EntityMacrosFormat extends MacrosFormat
    {
        @Override
        protected Object invoke(String macros, Object[] args, Object[] globalArgs)
        {
            Entity entity = (Entity) globalArgs[0];
            if ("title".equals(macros)) {
                return entity.getTitle();
            } else if ("attr".equals(macros)) {
                Map<Integer, EntityAttr> entityAttributes = entity.getEntityAttributes();
                if (entityAttributes != null) {
                    Object id = args[0];

                    EntityAttr attr;
                    // The id may arrive as an Integer or as text, which is parsed with
                    // Utils.parseInt before the lookup.
                    if (id instanceof Integer) {
                        attr = entityAttributes.get(id);
                    } else {
                        attr = entityAttributes.get(Utils.parseInt(id.toString()));
                    }

                    if (attr != null) {
                        return attr.toString();
                    }
                }
            }
            return "";
        }
    }

    /**
     * Reuses this thread's formatter if the soft reference still holds one, otherwise creates and
     * caches a new one. The pattern is set on every call, so a changed entityTitleMacros takes
     * effect.
     */
    private MacrosFormat getMacrosFormat()
    {
        // проверяем сохраненный в thread local объект
        SoftReference<EntityMacrosFormat> ref = macrosFormat.get();
        if (ref != null) {
            EntityMacrosFormat result = ref.get();
            if (result != null) {
                result.setPattern(entityTitleMacros);
                return result;
            }
        }

        // создаем новый
        EntityMacrosFormat result = new EntityMacrosFormat();
        result.setPattern(entityTitleMacros);
        // сохраняем в thread local
        macrosFormat.set(new SoftReference<EntityMacrosFormat>(result));
        return result;
    }

    /**
     * Создание сформатированного наименования сущности на основе ее аттрибутов
     */
    public String createEntityTitle(final Entity entity)
    {
        if (Utils.isBlankString(this.entityTitleMacros)) {
            return entity.getTitle();
        }

        // A formatting failure is not thrown; its message is returned in place of the title.
        try {
            return getMacrosFormat().format(new StringBuffer(20), entity).toString();
        } catch (Exception ex) {
            return ex.getMessage();
        }
    }

    /**
     * Only id, title, comment and the macro string are carried over; module ids, spec type id,
     * hidden flag and attribute list are not.
     */
    public EntitySpecDTO toEntitySpecDTO()
    {
        return EntitySpecDTO.builder().setId(id).setTitle(title).setComment(comment)
                .setEntityTitleMacros(entityTitleMacros).build();
    }

    /**
     * Copies the text between placeholders and replaces each placeholder through
     * processTitleMacros. Example: macros Port ${id} ${text:12}, with entityId 7 and attribute 12
     * printing A, gives Port 7 A. An unknown name such as ${foo} becomes empty.
     */
    public static String createEntityTitle(int entityId, String title, EntitySpec spec,
            Map<Integer, EntityAttr> attributes)
    {
        String macros = spec.getEntityTitleMacros();

        if (Utils.isBlankString(macros)) {
            return title;
        }

        Matcher m = macrosPattern.matcher(macros);
        StringBuffer result = new StringBuffer();

        int end = 0;
        while (m.find()) {
            int start = m.start();

            result.append(macros.substring(end, start));
            result.append(
                    processTitleMacros(m.group(1), entityId, title, spec, attributes));

            end = m.end();
        }
        result.append(macros.substring(end, macros.length()));

        // Reassigns only the local parameter; the caller's title is unchanged.
        title = result.toString();
        return title;
    }

    /**
     * Reads the number after the first colon, or failing that after the first underscore, passing
     * 0 as the default to Utils.parseInt. The separator must be neither the first nor the last
     * character. Example: text:12 gives 12, while text: has its colon last, finds no underscore
     * and gives 0.
     */
    private static int getMacrosParamId(String str)
    {
        int pos = str.indexOf(':');
        if (pos > 0 && pos < str.length() - 1) {
            return Utils.parseInt(str.substring(pos + 1), 0);
        } else {
            pos = str.indexOf('_');
            if (pos > 0 && pos < str.length() - 1) {
                return Utils.parseInt(str.substring(pos + 1), 0);
            }
        }
        return 0;
    }

    /**
     * type, id and title map to the spec title, the entity id and the passed title. The four
     * prefixed forms look up the attribute by the id from getMacrosParamId and print it. Every
     * other case yields an empty string.
     */
    private static String processTitleMacros(final String macros, final int entityId,
            final String title, final EntitySpec spec,
            final Map<Integer, EntityAttr> attributes)
    {
        if (macros.equals("type")) {
            return spec.getTitle();
        }
        if (macros.equals("id")) {
            return String.valueOf(entityId);
        }
        if (macros.equals("title")) {
            return title;
        }
        if (macros.startsWith("address:") || macros.startsWith("date:")
                || macros.startsWith("text:") || macros.startsWith("list:")) {
            EntityAttr attr = attributes.get(getMacrosParamId(macros));
            if (attr != null) {
                return attr.toString();
            }
        }
        return "";
    }

    /**
     * Builder is an inner class, so it is created through the fresh spec it will fill.
     */
    public static Builder<EntitySpec> builderEntitySpec()
    {
        EntitySpec entitySpec = new EntitySpec();
        return entitySpec.new Builder<EntitySpec>(entitySpec);
    }

    public class Builder<T extends EntitySpec>
    {
        private T spec;

        protected Builder(T spec)
        {
            this.spec = spec;
        }

        public Builder<T> setId(int id)
        {
            spec.id = id;
            return this;
        }

        public Builder<T> setTitle(String title)
        {
            spec.title = title;
            return this;
        }

        public Builder<T> setHidden(boolean hidden)
        {
            spec.setHidden(hidden);
            return this;
        }

        public Builder<T> setModuleIds(Set<Integer> moduleIds)
        {
            spec.setModuleIds(moduleIds);
            return this;
        }

        public Builder<T> setEntitySpecTypeId(int entitySpecTypeId)
        {
            spec.setEntitySpecTypeId(entitySpecTypeId);
            return this;
        }

        public Builder<T> setEntityTitleMacros(String entityTitleMakros)
        {
            spec.setEntityTitleMacros(entityTitleMakros);
            return this;
        }

        public Builder<T> setComment(String comment)
        {
            spec.setComment(comment);
            return this;
        }

        public Builder<T> setAttributeList(List<? extends AbstractSpecAttr> attributes)
        {
            spec.setAttributeList(attributes);
            return this;
        }

        /**
         * Single-use: the spec is returned and the reference cleared, so a second build returns
         * null and later setters throw NullPointerException.
         */
        public T build()
        {
            try {
                return spec;
            } finally {
                spec = null;
            }
        }
    }
}
