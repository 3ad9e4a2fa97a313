/*
 * Bean describing one web menu operation offered by a module: the module id, name and title plus
 * the operation's title, action, icon, CSS class and description. Every getter carries
 * XmlAttribute, so JAXB writes each property as an attribute of the element. The setters return
 * this, so an item can be filled in one chained expression.
 */
package ru.seltevo.bgbilling.kernel.admin.web.common.bean;

import jakarta.xml.bind.annotation.XmlAttribute;

public class WebMenuModuleItem
{
    /**
     * -1 marks an item whose module id has not been set, and the string fields stay null until
     * their setters run.
     */
    private int moduleId = -1;
    private String moduleName = null;
    private String moduleTitle = null;
    private String title = null;
    private String action = null;
    private String icon = null;
    private String cssClass = null;
    private String description = null;

    /** Идентификатор модуля */
    @XmlAttribute
    public int getModuleId()
    {
        return moduleId;
    }
    
    /**
     * Returning this allows chaining, for example new
     * WebMenuModuleItem().setModuleId(3).setTitle("x").
     */
    public WebMenuModuleItem setModuleId( int moduleId )
    {
        this.moduleId = moduleId;
        return this;
    }

    /** Заголовок модуля */
    @XmlAttribute
    public String getModuleTitle()
    {
        return moduleTitle;
    }

    public WebMenuModuleItem setModuleTitle( String moduleTitle )
    {
        this.moduleTitle = moduleTitle;
        return this;
    }

    /** Имя модуля */
    @XmlAttribute
    public String getModuleName()
    {
        return moduleName;
    }

    public WebMenuModuleItem setModuleName( String moduleName )
    {
        this.moduleName = moduleName;
        return this;
    }

    /** Название операции */
    @XmlAttribute
    public String getTitle()
    {
        return title;
    }

    public WebMenuModuleItem setTitle( String title )
    {
        this.title = title;
        return this;
    }

    /** Назначение */
    @XmlAttribute
    public String getAction()
    {
        return action;
    }

    public WebMenuModuleItem setAction( String action )
    {
        this.action = action;
        return this;
    }

    /** Пиктограмма */
    @XmlAttribute
    public String getIcon()
    {
        return icon;
    }

    public WebMenuModuleItem setIcon( String icon )
    {
        this.icon = icon;
        return this;
    }

    /** Класс CSS */
    @XmlAttribute
    public String getCssClass()
    {
        return cssClass;
    }

    public WebMenuModuleItem setCssClass( String cssClass )
    {
        this.cssClass = cssClass;
        return this;
    }

    /**
     * Unlike the other getters this one has no comment, but it is serialized as an attribute in
     * the same way.
     */
    @XmlAttribute
    public String getDescription()
    {
        return description;
    }

    public WebMenuModuleItem setDescription( String description )
    {
        this.description = description;
        return this;
    }

    @Override
    public String toString()
    {
        // The text shown for an item is its operation title alone, which is null if setTitle was
        // never called.
        return title;
    }
}
