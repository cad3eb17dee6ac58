package com.unionpay.uppay.util;

/**
 * Stand-in for the UnionPay SDK's interface texts.
 */
public class UiStrings {

	public static String showMore = "更多";
}
