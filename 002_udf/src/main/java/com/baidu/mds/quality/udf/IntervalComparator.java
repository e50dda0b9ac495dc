/*
 * Hive UDF that reports whether a timestamp arrives within a given number of seconds of the last
 * timestamp seen for the same key. Each parsed call compares against one stored time and then
 * overwrites it, so results depend on the order rows reach this instance.
 */
package com.baidu.mds.quality.udf;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.hadoop.hive.ql.exec.UDF;

public class IntervalComparator extends UDF {
    private final static Log LOG = LogFactory.getLog(IntervalComparator.class);
    private final static String FORMAT = "yyyy-MM-dd HH:mm:ss";
    private Map<String, Long> map = new HashMap<String, Long>(1);

    public boolean evaluate(String key, String date, int interval) {
        boolean status = false;
        // Seconds become milliseconds to match Date.getTime(), e.g. 5 becomes 5000.
        interval *= 1000;
        Date now = format(date);
        if (now == null) {
            return status;
        }
        long nowTime = now.getTime();
        Long beforeTime = map.get(key);
        if (beforeTime == null) {
            // a new key replaces the previous one; only the latest key is tracked
            map = new HashMap<String, Long>(1);
            map.put(key, nowTime);
            return status;
        }

        long sub = nowTime - beforeTime;
        // The check is strict: with interval 5, times 10:00:00 then 10:00:05 give sub 5000, so
        // false.
        if (sub < interval) {
            status = true;
        }

        map.put(key, nowTime);
        return status;
    }

    private Date format(String date) {
        SimpleDateFormat ft = new SimpleDateFormat(FORMAT);
        Date d;
        try {
            d = ft.parse(date);
        } catch (ParseException e) {
            LOG.error(e.getMessage());
            // A null result makes evaluate return false and leaves the stored time unchanged.
            d = null;
        }
        return d;
    }
}
