/*
 * Catalogue of attribute types. Each constant pairs a numeric id from 1 to 10 with a lowercase
 * type name, and lookup by id scans values() in declaration order.
 */
package ru.seltevo.oss.kernel.entity.common.bean.enums;

import java.util.Optional;
import java.util.stream.Stream;

/**
 * Типы атрибутов спецификации сущности.
 */
public enum EntitySpecAttrType
{
    TEXT( 1, "text" ),
    INT( 2, "int" ),
    DATE( 3, "date" ),
    ADDRESS( 4, "address" ),
    LIST( 5, "list" ),
    MULTI_LIST( 6, "multilist" ),
    EMAIL( 7, "email" ),
    CONTRACT( 8, "contract" ),
    BOOLEAN( 9, "boolean" ),
    PHONE( 10, "phone" );

    private final int id;
    private final String typeName;

    EntitySpecAttrType( int id, String typeName )
    {
        this.id = id;
        this.typeName = typeName;
    }

    public String getTypeName()
    {
        return typeName;
    }

    public static Optional<EntitySpecAttrType> optEntitySpecAttrType( int id )
    {
        // Returns the first constant whose id matches. Ids outside 1..10, such as 0 or 11, give an
        // empty Optional.
        return Stream.of( values() ).filter( type -> type.id == id ).findFirst();
    }
}
