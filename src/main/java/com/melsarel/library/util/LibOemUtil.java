/*
 * Public string constants name the OEM variant codes, and OEM_TYPE_FREE groups three of them in
 * one array. Some constant names differ from their values, for example OEM_TYPE_FJXXT holds "FJYD"
 * and OEM_TYPE_LNLWGJ holds "LNLT", so comparisons should use the constant itself.
 */
package com.melsarel.library.util;

public class LibOemUtil {
    
    public static final String OEM_TYPE_GZYD = "GZYD";
    
    /**
     * The entries repeat the values of OEM_TYPE_STR_LSSW and OEM_TYPE_FXLW, plus "TG", so changing
     * either constant does not update this array.
     */
    public static final String[] OEM_TYPE_FREE = { "LSSW" , "TG", "FXLW"};
    
    public static final String OEM_TYPE_FXLW = "FXLW";
    
    public static final String OEM_TYPE_LNLWGJ="LNLT";
    
    public static final String OEM_TYPE_STR_LSSW = "LSSW";
    
    public static final String OEM_TYPE_GZYXT = "GZYXT";

    public static final String OEM_TYPE_GZDX = "GZDX";

    public static final String OEM_TYPE_LWXB = "LWXB";

    public static final String OEM_TYPE_ZJYD = "ZJYD";

    public static final String OEM_TYPE_JSYD = "JSYD";

    public static final String OEM_TYPE_FJXXT = "FJYD";

    public static final String OEM_TYPE_LWYS = "LWYS";

    public static final String OEM_TYPE_G3LW = "G3LW";
    
    public static final String OEM_TYPE_GZRRT = "GZRRT";
    
    public static final String OEM_TYPE_JSDX = "JSDX";
    public static final String OEM_TYPE_SZYD = "SZYD";
    public static final String OEM_TYPE_SXDX = "SXDX";
    public static final String OEM_TYPE_SCYDD = "SCYDD";
    public static final String OEM_TYPE_AZX = "AZX";
}
