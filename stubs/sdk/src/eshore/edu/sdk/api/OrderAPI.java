package eshore.edu.sdk.api;

import android.app.Activity;
import android.widget.Toast;

/**
 * Stand-in for the eshore education SDK's order entry. Orders are placed with the operator's
 * order service, which is not here: no order is made, the user is told so, and the order-success
 * broadcast the app waits for is never sent.
 */
public class OrderAPI {

	public void orderWithActivity(Activity activity, String orderToken, String serialNumber, String appCode,
			String productCode, String acceptType, String payType, String payMobile) {
		Toast.makeText(activity, "order service not available", Toast.LENGTH_SHORT).show();
	}
}
