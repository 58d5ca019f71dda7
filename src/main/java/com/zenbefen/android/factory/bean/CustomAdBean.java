package com.zenbefen.android.factory.bean;

/**
 * A custom advertisement configured for the app; held in Variable.adBean.
 */
public class CustomAdBean {
}
