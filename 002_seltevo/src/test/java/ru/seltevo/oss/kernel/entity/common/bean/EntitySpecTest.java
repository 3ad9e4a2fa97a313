/*
 * Covers how an entity spec builds entity titles from macro strings, how spec attributes are
 * grouped by type code, and how Jackson picks a filter subclass from a JSON type field. The title
 * tests trace two macro styles against one attribute map: the attr(...) form on a spec taken from
 * a contract parameter group, and the typed ${kind:id} form through the static createEntityTitle.
 * With no macros the plain title given to the spec is returned unchanged.
 */
package ru.seltevo.oss.kernel.entity.common.bean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.ObjectMapper;

import ru.seltevo.bgbilling.kernel.contract.api.common.bean.parameter.ContractParameterGroup;
import ru.seltevo.bgbilling.kernel.contract.object.common.bean.ContractObject;
import ru.seltevo.bgbilling.kernel.contract.object.common.bean.ObjectParameterGroupAttr;
import ru.seltevo.oss.kernel.entity.common.bean.filter.FilterEntityAttr;
import ru.seltevo.oss.kernel.entity.common.bean.filter.FilterEntityAttrList;
import ru.seltevo.oss.kernel.entity.common.bean.filter.FilterEntityAttrText;

public class EntitySpecTest
{
    @Test
    public void entityTitleFromMacros()
    {
        ContractObject object = new ContractObject();
        object.setTitle( "Router" );
        Map<Integer, EntityAttr> attributes = new HashMap<>();
        EntityAttrAddress address = new EntityAttrAddress();
        address.setTitle( "Lenina 1" );
        attributes.put( 7, address );
        EntityAttrText text = new EntityAttrText();
        text.setValue( "port 3" );
        attributes.put( 8, text );
        EntityAttrDate date = new EntityAttrDate();
        date.setValue( new GregorianCalendar( 2026, Calendar.MARCH, 5 ).getTime() );
        attributes.put( 9, date );
        EntityAttrList list = new EntityAttrList();
        list.setTitle( "Core" );
        attributes.put( 10, list );
        object.setEntityAttributes( attributes );

        // ${title} becomes the object's title; attr(7) and attr("7") both resolve to the address's
        // title; attr(6) has no entry and expands to nothing, so the result ends right after
        // "Lenina 1".
        EntitySpec spec = ContractParameterGroup.builder().setTitle( "Device" ).setEntityTitleMacros( "${title}: ${attr(7)} ${attr(\"7\")}${attr(6)}" )
            .build();
        assertEquals( "Router: Lenina 1 Lenina 1", spec.createEntityTitle( object ) );
        // A text attribute expands to its value, and text outside the macro, "?", is kept.
        spec.setEntityTitleMacros( "${attr(8)}?" );
        assertEquals( "port 3?", spec.createEntityTitle( object ) );

        spec.setEntityTitleMacros( "" );
        // A spec with no macros returns the object's own title.
        assertEquals( "Router", EntitySpec.builderEntitySpec().build().createEntityTitle( object ) );

        // ${type} gives the spec title, ${id} gives the id, "$x" without braces stays literal, a
        // date is written as day.month.year, and a missing ${date:11} expands to nothing.
        EntitySpec typed = EntitySpec.builderEntitySpec().setTitle( "Switch" ).setEntityTitleMacros( "${type} #${id} $x ${address:7}, ${text:8} ${date:9} ${list:10}${date:11}" ).build();
        assertEquals( "Switch #42 $x Lenina 1, port 3 05.03.2026 Core", EntitySpec.createEntityTitle( 42, "t", typed, attributes ) );
        // With no macros the given title "t" is returned, even when the attribute map is null.
        assertEquals( "t", EntitySpec.createEntityTitle( 42, "t", EntitySpec.builderEntitySpec().build(), null ) );
    }

    @Test
    public void specAttributesByType()
    {
        ObjectParameterGroupAttr text = ObjectParameterGroupAttr.builder().setId( 1 ).setTitle( "Имя" ).setType( 1 ).build();
        ObjectParameterGroupAttr list = ObjectParameterGroupAttr.builder().setId( 2 ).setType( 5 ).setHistory( true ).build();
        ObjectParameterGroupAttr other = ObjectParameterGroupAttr.builder().setId( 3 ).setType( 1 ).build();
        // Grouping keeps input order within each type: type 1 gets text then other, and type 5
        // gets only list.
        Map<Integer, List<ObjectParameterGroupAttr>> byType = AbstractSpecAttr.toTypeMap( Arrays.asList( text, list, other ) );
        assertEquals( Arrays.asList( text, other ), byType.get( 1 ) );
        assertEquals( Arrays.asList( list ), byType.get( 5 ) );
        assertEquals( "text", text.getTypeName() );
        assertEquals( "list", list.getTypeName() );
        // An unrecognized type code such as 99 is named "unknown" rather than raising an error.
        assertEquals( "unknown", list.getTypeName( 99 ) );
        assertTrue( list.isHistory() );
        assertEquals( "Device", EntitySpec.builderEntitySpec().setTitle( "Device" ).build().toEntitySpecDTO().getTitle() );
    }

    @Test
    public void filtersReadFromJson()
        throws Exception
    {
        ObjectMapper mapper = new ObjectMapper();
        // "type" chooses the subclass, and entitySpecAttrIds is read from either a comma-separated
        // string "1,2" or a JSON array [4].
        FilterEntityAttr[] filters = mapper.readValue( "[{\"type\":\"List\",\"entitySpecAttrIds\":\"1,2\",\"valueIds\":[5]},"
                                                       + "{\"type\":\"Text\",\"entitySpecAttrId\":3,\"entitySpecAttrIds\":[4]}]",
                                                       FilterEntityAttr[].class );
        FilterEntityAttrList list = (FilterEntityAttrList)filters[0];
        assertEquals( Set.of( 1, 2 ), list.getEntitySpecAttrIds() );
        assertEquals( Set.of( 5 ), list.getValueIds() );
        assertEquals( FilterEntityAttrText.class, filters[1].getClass() );
        assertEquals( 3, filters[1].getEntitySpecAttrId() );
        assertEquals( Set.of( 4 ), filters[1].getEntitySpecAttrIds() );
    }
}
