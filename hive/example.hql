ADD JAR ${jar};
CREATE TEMPORARY FUNCTION interval_lt AS 'com.baidu.mds.quality.udf.IntervalComparator';
CREATE TABLE IF NOT EXISTS logs (key STRING, `time` STRING) ROW FORMAT DELIMITED FIELDS TERMINATED BY '\t';
LOAD DATA LOCAL INPATH '${rows}' OVERWRITE INTO TABLE logs;
SELECT key, `time`, interval_lt(key, `time`, 6) FROM logs;
