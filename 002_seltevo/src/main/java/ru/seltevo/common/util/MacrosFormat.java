/*
 * Expands the pattern by scanning it left to right for ${...} blocks. Text between blocks is
 * copied verbatim, and each block is replaced by what invoke returns, or by nothing when that is
 * null. setPattern supplies the pattern, which is empty until then. format appends to the buffer
 * it is given and can be called many times.
 */
package ru.seltevo.common.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Форматирование по шаблону с макросами <code>${name}</code> и <code>${name(arg, ...)}</code>.
 * Значение макроса даёт {@link #invoke(String, Object[], Object[])}; аргумент из цифр передаётся
 * как Integer, в кавычках или иной - как строка.
 */
public class MacrosFormat
{
    private String pattern = "";

    public void setPattern(String pattern) {
        this.pattern = pattern == null ? "" : pattern;
    }

    public StringBuffer format(StringBuffer result, Object... globalArgs) {
        int pos = 0;
        while (pos < pattern.length()) {
            int start = pattern.indexOf("${", pos);
            int end = start < 0 ? -1 : pattern.indexOf('}', start);
            // With no further "${" or no closing brace, the rest of the pattern is copied
            // literally, including an unclosed "${".
            if (end < 0) {
                result.append(pattern, pos, pattern.length());
                break;
            }
            result.append(pattern, pos, start);
            // The macro text ends at the first "}", so a brace inside an argument ends the macro
            // early.
            String macros = pattern.substring(start + 2, end).trim();
            Object[] args = new Object[0];
            int bracket = macros.indexOf('(');
            // Arguments are parsed only when "(" is not the first character and the text ends with
            // ")". For example, ${f(1, 'a')} gives name f and args [1, "a"].
            if (bracket > 0 && macros.endsWith(")")) {
                args = parseArgs(macros.substring(bracket + 1, macros.length() - 1));
                macros = macros.substring(0, bracket).trim();
            }
            Object value = invoke(macros, args, globalArgs);
            result.append(value == null ? "" : value);
            pos = end + 1;
        }
        return result;
    }

    private static Object[] parseArgs(String str) {
        List<Object> args = new ArrayList<>();
        if (str.trim().isEmpty()) {
            return args.toArray();
        }
        // Every comma splits arguments, even inside quotes.
        for (String arg : str.split(",")) {
            arg = arg.trim();
            if (arg.matches("-?\\d+")) {
                args.add(Integer.valueOf(arg));
            } else if (arg.length() > 1 && (arg.startsWith("\"") && arg.endsWith("\"") || arg.startsWith("'") && arg.endsWith("'"))) {
                args.add(arg.substring(1, arg.length() - 1));
            } else {
                args.add(arg);
            }
        }
        return args.toArray();
    }

    /**
     * Значение макроса; неизвестный макрос даёт пустую строку.
     */
    protected Object invoke(String macros, Object[] args, Object[] globalArgs) {
        // Subclasses override this; globalArgs are the values passed to format.
        return "";
    }
}
