/*
 * Lists the Build.MODEL strings of specific Android devices and groups them into static checks,
 * each answering whether the running device belongs to one set that needs special handling. Nearly
 * every check ends in isModel, a case-insensitive whole-string match against Build.MODEL.
 * useSystemTimeTick also uses isContainsModel, a case-sensitive substring test, and isYunOS
 * inspects Build.DEVICE instead. No state is kept: each call re-reads the Build fields, which do
 * not change while the process runs, so results are stable and calls may be made in any order.
 */
package com.melsarel.library.entity;

import android.os.Build;

public class Models {

    public static final String GiONEEC700 = "C700";           //金立
    public static final String OBEEV10 = "OBEE V10";        //obee手机
    public static final String LESS_KNOWN_K69 = "k69";
    public static final String VIVO_X5V = "vivo X5V";        //vivo的 手机
    public static final String COOLPAD8702D = "Coolpad 8702D";
    public static final String COOLPAD5952 = "Coolpad 5952";
    public static final String VIVO_X5PRO_V = "vivo X5Pro V";        //vivo x5pro v
    public static final String ZUK_Z1 = "ZUK Z1";
    public static final String EBEN_A2 = "EBEN A2";
    public static final String EBEN_T7 = "EBEN T7";
    public static final String EBEN_T7S = "EBEN T7S";
    public static final String EBEN_K8S = "EBEN K8S";
    public static final String ZTE_U880 = "ZTE u880";
    public static final String ZTE_V880 = "ZTE v880";
    public static final String ZTE_N880E = "ZTE N880E";
    public static final String ZTE_N880F = "ZTE N880F";
    public static final String ZTE_U950 = "ZTE U950";
    public static final String MEIZU355 = "M355";
    public static final String Coolpad5950 = "Coolpad 5950";
    public static final String LENOVO_S820E = "Lenovo S820e";
    public static final String COOLPAD9190L = "Coolpad 9190L";
    public static final String COOLPAD5218S = "Coolpad 5218s";
    public static final String COOLPAD5930 = "Coolpad 5930";
    public static final String COOLPAD5216S = "Coolpad 5216S";
    public static final String COOLPAD5891 = "Coolpad 5891";
    /**
     * This constant and the two after it carry no brand prefix, so with whole-string matching they
     * match only a device whose model is exactly this text, ignoring case.
     */
    public static final String COOLPAD5860S = "5860S";
    public static final String COOLPAD5870 = "5870";
    public static final String COOLPAD5910 = "5910";
    public static final String COOLPAD5890 = "Coolpad 5890";
    public static final String COOLPAD5866 = "5866";
    public static final String COOLPAD5879 = "Coolpad 5879";
    public static final String COOLPAD5109 = "Coolpad 5109";
    public static final String HUAWEI5X = "KIW-AL10";
    public static final String HUAWEI6PLUS = "PE-CL00";
    public static final String HUAWEIPLKCL00 = "PLK-CL00";
    public static final String HUAWEIMT7 = "HUAWEI MT7-CL00";
    public static final String HUAWEIRIOAL00 = "HUAWEI RIO-AL00";
    public static final String HUAWEIY635 = "HUAWEI Y635-CL00";
    public static final String HUAWEIGRACL00 = "HUAWEI GRA-CL00";
    public static final String HUAWECL00 = "KIW-CL00";
    public static final String HUAWEICHMCL00 = "CHM-CL00";
    public static final String HUAWEICHE1CL10 = "CHE1-CL10";
    public static final String HUAWEIP6C00 = "HUAWEI P6-C00";
    public static final String HUAWEIP6T00 = "HUAWEI P6-T00";
    public static final String HUAWEIP7L09 = "HUAWEI P7-L09";
    public static final String HUAWEIA199 = "HUAWEI A199";
    public static final String HUAWEIC8812 = "HUAWEI C8812";
    public static final String HUAWEIC8813 = "HUAWEI C8813";
    public static final String HUAWEIC8815 = "HUAWEI C8815";
    public static final String HSE830 = "HS-E830";
    public static final String HSI630T = "HS-I630T";
    public static final String HSEG906 = "HS-EG906";
    public static final String HSEG981 = "HS-EG981";
    public static final String HSE936 = "HS-E936";
    public static final String HSE930 = "HS-E930";
    public static final String HSE912S = "HS-E912S";
    public static final String GIONEE_C800 = "C800";           //金立
    public static final String GP_50 = "GP-50";
    public static final String GP_51 = "GP-51";
    public static final String LENOVO_K50 = "Lenovo K50-t5";
    public static final String LENOVO_A820E= "Lenovo A820e";
    public static final String LENOVO_A770E= "Lenovo A770e";
    public static final String LENOVOA700E= "Lenovo A700e";
    public static final String LENOVOA710E= "Lenovo A710e";
    public static final String LENOVO_A360E = "Lenovo A360e";
    public static final String LENOVO_A656 = "Lenovo A656";
    public static final String LenovoA580= "Lenovo A580";
    public static final String LenovoS560= "Lenovo S560";
    public static final String LENOVO_A630E = "Lenovo A630e";
    public static final String LNV_LENOVO_A630E = "LNV-Lenovo A630e";
    public static final String LENOVO_S810T = "Lenovo S810t";
    public static final String LENOVOS850E= "Lenovo S850e";
    public static final String LENOVO_A7600_F= "Lenovo A7600-F";
    public static final String LenovoS680= "Lenovo S680";
    public static final String LenovoS870= "LNV-Lenovo S870e";
    /**
     * Because isModel ignores case, this value matches exactly the same devices as LENOVO_S820E,
     * and a check using either one behaves the same.
     */
    public static final String LENOVOS820E= "lenovo s820e";
    public static final String LENOVO_YOGA_TABLET_2_1050F= "YOGA Tablet 2-1050F";
    public static final String LetvX600= "x600";
    public static final String PHICOMM_I330V= "i330v";
    public static final String TCLJ210C= "TCL J210C";
    public static final String TCL_C993= "TCL C993";
    public static final String NX503A= "NX503A";
    public static final String SUMG9008V= "SM-G9008V";
    public static final String SMN9002= "SM-N9002";
    public static final String SUMN9008S= "SM-N9008S";
    public static final String SUMA8000= "SM-A8000";
    public static final String GTI9152= "GT-I9152";
    public static final String GTN7102= "GT-N7102";
    public static final String SCHI739= "SCH-I739";
    public static final String SCHI9308= "SCH-I9308";
    public static final String SCHI959= "SCH-I959";
    public static final String SCHI699I= "SCH-I699I";
    public static final String SCHI779= "SCH-I779";
    public static final String SCHI929= "SCH-i929";
    public static final String SCHP709= "SCH-P709";
    public static final String SCHI939D= "SCH-I939D";
    public static final String MOTOXT889= "XT889";
    public static final String MOTOXT882= "XT882";
    public static final String ZXY_ZTE_V6700 = "ZXY-ZTE_V6700";
    public static final String COOPPADNOTE3 = "8676-A01";
    public static final String ZTEA880= "ZTE A880";
    public static final String HUAWEIC8817L= "HUAWEI C8817L";
    public static final String HTCT328d= "HTC T328d";
    public static final String ZTEB880= "ZTE B880";
    public static final String HTCT329d= "HTC T329d";
    public static final String HTCT528d= "HTC T528d";
    public static final String ZTEN986= "ZTE N986";
    public static final String ZTEN909= "ZTE N909";
    public static final String ZTEQ519T= "ZTE Q519T";
    public static final String ZTE_U930= "ZTE U930HD";
    public static final String ZTE_N5= "ZTE N5";
    public static final String ZTE_U788= "ZTE U788+";
    public static final String ZTE_N900D= "ZTE N900D";
    public static final String ZTE_BA610C= "ZTE BA610C";
    public static final String ZTEA2015= "ZTE A2015";
    public static final String ZTEB2015= "ZTE B2015";
    public static final String T3000= "T3000";
    public static final String ZTEU819= "ZTE U819";
    public static final String ZTEQ701C= "ZTE Q701C";
    public static final String ZTEQ801L= "ZTE Q801L";
    public static final String HTCX720d= "HTC X720d";
    public static final String MI1S= "MI 1S";
    public static final String MX_T= "XM-T";
    public static final String MI2S= "MI 2S";
    public static final String MI2C= "MI2C";
    public static final String MI2SC= "MI 2SC";
    public static final String MI2A= "MI 2A";
    public static final String MI3= "MI 3";
    public static final String MI2= "MI 2";
    /**
     * Whole-string matching means this matches only a model reported as just "MI" (in any case),
     * not "MI 2" or "MI 3", which have their own constants.
     */
    public static final String MI= "MI";
    public static final String ZTE_N970= "ZTE N970";
    /**
     * The trailing space matters: this is the one constant passed to isContainsModel, a
     * case-sensitive substring test, so a model such as "HM 1S" matches while "HM1S" or "hm 1s"
     * does not.
     */
    public static final String HM= "HM ";
    public static final String DATANGS11= "DATANG S11";
    public static final String HTCT802d= "HTC 802d";



