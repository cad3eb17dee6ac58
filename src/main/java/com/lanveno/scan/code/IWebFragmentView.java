/*
 * Supplies the URL and activity that ResultPresenter needs to open a link.
 */
package com.lanveno.scan.code;

import android.app.Activity;

public interface IWebFragmentView {
    Activity getMActivity();
    String getUrl();
}
