/*
 * Shared integer codes and string keys; several codes are derived from an earlier one, so changing
 * a base value shifts every code built from it.
 */
package com.lornetec.constants;

public class AppConstants {

    public static final int USB = 1;
    public static final int SD = 0;
    public static final int Portal_id1 = 1001;
    /**
     * Each portal id adds one to the previous, giving 1001 to 1005.
     */
    public static final int Portal_id2 = Portal_id1 + 1;
    public static final int Portal_id3 = Portal_id2 + 1;
    public static final int Portal_id4 = Portal_id3 + 1;
    public static final int Portal_id5 = Portal_id4 + 1;
    public static final int CodeIptv = 2001;
    /**
     * Content codes follow the same chain: 2001, 2002, 2003.
     */
    public static final int CodeVod = CodeIptv + 1;
    public static final int CodeSeries = CodeVod + 1;

    public static final int KEYCODE_RED = 31;
    /**
     * Worked out from KEYCODE_RED = 31: green is 134, yellow 32, blue 133.
     */
    public static final int KEYCODE_GREEN = KEYCODE_RED +103 ;
    public static final int KEYCODE_YELLOW = KEYCODE_RED + 1;
    public static final int KEYCODE_BLUE = KEYCODE_GREEN - 1;

    public static String Portal = "Portal";
    public static String Type = "Type";
    public static String Portal1 = "Portal1";
    public static String Portal2 = "Portal2";
    public static String Portal3 = "Portal3";
    public static String Portal4 = "Portal4";
    public static String Portal5 = "Portal5";
    public static String genresId="genresResponseId";
    public static String genresType="genresResponseType";
}
