/*
 * Holds constants shared across the framework: NIO event and job type codes, buffer sizes, dataset
 * delimiters, data state codes and names, database and column type names, coordinate system codes
 * and message view types. The class has no methods or instance state, and every member is public
 * static final. Every value except DEF_LINE_FEED is a fixed literal.
 */
package com.solnotor.framework.common;

/**
 * The Class FwCommon.
 * 디파인 상수가 정의되어있는 클레스
 */
public class FwCommon {

    /** The Constant MAX_NIO_SOCKET_HANDLER_SIZE. */
    public static final int MAX_NIO_SOCKET_HANDLER_SIZE = 10;

    /** The Constant NIO_ACCEPT_EVENT. */
    public static final int NIO_ACCEPT_EVENT        = 1;
    
    /** The Constant NIO_CHANNEL_EVENT. */
    public static final int NIO_CHANNEL_EVENT       = 2;
    
    /** The Constant NIO_WS_READ_EVENT. */
    public static final int NIO_WS_READ_EVENT       = 3;
    
    /** The Constant NIO_RE_PROCESS_READ_EVENT. */
    public static final int NIO_RE_PROCESS_READ_EVENT = 4;
    
    /** The Constant NIO_WRITE_EVENT. */
    public static final int NIO_WRITE_EVENT         = 5;

    /** The Constant CLIENT_SHUTDOWN_WAITING_TIME. */
    public static final int CLIENT_SHUTDOWN_WAITING_TIME = 5;

    /**
     * Channel type codes; plain is 0 and SSL is 1.
     */
    public static final int SOCKET_CHANNEL_TYPE_PLAIN = 0;
    public static final int SOCKET_CHANNEL_TYPE_SSL = 1;

    /**
     * 4 * 1024 = 4096 bytes.
     */
    public static final int MAX_BUFFER_SIZE = 1024*4;
    /**
     * The receive packet limit is defined as the buffer size, so both stay 4096 unless
     * MAX_BUFFER_SIZE itself changes.
     */
    public static final int MAX_RECV_PACKET_SIZE = MAX_BUFFER_SIZE;

    public static final int HTTP_DEFAULT_PORT = 80;

    public static final int WRITE_DATA_LOG_DISABLE = 0;
    public static final int WRITE_DATA_LOG_ENABLE = 1;

    
    /**
     * Job type codes start at 1, so 0 matches neither type.
     */
    public static final int JOB_TYPE_CHANNEL        = 1;
    public static final int JOB_TYPE_SOCKET_CHANNEL = 2;
    
    public static final String DEF_DELIM_MULTI_QUERY = ";";
    public static final String DEF_DELIM_DATASET_COLUMN = ",";
    /**
     * The record delimiters are single non-ASCII characters, unlike the ASCII query and column
     * delimiters above.
     */
    public static final String DEF_DELIM_DATASET_RECORD = "ζ";
    public static final String DEF_DELIM_DATASET_RECORD_LINE_FEED = "η";
    /**
     * Success is 1 and failure is 0.
     */
    public static final int DEF_RETURN_VALUE_SUCCESS = 1;
    public static final int DEF_RETURN_VALUE_FAIL = 0;
    
    /**
     * Chosen once when the class loads: CRLF only when os.arch is exactly "x86", otherwise LF.
     */
    public static final String DEF_LINE_FEED = System.getProperty("os.arch").equals("x86") ? "\r\n" : "\n";
    
    /**
     * Each state code is a distinct single bit (2, 4, 8, 16), so the codes never overlap when
     * OR-ed together.
     */
    public static final int DEF_DATA_STATE_UNCHANGED = 2;
    public static final int DEF_DATA_STATE_ADDED = 4;
    public static final int DEF_DATA_STATE_DELETED = 8;
    public static final int DEF_DATA_STATE_MODIFIED = 16;
    
    /**
     * Display names that match the four numeric state codes above.
     */
    public static final String DEF_DATA_STATE_NM_ADDED = "Added";
    public static final String DEF_DATA_STATE_NM_DELETED = "Deleted";
    public static final String DEF_DATA_STATE_NM_MODIFIED = "Modified";
    public static final String DEF_DATA_STATE_NM_UNCHANGED = "Unchanged";
    
    public static final String DEF_DATABASE_TYPE_MSSQL = "MSSQL";
    public static final String DEF_DATABASE_TYPE_ORACLE = "ORACLE";
    
    public static final String DEF_ORACLE_DATA_TYPE_DATE = "DATE";
    public static final String DEF_ORACLE_DATA_TYPE_NUMBER = "NUMBER";
    
    public static final String DEF_MSSQL_DATA_TYPE_DATETIME = "DATETIME";
    public static final String DEF_MSSQL_DATA_TYPE_SMALLDATETIME = "SMALLDATETIME";
    public static final String DEF_MSSQL_DATA_TYPE_NUMBER = "NUMERIC";
    
    /**
     * Coordinate type codes run from 1 to 3.
     */
    public static final int DEF_COORD_TYPE_WGS84 = 1;
    public static final int DEF_COORD_TYPE_BESSEL = 2;
    public static final int DEF_COORD_TYPE_KATEK = 3;
    
    /**
     * Message view codes run from 0 (none) to 3.
     */
    public static final int DEF_MESSAGE_VIEW_TYPE_NONE = 0;
    public static final int DEF_MESSAGE_VIEW_TYPE_DIALOG = 1;
    public static final int DEF_MESSAGE_VIEW_TYPE_TOAST = 2;
    public static final int DEF_MESSAGE_VIEW_TYPE_SENDMSG = 3;
}
