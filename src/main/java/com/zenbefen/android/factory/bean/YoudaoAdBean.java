package com.zenbefen.android.factory.bean;

/**
 * A Youdao advertisement setting; held in Variable.YD_AD_BEAN.
 */
public class YoudaoAdBean {
}
