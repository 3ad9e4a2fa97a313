package ru.seltevo.common;

import org.w3c.dom.Element;

/**
 * Утилиты работы с DOM.
 */
public class XMLUtils
{
    /**
     * Новый дочерний элемент parent.
     */
    public static Element createElement( Element parent, String name )
    {
        // The element is created in parent's own document, so appendChild accepts it. parent must
        // not be null.
        Element element = parent.getOwnerDocument().createElement( name );
        parent.appendChild( element );
        return element;
    }
}
