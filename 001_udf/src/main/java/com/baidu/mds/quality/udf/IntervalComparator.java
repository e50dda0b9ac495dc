/*
 * Hive UDF that remembers the last parsed time for a key and reports whether the current row falls
 * within a given number of seconds of it. An unseen key replaces the whole map, so only the latest
 * key is tracked and rows must arrive grouped and ordered.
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

/**
 * 判断时间间隔是否小于指定间隔.
 *
 */
public class IntervalComparator extends UDF {

    private static final Log LOG = LogFactory.getLog(IntervalComparator.class);

    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    private Map<String, Long> map = new HashMap<String, Long>(1);

    /**
     * 判断 date 与 前一条 间隔是否小于 interval , 单位：秒
     * @param key 全局key
     * @param date 日期
     * @param interval 日期间隔
     * @return 返回日期间隔是否小于指定间隔
     */
    public boolean evaluate(String key, String date, int interval) {
        boolean status = false;

        // Seconds become milliseconds to match getTime(), e.g. 5 becomes 5000.
        interval = interval * 1000;

        Date now = format(date);
        if (now == null) {
            return status;
        }

        long nowTime = now.getTime();
        Long beforeTime = map.get(key);
        // A new key has nothing to compare with, so it returns false and restarts the map.
        if (beforeTime == null) {
            map = new HashMap<String, Long>(1);
            map.put(key, nowTime);
            return status;
        }
        long sub = nowTime - beforeTime;

        // Previous 10:00:00 and current 10:00:03 with interval 5 give 3000 < 5000, so true;
        // exactly 5000 gives false.
        if (sub < interval) {
            status = true;
        }
        map.put(key, nowTime);

        return status;
    }

    /**
     * Unparseable text is logged and yields null, so evaluate returns false without storing the
     * time.
     */
    private Date format(String date) {
        SimpleDateFormat ft = new SimpleDateFormat(FORMAT);
        try {
            return ft.parse(date);
        } catch (ParseException e) {
            LOG.error(e.getMessage());
        }
        return null;
    }
}
