/*
 * Shared string constants: a charset name, the log tag, the short strings used as keys for
 * parameters, and a file provider suffix. LogHelper reads KEY_LOG_TAG for every log line it
 * writes.
 */
package com.didichuxing.afanty.base.util;

/**
 * 参数的key及其他常量
 */
public class ParamKeys {

    /**
     * The standard charset name, which String.getBytes and Charset.forName accept.
     */
    public static final String CHARSET_UTF8 = "UTF-8";


    /**
     * Filtering logcat by this tag shows everything LogHelper writes.
     */
    public static final String KEY_LOG_TAG = "omegasdk";

    /**
     * The constant names here are only labels, and the short string values are the actual keys.
     */
    public static final String KEY_APP_NAME = "an";
    public static final String KEY_APP_VERSION = "av";
    public static final String KEY_APP_VERSION_NAME = "avn";
    public static final String KEY_OS_VERSION = "ov";
    /**
     * 运营商
     */
    public static final String KEY_CARRIER = "carrier";
    public static final String KEY_OS_VERSION_NAME = "ovn";

    public static final String KEY_M = "m";
    public static final String KEY_B = "b";
    public static final String KEY_PCC = "pcc";
    public static final String KEY_CCC = "ccc";
    public static final String KEY_PT = "pt";
    public static final String KEY_OID_MAIN = "oid";

    public static final String KEY_OID_ALT = "oid";
    /**
     * 用户id
     */
    public static final String KEY_UID = "uid";
    public static final String KEY_SS = "ss";
    public static final String KEY_SI = "si";
    public static final String KEY_MI = "mi";
    public static final String KEY_SMI = "smi";
    public static final String KEY_NT = "nt";

    public static final String KEY_MSG_ID = "msgid";
    public static final String KEY_IMSI = "imsi";
    public static final String KEY_SEQ = "seq";
    public static final String KEY_NAV = "nav";
    public static final String KEY_F_SEQ = "f_seq";
    public static final String KEY_CUSTOM_INFO = "custom_info";
    public static final String KEY_LOGCAT = "logcat";
    public static final String KEY_IS_DEBUG = "isDebug";
    public static final String KEY_SCREENSHOTS = "screenshots";

    /**
     * Begins with a dot, so it attaches to a preceding name as further dotted segments.
     */
    public static final String FILE_PROVIDER_SUFFIX = ".mas.feedback.fileProvider";

    public static final String KEY_LANG = "lang";
    public static final String KEY_BUSINESS_ID = "businessId";
    public static final String KEY_CITY_ID = "cityId";
    public static final String KEY_OT = "ot";
    public static final String KEY_HUIDUID = "huiduid";
    public static final String KEY_RID = "rid";
}
