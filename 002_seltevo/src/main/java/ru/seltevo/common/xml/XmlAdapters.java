/*
 * JAXB adapters that carry org.json objects and arrays as their text form. unmarshal parses the
 * string, marshal writes toString(), and null passes through unchanged in both directions.
 */
package ru.seltevo.common.xml;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JAXB-адаптеры, передающие JSON как текст.
 */
public class XmlAdapters
{
    public static class JSONAdapter
        extends XmlAdapter<String, JSONObject>
    {
        @Override
        public JSONObject unmarshal( String value )
        {
            // Malformed text makes the JSONObject constructor throw JSONException, so a bad value
            // fails unmarshalling instead of becoming null.
            return value == null ? null : new JSONObject( value );
        }

        @Override
        public String marshal( JSONObject value )
        {
            return value == null ? null : value.toString();
        }
    }

    public static class JSONArrayAdapter
        extends XmlAdapter<String, JSONArray>
    {
        @Override
        public JSONArray unmarshal( String value )
        {
            return value == null ? null : new JSONArray( value );
        }

        @Override
        public String marshal( JSONArray value )
        {
            return value == null ? null : value.toString();
        }
    }
}
