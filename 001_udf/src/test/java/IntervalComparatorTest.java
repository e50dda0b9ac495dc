/*
 * Checks that the comparator, called row by row, keeps the last parsed time for each key and
 * answers whether the new time is less than the given number of seconds from it; call order
 * matters because each parseable call replaces the stored time.
 */
import com.baidu.mds.quality.udf.IntervalComparator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IntervalComparatorTest {

    @Test
    public void testIntervalComparator() {
        IntervalComparator intervalComparator = new IntervalComparator();
        assertFalse(intervalComparator.evaluate("[IMEI]867623010132976", "2013-08-14 23:10:00", 6));
        // A gap of exactly 6 seconds from 23:10:00 is not below the limit, so false.
        assertFalse(intervalComparator.evaluate("[IMEI]867623010132976", "2013-08-14 23:10:06", 6));
        // 23:10:06 was stored despite returning false, so this gap is 4 seconds.
        assertTrue(intervalComparator.evaluate("[IMEI]867623010132976", "2013-08-14 23:10:10", 6));
        assertTrue(intervalComparator.evaluate("[IMEI]867623010132976", "2013-08-14 23:10:15", 6));

        // A different key has no stored time yet.
        assertFalse(intervalComparator.evaluate("[IMEI]867623011122976", "2013-08-14 23:11:10", 6));
        assertTrue(intervalComparator.evaluate("[IMEI]867623011122976", "2013-08-14 23:11:12", 6));
        // 8 seconds after 23:11:12 gives false, but 23:11:20 is still stored, so 23:11:25 is a 5
        // second gap.
        assertFalse(intervalComparator.evaluate("[IMEI]867623011122976", "2013-08-14 23:11:20", 6));
        assertTrue(intervalComparator.evaluate("[IMEI]867623011122976", "2013-08-14 23:11:25", 6));

        // An unparseable date gives false and keeps 23:11:25, so 23:11:30 is a 5 second gap.
        assertFalse(intervalComparator.evaluate("[IMEI]867623011122976", "2013-08-14", 6));
        assertTrue(intervalComparator.evaluate("[IMEI]867623011122976", "2013-08-14 23:11:30", 6));
    }

}