    /**
     * Whole-string match ignoring case, so "mi 3" equals "MI 3". A null argument gives false,
     * because equalsIgnoreCase returns false for null.
     */
    public static boolean isModel(String model){
        return Build.MODEL.equalsIgnoreCase(model);
    }

    /**
     * Case-sensitive substring test against Build.MODEL. Unlike isModel, a null argument makes
     * String.contains throw NullPointerException.
     */
    public static boolean isContainsModel(String model) {
        return Build.MODEL.contains(model);
    }

    /** 获取手机机型 */
    public static String getDeviceModel() {
        // Returns the raw Build.MODEL text that every model check in this class compares against.
        return Build.MODEL;
    }

    /**
     * Scans the names in order and stops at the first whole-string match, and an empty argument
     * list returns false. A call with a single String binds to isModel(String) above, since Java
     * prefers the fixed-arity overload, so this method runs for zero names, two or more names, or
     * an explicit array. Example: on a device reporting "VIVO X5V", isModel(VIVO_X5V,
     * VIVO_X5PRO_V) matches the first name and returns true without testing the second.
     */
    public static boolean isModel(String... model){
        boolean b = false;
        for (String string : model) {
            if(isModel(string)){
                b = true;
                break;
            }
        }
        return b;
    }

    /** 主页不选择桌面的机型 */
    public static boolean homeNotSelectDesk(){
        // All 31 isModel calls run before the OR, so there is no short-circuiting, and a device
        // matching any one listed model returns true. A new model needs both its own isModel call
        // and a term in the OR expression below; otherwise it is computed and ignored.
        boolean b = false;
        boolean b1 = isModel(COOLPAD5890);//酷派的手机
        boolean b2 = isModel(COOLPAD5860S);//酷派的手机
        boolean b3 = isModel(COOLPAD5870);//酷派 5870
        boolean b4 = isModel(Coolpad5950);//酷派 5950
        boolean b5 = isModel(COOLPAD5218S);//酷派 5218S
        boolean b6 = isModel(COOLPAD5930);//酷派 5930
        boolean b7 = isModel(COOLPAD5879);//酷派 5879
        boolean b8 = isModel(COOLPAD5891);//酷派 5891
        boolean b9 = isModel(COOLPAD5216S);//酷派 5216S
        boolean b10 = isModel(COOLPAD8702D);//酷派 8702D
        boolean b11 = isModel(MI1S);//小米手机 1S
        boolean b12 = isModel(MI2S);//小米手机 2S
        boolean b13 = isModel(MI2C);//小米手机 2C
        boolean b14 = isModel(MI2SC);//小米手机 2SC
        boolean b15= isModel(MI2);//小米手机 2
        boolean b16= isModel(MI3);//小米手机 3
        boolean b17= isModel(LenovoS870);
        boolean b18= isModel(MI2A);
        boolean b19= isModel(HUAWEIP7L09);
        boolean b20= isModel(HUAWEI6PLUS);
        boolean b21= isModel(HUAWEIGRACL00);
        boolean b22= isModel(HUAWEIPLKCL00);
        boolean b23= isModel(HUAWECL00);
        boolean b24= isModel(HUAWEI5X);
        boolean b25= isModel(HUAWEIMT7);
        boolean b26= isModel(LetvX600);
        boolean b27= isModel(LENOVO_K50);//联想k50-T5
        boolean b28= isModel(HUAWEIRIOAL00);
        boolean b29 = isModel(ZTEA2015);
        boolean b30= isModel(LENOVOS820E);
        boolean b31 = isModel(LESS_KNOWN_K69);
        b =  b1 || b2 || b3 || b4 || b5 || b6 || b7 || b8 || b9 || b10 || b11 || b12 || b13 || b14 || b15 ||b16 || b17 || b18 || b19
                || b20 || b21 || b22 || b23 || b24 || b25 || b26 || b27 || b28 ||b29|| b30|| b31;
        return b;
    }

