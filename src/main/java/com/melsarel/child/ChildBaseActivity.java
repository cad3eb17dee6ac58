package com.melsarel.child;

import com.melsarel.child.float_view.FloatService;
import com.melsarel.child.util.ChildCommonUtil;
import com.melsarel.library.BaseActivity;
import com.melsarel.library.util.CustomMachineUtil;
import com.melsarel.library.util.LibConstantSharedPreference;

/**
 * Base of the child's plain (title-bar) screens. BaseActivity asks for device admin on each
 * resume; as in ChildFragmentActivity, an ordinary custom machine shows the floating bind button
 * while the device is unbound and drops it once bound.
 */
public class ChildBaseActivity extends BaseActivity {

	@Override
	protected void onResume() {
		super.onResume();
		if (CustomMachineUtil.isOrdinaryCustomMachine(this)) {
			if (!LibConstantSharedPreference.isBind(this)) {
				ChildCommonUtil.startTxtwService(this, FloatService.class);
			} else {
				ChildCommonUtil.stopTxtwService(this, FloatService.class);
			}
		}
	}
}
