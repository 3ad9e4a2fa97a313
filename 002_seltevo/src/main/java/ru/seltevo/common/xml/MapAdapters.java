/*
 * JAXB adapter that turns a String map into Entries, with one Entry per pair written as an entry
 * element that has a key attribute and a text value, and converts it back. unmarshal keeps
 * document order by filling a LinkedHashMap, and marshal follows the map's own iteration order.
 */
package ru.seltevo.common.xml;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlValue;
import jakarta.xml.bind.annotation.adapters.XmlAdapter;

/**
 * JAXB-адаптеры для отображений.
 */
public class MapAdapters
{
    /**
     * Строковое отображение как список элементов &lt;entry key="..."&gt;value&lt;/entry&gt;.
     */
    public static class MapAdapter
        extends XmlAdapter<MapAdapter.Entries, Map<String, String>>
    {
        public static class Entries
        {
            @XmlElement( name = "entry" )
            public List<Entry> entries = new ArrayList<>();
        }

        public static class Entry
        {
            @XmlAttribute
            public String key;
            @XmlValue
            public String value;
        }

        @Override
        public Map<String, String> unmarshal( Entries entries )
        {
            Map<String, String> map = new LinkedHashMap<>();
            if( entries != null )
            {
                // A repeated key keeps the value of its last entry, and a null entries argument
                // gives an empty map.
                entries.entries.forEach( entry -> map.put( entry.key, entry.value ) );
            }
            return map;
        }

        @Override
        public Entries marshal( Map<String, String> map )
        {
            // A null map gives null, while an empty map gives an Entries holding no entry.
            if( map == null )
            {
                return null;
            }
            Entries entries = new Entries();
            map.forEach( ( key, value ) -> {
                Entry entry = new Entry();
                entry.key = key;
                entry.value = value;
                entries.entries.add( entry );
            } );
            return entries;
        }
    }
}