    public static boolean isCrackClassNamesNotHarm(){
        // Seventeen models are checked, and there is no b2. Coolpad 5950, 5930 and 5891 also
        // appear in homeNotSelectDesk, so those devices answer true for both checks.
        boolean b = false;
        boolean b1 = isModel(HUAWEIC8815);//华为C8815
        boolean b3 = isModel(HTCT802d);//HTC 802d
        boolean b4 = isModel(HUAWEIA199);//HUAWEI A199
        boolean b5 = isModel(SCHI929);//三星 i929
        boolean b6 = isModel(GTI9152);//三星  9152
        boolean b7 = isModel(SCHI699I);//三星 i699i
        boolean b8 = isModel(SCHI939D);//    三星 I939D
        boolean b9 = isModel(Coolpad5950);//    酷派 5950
        boolean b10 = isModel(HUAWEIC8813);//    HUAWEI C8813
        boolean b11 = isModel(HUAWEIC8812);//    HUAWEI C8812
        boolean b12 = isModel(HUAWEIP6T00);//    华为 HUAWEI P6-T00
        boolean b13 = isModel(HUAWEIP6C00);//    HUAWEI P6-C00
        boolean b14 = isModel(LENOVO_A630E);//    联想 A630e
        boolean b15 = isModel(COOLPAD5930);//酷派 5930
        boolean b16 = isModel(COOLPAD5891);//酷派 5891
        boolean b17=  isModel(LENOVO_A770E);//Lenovo A770e
        boolean b18=  isModel(LENOVO_A820E);//Lenovo A820e


        b = b1 || b3 || b4 || b5 || b6 || b7 || b8 || b9 || b10 || b11 || b12 || b13 || b14 || b15|| b16
                ||b17 ||b18;
        return b;
    }

