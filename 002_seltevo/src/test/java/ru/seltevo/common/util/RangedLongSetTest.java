/*
 * Checks RangedLongSet: parsing comma-separated ranges, ordered iteration and indexed get, merging
 * of overlapping ranges, and the freeList and next searches. Those searches start at an index,
 * skip excluded values and wrap around to the start.
 */
package ru.seltevo.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

public class RangedLongSetTest
{
    @Test
    public void parsedRangesIterateInOrder()
    {
        RangedLongSet set = RangedLongSet.parseString( "800-802, 805,900-901" );
        List<Long> values = new ArrayList<>( set );
        assertEquals( Arrays.asList( 800L, 801L, 802L, 805L, 900L, 901L ), values );
        assertEquals( 6, set.size() );
        assertTrue( set.contains( 805L ) );
        assertFalse( set.contains( 803L ) );
        // Index 4 counts 800, 801, 802, 805, then 900. Index 6 is past the six values and gives
        // null.
        assertEquals( 900L, set.get( 4 ) );
        assertNull( set.get( 6 ) );
    }

    @Test
    public void overlappingRangesMergeAndTouchingStaySeparate()
    {
        // 1-5 and 4-9 overlap into 1-9, while 10-12 only touches it and stays separate. That gives
        // 9 + 3 = 12 values, and index 9 is 10.
        RangedLongSet merged = new RangedLongSet( Arrays.asList( new long[] { 1, 5 }, new long[] { 4, 9 }, new long[] { 10, 12 } ) );
        assertEquals( 12, merged.size() );
        assertEquals( 10L, merged.get( 9 ) );
        // 2-8 overlaps both 1-3 and 7-9, so all three become 1-9, which holds nine values. A
        // reversed pair such as 5-4 holds none.
        RangedLongSet bridged = RangedLongSet.parseString( "1-3,7-9,2-8" );
        assertEquals( 9, bridged.size() );
        assertEquals( 9L, bridged.get( 8 ) );
        assertEquals( 0, new RangedLongSet( new long[] { 5, 4 } ).size() );
    }

    @Test
    public void freeListSkipsExceptsAndWrapsAround()
    {
        RangedLongSet set = RangedLongSet.parseString( "10-14" );
        // Starting at index 2 (value 12), the search skips 13, takes 14, wraps to 10, skips 11,
        // and stops at three results.
        assertEquals( Arrays.asList( 12L, 14L, 10L ), set.freeList( 2, 3, Set.of( 13L, 11L ) ) );
        // Integer entries of excepts do not exclude
        assertEquals( 13L, set.next( 3, Set.of( 13 ) ) );
        assertNull( set.next( 0, Set.of( 10L, 11L, 12L, 13L, 14L ) ) );
        assertEquals( Arrays.asList( 11L, 12L ), set.freeList( 0, 5, 11, 12 ) );
        // A string argument keeps only values whose text ends with it: in 1000-1200, that leaves
        // 1025 and 1125.
        assertEquals( Arrays.asList( 1025L, 1125L ), RangedLongSet.parseString( "1000-1200" ).freeList( 0, 2, "25" ) );

        RangedLongSet two = RangedLongSet.parseString( "100-104,200-204" );
        // In the joined order 100..104, 200..204, index 7 is 202. The list runs to 204, wraps to
        // 100 and ends at 201 after ten values.
        assertEquals( Arrays.asList( 202L, 203L, 204L, 100L, 101L, 102L, 103L, 104L, 200L, 201L ), two.freeList( 7, 10 ) );
        // Every except set is applied: 202-204 are skipped, then after the wrap 100-104 are
        // skipped, leaving 200.
        assertEquals( 200L, two.next( 7, Set.of( 202L, 203L, 204L ), Set.of( 100L, 101L, 102L, 103L, 104L ) ) );
        assertEquals( Arrays.asList( 101L, 201L ), two.freeList( 7, 10, "1" ) );
    }
}
