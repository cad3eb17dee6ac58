/*
 * Declares an empty class that has no fields or methods.
 */
package com.lanveno.study.utils;

public class DownloadUtil {
}
