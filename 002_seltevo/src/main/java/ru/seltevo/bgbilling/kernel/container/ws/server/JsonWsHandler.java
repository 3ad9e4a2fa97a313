/*
 * Supplies two Jackson deserializers for JSON web-service input. The first turns a JSON array, or
 * a comma-separated string, into an ordered set of integers. The second picks a concrete
 * autopayment-mode subclass from a node's type text. Each reads the whole current value as a tree
 * through the parser's codec before inspecting it.
 */
package ru.seltevo.bgbilling.kernel.container.ws.server;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import ru.seltevo.bgbilling.kernel.contract.autopayment.common.bean.ContractAutopaymentMode;
import ru.seltevo.common.Utils;

/**
 * Разбор JSON-вызовов веб-сервисов.
 */
public class JsonWsHandler
{
    /**
     * Множество чисел из строки через запятую ("1,2") или из массива.
     */
    public static class StringToIntegerSetDeserializer
        extends JsonDeserializer<Set<Integer>>
    {
        @Override
        public Set<Integer> deserialize( JsonParser p, DeserializationContext ctxt )
            throws IOException
        {
            // Reading the tree consumes the whole value, so the parser is left past it for the
            // caller.
            JsonNode node = p.getCodec().readTree( p );
            // LinkedHashSet keeps first-seen order and drops repeats, so "3,1,3" gives [3, 1].
            Set<Integer> result = new LinkedHashSet<>();
            if( node.isArray() )
            {
                // asInt gives 0 for elements that are neither numbers nor numeric text, so ["x"]
                // yields {0} and raises no error.
                node.forEach( item -> result.add( item.asInt() ) );
            }
            else
            {
                // Any non-array node, including a plain number, is read as text. split drops
                // trailing empty pieces, and blank inner pieces, as in "1,,2", are skipped by the
                // check below.
                for( String value : node.asText().split( "," ) )
                {
                    if( Utils.notBlankString( value ) )
                    {
                        // Trimming allows spaces around numbers, so " 4, 5" gives {4, 5}; a
                        // non-numeric piece throws NumberFormatException.
                        result.add( Integer.parseInt( value.trim() ) );
                    }
                }
            }
            return result;
        }
    }

    /**
     * Режим автоплатежа по полю <code>type</code>: "auto" или "periodic".
     */
    public static class ContractAutopaymentModeDeserializer
        extends JsonDeserializer<ContractAutopaymentMode>
    {
        @Override
        public ContractAutopaymentMode deserialize( JsonParser p, DeserializationContext ctxt )
            throws IOException
        {
            JsonNode node = p.getCodec().readTree( p );
            // path never returns null, so an absent type field simply matches neither name below.
            String type = node.path( "type" ).asText();
            // The comparison ignores case, so "AUTO" and "Periodic" also match.
            if( "auto".equalsIgnoreCase( type ) )
            {
                return new ContractAutopaymentMode.ContractAutopaymentModeAuto();
            }
            if( "periodic".equalsIgnoreCase( type ) )
            {
                return new ContractAutopaymentMode.ContractAutopaymentModePeriodic();
            }
            // Any other type goes to the context, which by default reports an error. A registered
            // problem handler may instead return a substitute value, hence the cast.
            return (ContractAutopaymentMode)ctxt.handleUnexpectedToken( ContractAutopaymentMode.class, p );
        }
    }
}