    public static boolean isCantStartCallActivity(){
        boolean b = false;
        // Checks a single model. Coolpad 5218s is also listed in homeNotSelectDesk, so that device
        // answers true there too.
        boolean b1 = isModel(COOLPAD5218S);//酷派 5218S

        b = b1 ;
        return b;
    }

    public static boolean isDevcieAdminActivity(){
        boolean b = false;
        boolean b1 = isModel(COOLPAD5879);//酷派 5879

        b = b1 ;
        return b;
    }

    /** 相机不返回 */
    public static boolean isCameraNotResult(){
        boolean b = false;
        // HUAWEI P6-T00 is also tested in isCrackClassNamesNotHarm and useSystemTimeTick, so
        // changing its constant changes all three checks.
        boolean b1 = isModel(HUAWEIP6T00);//华为P6-T00

        b = b1 ;
        return b;
    }

    public static boolean isEBEN(){
        // True for any of the four EBEN models. EBEN K8S alone is also tested in
        // delayCloseSysDialog.
        boolean b = false;
        boolean b1 = isModel(EBEN_A2);//EBEN A2
        boolean b2 = isModel(EBEN_T7);//EBEN T7
        boolean b3 = isModel(EBEN_T7S);
        boolean b4 = isModel(EBEN_K8S);

        b = b1 || b2 || b3 || b4;
        return b;
    }

    public static boolean isZTEU819(){
        boolean b = false;
        boolean b1 = isModel(ZTEU819);//中兴 U819

        b = b1 ;
        return b;
    }

    public static boolean isProgramManageNotShow(){
        boolean b = false;
        boolean b1 = isModel(HSE912S);

        b = b1 ;
        return b;
    }

    public static boolean isSimCallSetting(){
        boolean b = false;
        // Two entries cover the A630e because whole-string matching does not match "LNV-Lenovo
        // A630e" against "Lenovo A630e". Any other spelling of a model likewise needs its own
        // constant.
        boolean b1 = isModel(LENOVO_S820E);//联想 S820e
        boolean b2 = isModel(LENOVO_A820E);//联想 A820e
        boolean b3 = isModel(LENOVO_A630E);//联想 A630e
        boolean b4 = isModel(LNV_LENOVO_A630E);//联想 A630e
        boolean b5 = isModel(LENOVO_A770E);//联想 A770e

        boolean b6 = isModel(ZTE_N900D);//中兴 N900D
        boolean b7 = isModel(HSEG981);//HS-EG981
        b = b1 || b2 || b3 || b4 || b5 || b6 || b7 ;
        return b;
    }

    /** 是否使用系统的TimeTick */
    public static boolean useSystemTimeTick(){
        // Mixes whole-string checks for two models with a substring check on HM, so any model
        // containing "HM " counts. The HM test is case-sensitive while the other two are not.
        boolean b = false;
        boolean b5 = isModel(HUAWEIP6T00);//华为P6-T00
        boolean b6 = isModel(COOLPAD5109);//酷派5109
        boolean b2 = isContainsModel(HM);
        b =   b5 || b6 || b2;
        return b;
    }

