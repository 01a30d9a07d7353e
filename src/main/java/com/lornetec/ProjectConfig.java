/*
 * Integer codes naming customer builds, numbered upward from 0x8001.
 */
package com.lornetec;

/**
 * 项目的全局配置
 */
public class ProjectConfig {

    public static final int CUSTOMER_BTV = 0x8001;
    /**
     * CUSTOMER and CUSTOMER_MIOTV share 0x8002, so comparisons cannot tell them apart.
     */
    public static final int CUSTOMER = 0x8002;
    public static final int CUSTOMER_MIOTV = 0x8002;
    public static final int CUSTOMER_ASTRO = 0x8003;
    public static final int CUSTOMER_MICASA = 0x8004;
    public static final int CUSTOMER_IPP = 0x8005;
    public static final int CUSTOMER_MIBO_ASTRO = 0x8006;

}
