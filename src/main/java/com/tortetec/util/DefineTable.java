/*
 * Groups string constants that other code compares with equals. ProfileItem checks menu codes
 * against KEY_1002 through KEY_2012 and CODE_3007 through CODE_3009 to decide which option list an
 * entry joins.
 */
package com.tortetec.util;

public class DefineTable {
    public static final String CODE_3007 = "3007";
    public static final String CODE_3008 = "3008";
    public static final String CODE_3009 = "3009";
    /**
     * FLAG_0, MODE_0 and LEVEL_0 all hold "0", and the "1" and "2" forms overlap the same way, so
     * a string comparison cannot tell which group a value came from.
     */
    public static final String FLAG_0 = "0";
    public static final String FLAG_1 = "1";
    public static final String MODE_0 = "0";
    public static final String MODE_1 = "1";
    public static final String MODE_2 = "2";
    public static final String MODE_3 = "3";
    public static final String MODE_4 = "4";
    public static final String MODE_5 = "5";
    public static final String LEVEL_0 = "0";
    public static final String LEVEL_1 = "1";
    public static final String LEVEL_2 = "2";
    /**
     * The 3024–3029 codes and KEY_2016 hit the default case in ProfileItem's switch, which adds
     * nothing.
     */
    public static final String CODE_3024 = "3024";
    public static final String CODE_3025 = "3025";
    public static final String CODE_3026 = "3026";
    public static final String CODE_3027 = "3027";
    public static final String CODE_3028 = "3028";
    public static final String CODE_3029 = "3029";
    public static final String KEY_1002 = "1002";
    public static final String KEY_2002 = "2002";
    public static final String KEY_2003 = "2003";
    public static final String KEY_2004 = "2004";
    public static final String KEY_2005 = "2005";
    public static final String KEY_2006 = "2006";
    public static final String KEY_2007 = "2007";
    public static final String KEY_2008 = "2008";
    public static final String KEY_2011 = "2011";
    public static final String KEY_2012 = "2012";
    public static final String KEY_2016 = "2016";
}
