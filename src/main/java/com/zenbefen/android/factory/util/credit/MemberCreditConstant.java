/*
 * Holds five public string constants, each equal to its own field name, for callers to use as
 * fixed keys.
 */
package com.zenbefen.android.factory.util.credit;

public class MemberCreditConstant {
    public static final String share = "share";
    public static final String watch_news = "watch_news";
    public static final String watch_vod = "watch_vod";
    public static final String live = "live";
    public static final String twlive = "twlive";
}
