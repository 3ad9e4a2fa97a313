/*
 * Holds a set of long values as a few closed ranges, each value also having a position counted
 * from 0 across the ranges in stored order, so membership, position lookup and iteration work
 * without listing every value. The constructors merge overlapping input ranges and assign the
 * positions. get maps a position back to a value. The freeList methods walk positions from a given
 * start, wrapping to the beginning, and collect values that no except set holds and that pass a
 * bound or last-digit filter.
 */
package ru.seltevo.common.util;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import ru.seltevo.common.Utils;

/**
 * Набор диапазонов лонгов с эффективной проверкой на вхождение.
 */
public class RangedLongSet
extends AbstractSet<Long>
{
    protected final Range[] ranges;
    protected final int size;

    /**
     * One stored interval start..end together with the positions indexStart..indexEnd its values
     * take; both spans have the same length, so value = start + (position - indexStart).
     */
    private static class Range
    {
        final long start;
        final long end;
        final int indexStart;
        final int indexEnd;

        public Range(final long start, final long end, final int indexStart, final int indexEnd) {
            this.start = start;
            this.end = end;
            this.indexStart = indexStart;
            this.indexEnd = indexEnd;
        }

        /**
         * The part of the range before the position.
         */
        Range before(final int index) {
            // Keeps only the positions below index: Range(800,849,0,49).before(10) gives 800..809
            // at positions 0..9, and an index past indexEnd returns the range unchanged. Callers
            // pass only an index above indexStart, so the result is never empty.
            return index > indexEnd ? this : new Range(start, start + (index - 1 - indexStart), indexStart, index - 1);
        }
    }

    /**
     * Создать набор по единому диапазону.
     *
     * @param range диапазон
     */
    public RangedLongSet(long[] range)
    {
        // A reversed pair gives an empty set, while equal bounds give one value at position 0.
        if (range[1] < range[0]) {
            this.ranges = new Range[0];
            size = 0;
        }
        else {
            final Range[] r = new Range[1];
            r[0] = new Range(range[0], range[1], 0, (int)(range[1] - range[0]));
            this.ranges = r;
            this.size = (int) (range[1] - range[0] + 1);
        }
    }

    /**
     * Создать набор по множеству диапазонов.
     *
     * @param ranges список диапазонов
     */
    public RangedLongSet(List<long[]> ranges)
    {
        final List<long[]> list = new ArrayList<>(ranges.size());
        // Each new range joins every stored range it overlaps, in place of the first of them.
        // Touching ranges such as 1-5 and 6-9 stay separate. Stored pairs are copies, so widening
        // them leaves the caller's arrays unchanged.
        for (final long[] r : ranges) {
            if (r[1] < r[0]) {
                continue;
            }
            long[] joined = null;
            final Iterator<long[]> i = list.iterator();
            while (i.hasNext()) {
                final long[] range = i.next();
                if (range[0] <= r[1] && range[1] >= r[0]) {
                    if (joined == null) {
                        joined = range;
                    }
                    else {
                        i.remove();
                    }
                    joined[0] = Math.min(joined[0], Math.min(range[0], r[0]));
                    joined[1] = Math.max(joined[1], Math.max(range[1], r[1]));
                }
            }
            if (joined == null) {
                list.add(new long[]{r[0], r[1]});
            }
        }

        // Positions run on through the ranges in list order, which is the order each merged range
        // first appeared, not sorted by value: input 900-999 then 800-849 puts 900 at position 0
        // and 800 at position 100.
        int rangeSize = 0;
        final List<Range> result = new ArrayList<>(list.size());
        for (final long[] range : list) {
            final int dif = (int)(range[1]  - range[0]);
            result.add(new Range(range[0], range[1], rangeSize, rangeSize + dif));
            rangeSize += dif + 1;
        }

        this.ranges = result.toArray(new Range[result.size()]);

        this.size = rangeSize;
    }

    @Override
    public Iterator<Long> iterator() {
        return new Iterator<>() {

            private int index = 0;
            // Holds the range being walked and the value next() will return; both start null for
            // an empty set, so hasNext is false at once.
            private Range range = RangedLongSet.this.ranges.length > 0 ? RangedLongSet.this.ranges[0] : null;
            private Long current = RangedLongSet.this.ranges.length > 0 ? RangedLongSet.this.ranges[0].start : null;

            @Override
            public boolean hasNext() {
                return current != null;
            }

            @Override
            public Long next() {
                final Long current = this.current;
                Long next = current + 1;
                // Past the end of the current range the walk moves to the next range's start;
                // after the last range current becomes null, which ends iteration. Values
                // therefore come in position order, not value order.
                if (next > range.end) {
                    if (++index < RangedLongSet.this.ranges.length) {
                        range = RangedLongSet.this.ranges[index];
                        next = range.start;
                    }
                    else {
                        next = null;
                    }
                }
                this.current = next;
                return current;
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public boolean contains(Object o) {
        // Scans every range linearly; Long and Integer arguments are compared by value, and any
        // other type, or null, returns false.
        if (o instanceof Long) {
            final Long i = (Long)o;
            for (final Range r  : ranges) {
                if (i >= r.start && i <= r.end) {
                    return true;
                }
            }
        }
        else if (o instanceof Integer) {
            final Integer i = (Integer)o;
            for (final Range r  : ranges) {
                if (i >= r.start && i <= r.end) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        return super.containsAll(c);
    }

    @Override
    public boolean isEmpty() {
        return this.size == 0;
    }

    /**
     * Turns a position back into a value by finding the range whose positions hold it; with
     * 800-849 and 900-999 stored, get(50) returns 900, and a position outside 0..size-1 returns
     * null.
     */
    public Long get(int  index) {
        for (final Range r  : ranges) {
            if (index >= r.indexStart && index <= r.indexEnd) {
                return r.start + (index - r.indexStart);
            }
        }
        return null;
    }


    /**
     * Gives the first free value at or after position index, wrapping to position 0, or null when
     * none is free.
     */
    public Long next(final int index, Set<?>... excepts) {
        final List<Long> result = freeList(index, 1, excepts);
        return result.size() > 0 ? result.get(0) : null;
    }

    /**
     * Получить список свободных значений начиная с указанного.
     *
     * @param index позиция, с которой начинаем идти
     * @param count максимальное кол-во возвращаемых значений
     * @param excepts недоступные для использования значения
     * @return список свободных значений
     */
    public List<Long> freeList(final int index, int count, Set<?>... excepts) {
        return freeList(index, count, Long.MIN_VALUE, Long.MAX_VALUE, excepts);
    }

    /**
     * Получить список свободных значений начиная с указанного.
     *
     * @param count максимальное кол-во возвращаемых значений
     * @param min минимальное значение результата
     * @param max максимальное значение результата
     * @param excepts недоступные для использования значения.
     * @return список свободных значений
     */
    public List<Long> freeList(final int index, int count, long min, long max, Set<?>... excepts) {
        List<Long> resultList = new ArrayList<>();
        // In the first pass i starts at index, and each findFreeInRange call hands back the
        // position where it stopped, so the scan continues through later ranges in position order;
        // ranges wholly before index add nothing.
        int i = index;
        for (final Range r : ranges) {
            i = findFreeInRange(count, min, max, resultList, i, r, excepts);
        }
        if (resultList.size() == count) {
            return resultList;
        }
        // Second pass over the positions 0..index-1, used only when the first pass found fewer
        // than count.
        i = 0;
        for (final Range r : ranges) {
            // The first pass covered positions from index on and this pass stops below index, so
            // no value is collected twice; a negative index reaches neither pass and yields an
            // empty list.
            if (r.indexStart < index) {
                i = findFreeInRange(count, min, max, resultList, i, r.before(index), excepts);
            }
        }
        return resultList;
    }

    private int findFreeInRange(int count, long min, long max, List<Long> resultList, int i, final Range r, Set<?>... excepts) {
        // Value for position i within r. The loop runs only while i lies inside r's positions, so
        // a range that i falls outside of returns i unchanged. On reaching count it returns i
        // without advancing, which leaves i below every later range's indexStart, so those ranges
        // add nothing.
        long result = r.start + (i - r.indexStart);
        while (i >= r.indexStart && i <= r.indexEnd) {
            boolean isInExcept = false;
            final long ll = result;
            // Each candidate is looked up by streaming through every non-null except set; only
            // Long elements are compared, so Integer entries in those sets never exclude a value.
            for (Set<?> except : excepts) {
                if (except != null && except.stream()
                    .filter(a -> a instanceof Long)
                    .map(a -> (Long)a)
                    .filter(a -> a == ll).findAny().isPresent()) {
                    isInExcept = true;
                    break;
                }
            }
            // A min or max of 0 means no bound on that side: min 100 with max 0 keeps every value
            // from 100 up.
            if (!isInExcept && (min == 0 || result >= min) && (max == 0 || result <= max)) {
                resultList.add(result);
            }
            if (resultList.size() == count) {
                return i;
            }
            i++;
            result += 1;
        }
        return i;
    }

    /**
     * Получить список свободных значений начиная с указанного, последние цифры которого соответствуют шаблону.
     */
    public List<Long> freeList(final int index, int count, String lastNumberDigit, Set<?>... excepts) {
        List<Long> resultList = new ArrayList<>();

        // div is 10 to the power of the pattern length, leading zeros included: pattern "05" gives
        // div 100, so with lastDigit parsed as 5, 805 matches and 815 does not.
        long div = 1;
        for (int i = 0; i < lastNumberDigit.length(); i++) {
            div *= 10;
        }
        final long lastDigit = Utils.parseLong(lastNumberDigit);

        int i = index;
        for (final  Range r : ranges) {
            i = findFreeLastInRange(count, div, lastDigit, resultList, i, r, excepts);
        }
        if (resultList.size() == count) {
            return resultList;
        }
        i = 0;
        for (final Range r : ranges) {
            if (r.indexStart < index) {
                i = findFreeLastInRange(count, div, lastDigit, resultList, i, r.before(index), excepts);
            }
        }

        return resultList;
    }

    private int findFreeLastInRange(int count, long div, long lastDigit, List<Long> resultList, int i, final Range r,
            Set<?>... excepts) {
        long result = r.start + (i - r.indexStart);
        while (i >= r.indexStart && i <= r.indexEnd) {
            boolean isInExcept = false;
            final long ll = result;
            for (Set<?> except : excepts) {
                if (except != null && except.stream()
                    .filter(a -> a instanceof Long)
                    .map(a -> (Long)a)
                    .filter(a -> a == ll).findAny().isPresent()) {
                    isInExcept = true;
                    break;
                }
            }
            // Java's % keeps the sign of the dividend, so a negative value never matches a
            // non-negative lastDigit.
            if (!isInExcept && result % div == lastDigit) {
                resultList.add(result);
            }
            if (resultList.size() == count) {
                return i;
            }
            i++;
            result += 1;
        }
        return i;
    }

    @Override
    public String toString() {
        // Each range prints as start - end followed by its first and last positions.
        final StringBuilder result = new StringBuilder("RangeLongSet [");
        for (Range range : ranges) {
            result.append(range.start).append(" - ").append(range.end).append(", ").append(range.indexStart).append(", ").append(range.indexEnd).append("; ");
        }
        result.append("], size: ");
        result.append(size);
        return result.toString();
    }

    /**
     * Разобрать строку на набор диапазонов.
     *
     * @param input набор номеров вида "800-849,850,900-999". Здесь "-" - это границы диапазона, "," - разделитель диапазонов,
     * другие виды разделителей недопустимы.
     * @return набор диапазонов соответствующий входной строке
     */
    public static RangedLongSet parseString(final String input)
    {
        final List<long[]> ranges = new ArrayList<>();
        long start, end;
        // Each comma-separated part is a single value or a start-end pair. In
        // "800-849,850,900-999" the 850 stays its own range because touching ranges are not
        // merged, and a reversed pair such as 9-5 is dropped by the constructor.
        for (final String rr :input.split(",")) {
            final String[] r = rr.split("-");
            switch (r.length) {
                case  1:
                    start = end = Utils.parseLong(r[0]);
                    break;
                case  2:
                    start = Utils.parseLong(r[0]);
                    end = Utils.parseLong(r[1]);
                    break;
                // Parts splitting into more than two pieces, such as 1-2-3, are skipped.
                default: continue;
            }
            ranges.add(new long[]{start, end});
        }
        return new RangedLongSet(ranges);
    }
}
