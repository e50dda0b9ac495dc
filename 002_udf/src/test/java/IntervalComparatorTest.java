import com.baidu.mds.quality.udf.IntervalComparator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IntervalComparatorTest {

    @Test
    public void testIntervalComparator() {
        IntervalComparator intervalComparator = new IntervalComparator();
        // First row, then gaps of 5, 6 (equal, so false) and -10 seconds (negative counts).
        assertFalse(intervalComparator.evaluate("a", "2013-08-14 23:10:00", 6));
        assertTrue(intervalComparator.evaluate("a", "2013-08-14 23:10:05", 6));
        assertFalse(intervalComparator.evaluate("a", "2013-08-14 23:10:11", 6));
        assertTrue(intervalComparator.evaluate("a", "2013-08-14 23:10:01", 6));

        // An unparseable date gives false and keeps 23:10:01, so 23:10:04 is a 3 second gap.
        assertFalse(intervalComparator.evaluate("a", "2013-08-14", 6));
        assertTrue(intervalComparator.evaluate("a", "2013-08-14 23:10:04", 6));

        // A new key has no earlier time.
        assertFalse(intervalComparator.evaluate("b", "2013-08-14 23:10:05", 6));
    }

}
