package com.melsarel.library.payment;

/**
 * Readers look these values up by their exact strings, so changing one breaks any data passed
 * under it.
 */
public class PaymentConstant
{
    /**
     * <p>
     * Description: 支付宝起始版本
     * </p>
     */
    public static final String FIRST_ALIPAY_VERSION = "1.0.0";

    /**
     * <p>
     * Description: 支付回调后的支付状态
     * </p>
     */
    public static final String KEY_PAY_STATUS = "pay_status";

    /**
     * <p>
     * Description: 支付实体类
     * </p>
     */
    public static final String KEY_ORDER_ENTITY = "order_entity";

    /**
     * <p>
     * Description: 支付标记
     * </p>
     */
    public static final String PAYMENT_TAG = "alipay";
    
}
