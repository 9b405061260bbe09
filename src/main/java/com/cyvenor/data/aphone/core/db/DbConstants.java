/*
 * Names used by EventDbHelper. Both tables are created with the same columns, and the COLUMN_
 * constants key its queries, deletes and ContentValues. COLUMN_ID matches the id column that
 * createTable writes literally.
 */
package com.cyvenor.data.aphone.core.db;

public class DbConstants {
    public static String TABLE_DATA_REPORTER = "mgtv_data_reporter";
    public static String TABLE_UPLOAD_FAILURE = "mgtv_upload_failure_data_reporter";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_EVENT_ID = "eventId";
    public static final String COLUMN_URL = "url";
    public static final String COLUMN_PARAMS = "params";
    public static final String COLUMN_METHOD = "method";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_BID = "bid";
    public static final String COLUMN_CREATE_TIME = "create_time";
}