    /** 延迟关闭系统对话框的机型 */
    public static boolean delayCloseSysDialog(){
        // Seventeen whole-string checks are combined by OR; b9 is declared out of order but is
        // still included. MT7, Y635, PE-CL00, CHM-CL00, CHE1-CL10 and A7600-F also appear in
        // noTasksDialog, so those devices answer true for both checks.
        boolean b = false;
        boolean b1 = isModel(HUAWEIGRACL00);//huawei gra-cl00
        boolean b3 = isModel(HUAWEICHE1CL10);//huawei che1-cl10
        boolean b2 = isModel(HUAWEIMT7);//huawei mt7-cl00
        boolean b4 = isModel(HUAWEIY635);//huawei y635-cl00
        boolean b5 = isModel(HUAWEI6PLUS);//hua wei pe-cl00
        boolean b6 = isModel(HUAWEICHMCL00);//hua wei chm-cl00

        boolean b7 = isModel(LENOVO_A7600_F);//lenovo a7600-f
        boolean b8 = isModel(LENOVO_K50);//lenovo k50-t5
        boolean b10 = isModel(COOPPADNOTE3);//8676-a01
        boolean b11 = isModel(HUAWEI5X);//kiw-al10
        boolean b12 = isModel(SUMN9008S);
        boolean b13 = isModel(SCHI959);
        boolean b14 = isModel(SUMG9008V);
        boolean b15 = isModel(HUAWEIC8817L);
        boolean b9 = isModel(MX_T);//小米
        boolean b16 = isModel(SUMA8000);
        boolean b17 = isModel(EBEN_K8S);

        b =  b1 || b2 || b3 || b4 || b5 || b6 || b7 || b8 || b9 || b10 || b11 || b12 || b13 || b14 || b15 || b16 || b17 ;
        return b;
    }

    public static boolean noTasksDialog(){
        // Nine models are combined by OR. Coolpad 9190L, Coolpad 5952 and Lenovo S810t are tested
        // only here.
        boolean b = false;
        boolean b0 = isModel(HUAWEIMT7);//huawei mt7-cl00
        boolean b1 = isModel(LENOVO_A7600_F);//lenovo a7600-f
        boolean b2 = isModel(COOLPAD9190L);//coolpad 9190l
        boolean b3 = isModel(COOLPAD5952);//coolpad 5952
        boolean b4 = isModel(HUAWEICHE1CL10);//huawei che1-cl10
        boolean b5 = isModel(HUAWEICHMCL00);//hua wei chm-cl00
        boolean b6 = isModel(LENOVO_S810T);//lenovo s810t
        boolean b7 = isModel(HUAWEIY635);//huawei y-635
        boolean b8 = isModel(HUAWEI6PLUS);//huawei pe-cl00

        b = b0 || b1 || b2 || b3 || b4 || b5 || b6 || b7 || b8;
        return b;
    }

    /** 使用情况权限检查不可靠的机型 */
    public static boolean usageOpsCheckBad(){
        boolean b = false;
        // Only the two ZTE 2015 models. ZTE A2015 is also tested by homeNotSelectDesk and
        // isActiveAdminNeedBoot.
        boolean b1 = isModel(ZTEB2015);//中兴 B2015
        boolean b2 = isModel(ZTEA2015);//中兴 A2015

        b = b1 || b2;
        return b;
    }

    public static boolean isFakeLollipop(){
        // Matches only Lenovo K50-t5, which is also listed in homeNotSelectDesk and
        // delayCloseSysDialog.
        return isModel(LENOVO_K50);
    }

    /** 没插Sim时没有移动网络设置 */
    public static boolean noMobSettingIfNoSim(){
        // Uses the varargs isModel, so either vivo X5 variant matches, with case ignored.
        return isModel(VIVO_X5V,VIVO_X5PRO_V);
    }

    public static boolean isActiveAdminNeedBoot(){
        return isModel(ZTEA2015);
    }

    public static boolean isYunOS() {
        // Reads Build.DEVICE, not Build.MODEL, with a case-sensitive substring test, so any device
        // name containing lowercase "ali" anywhere returns true, while "ALI" does not.
        return Build.DEVICE.contains("ali");
    }

}
