/*
 * A log entry that Builder turns into a header of pipe-separated fields between "[<" and ">]",
 * plus a body of key=value| pairs from the builder's fields. flush hands the record to
 * LogController.log, which drops it when logging is off. The static current slot holds one pending
 * record for the whole process. setCurrent stores a record there. completeWithPair or
 * completeWithMap replaces its body, flushes it and clears the slot, and does nothing when no
 * record is pending.
 */
package app.log4;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LogRecord {
    public static final String TAG = "WorkFlowLog";
    /**
     * Shared by all callers with no synchronization; a second setCurrent before completion
     * replaces the first record, and that record is never flushed.
     */
    public static LogRecord current;
    public static final String SEPARATOR = "|";
    public static final String KEY_VALUE_SEPARATOR = "=";
    /**
     * 日志header标记左部
     */
    public static final String HEAD_MARK = "[<";
    /**
     * 日志header标记右部
     */
    public static final String TAIL_MARK = ">]";

    /**
     * 所属模块标签
     */
    public String tag;

    /**
     * 日志级别(byte)
     */
    public byte level;

    /**
     * 日志正文部分(header之后的部分)
     */
    public String body;

    /**
     * 日志头部
     */
    public String header;

    public String category;

    /**
     * Setters return this for chaining. build copies the values into strings at that moment, so
     * later builder changes do not alter a built record.
     */
    public static class Builder {
        public String module;

        public String tag;

        public byte level;

        /**
         * Unlike extra, tag, message, module and trace default to null, which StringBuilder.append
         * writes into the header as "null".
         */
        public String extra = "";

        public String message;

        public boolean positive;

        public String trace;

        /**
         * Written into the header as "c=200" by getSizeText unless setSizeLimit changes it.
         */
        public int sizeLimit = 200;

        public static String moduleOf(Builder builder) {
            return builder.module;
        }

        public static byte levelOf(Builder builder) {
            return builder.level;
        }

        public static String levelNameOf(Builder builder) {
            return builder.levelName();
        }

        public String getExtra() {
            return extra;
        }

        public String getTrace() {
            return trace;
        }

        public String getTag() {
            return tag;
        }

        public String getMessage() {
            return message;
        }

        public byte getLevel() {
            return level;
        }

        public Builder setModule(String module) {
            this.module = module;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setSizeLimit(int sizeLimit) {
            this.sizeLimit = sizeLimit;
            return this;
        }

        public Builder setLevel(byte level) {
            this.level = level;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositive(boolean flag) {
            this.positive = flag;
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder setTrace(String trace) {
            this.trace = trace;
            return this;
        }

        /**
         * A repeated key overwrites the earlier value.
         */
        public LogRecord.Builder addField(String key, String value) {
            this.fields.put(key, value);
            return this;
        }

        public String getSizeText() {
            return "c=" + this.sizeLimit;
        }

        /**
         * Creates a new formatter on every call and stamps the time the header is built, not when
         * the builder was filled.
         */
        public String getTimestamp() {
            return (new SimpleDateFormat("MM-dd HH:mm:ss.SSS")).format(new Date(System.currentTimeMillis()));
        }

        /**
         * The positive flag becomes "p" when true and "n" when false in the first header slot.
         */
        public String getProcessFlag() {
            return positive ? "p" : "n";
        }

        public String getModule() {
            return this.module;
        }

        /**
         * Maps level 2 to I, 3 to E and 4 to W; every other byte, including the default 0, yields
         * D.
         */
        public final String levelName() {
            String name;
            switch (this.level) {
                case 2:
                    name = "I";
                    break;
                case 4:
                    name = "W";
                    break;
                case 3:
                    name = "E";
                    break;
                default:
                    name = "D";
            }

            return name;
        }

        /**
         * A HashMap, so the body lists pairs in hash iteration order, not insertion order.
         */
        public HashMap<String, String> fields = new HashMap<String, String>();

        public LogRecord build() {
            return new LogRecord(this);
        }

        /**
         * HashMap.putAll throws NullPointerException when given a null map.
         */
        public Builder addFields(HashMap<String, String> fields) {
            this.fields.putAll(fields);
            return this;
        }

        public HashMap<String, String> getFields() {
            return fields;
        }
    }

    /**
     * setPair replaces the whole body, so pairs added through the builder's fields are lost before
     * the flush.
     */
    public static void completeWithPair(String field, String value) {
        if(null != current) {
            current.setPair(field, value);
            current.flush();
            current = null;
        }
    }

    public static void completeWithMap(HashMap<String, String> map) {
        if(null != current) {
            current.setMap(map);
            current.flush();
            current = null;
        }
    }

    public static void setCurrent(LogRecord record) {
        current = record;
    }

    public void flush() {
        LogController.log(this);
    }

    public void setPair(String field, String value) {
        // Uses "|" between field and value, so setPair("k", "v") gives "k|v", not "k=v".
        this.body = field + SEPARATOR + value;
    }

    /**
     * A null map leaves the body as it was. Each entry adds "key=value|", and a null value adds
     * "key=|", so {a=1} gives "a=1|".
     */
    public void setMap(HashMap<String, String> map) {
        if(null != map) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                sb.append(entry.getKey());
                sb.append(KEY_VALUE_SEPARATOR);
                if (entry.getValue() != null) {
                    sb.append(entry.getValue());
                }
                sb.append(SEPARATOR);
            }
            this.body = sb.toString();
        }
    }

    /**
     * Example: positive=true, level=2, tag "net", message "ok", module "m", no trace, default
     * extra and size limit give "[<p|<time>|I|net|ok|m|null||c=200>]", and the record tag is
     * "WorkFlowLog:m".
     */
    public LogRecord(LogRecord.Builder builder) {
        this.tag = LogRecord.TAG + ":" + Builder.moduleOf(builder);
        this.level = Builder.levelOf(builder);
        StringBuilder sb = new StringBuilder(HEAD_MARK);
        sb.append(builder.getProcessFlag());
        sb.append(SEPARATOR);
        sb.append(builder.getTimestamp());
        sb.append(SEPARATOR);
        sb.append(Builder.levelNameOf(builder));
        sb.append(SEPARATOR);
        //模块标签
        sb.append(builder.getTag());
        sb.append(SEPARATOR);;
        //日志内容
        sb.append(builder.getMessage());
        sb.append(SEPARATOR);
        //一级模块标志
        sb.append(builder.getModule());
        sb.append(SEPARATOR);
        //trace全局字符串
        sb.append(builder.getTrace());
        sb.append(SEPARATOR);
        //拓展string
        sb.append(builder.getExtra());
        sb.append(SEPARATOR);
        //日志长度限制字符串
        sb.append(builder.getSizeText());
        sb.append(TAIL_MARK);
        this.header = sb.toString();
        // Reuses the same builder for the body after the header string has been taken.
        sb.setLength(0);
        for (Map.Entry<String, String> entry : builder.getFields().entrySet()) {
            sb.append(entry.getKey());
            sb.append(KEY_VALUE_SEPARATOR);
            if (entry.getValue() != null) {
                sb.append(entry.getValue());
            }
            sb.append(SEPARATOR);
        }

        this.body = sb.toString();
    }

    public String getTag() {
        return this.tag;
    }

    public String getHeader() {
        return this.header;
    }

    public String getBody() {
        return this.body;
    }

    @Override
    public String toString() {
        // The body may be empty when no fields were added, leaving a trailing space after the
        // header.
        return getHeader() + " " + getBody();
    }
}
