/*
 * Base class for paged message lists shown in a MessageListView with pull-to-refresh and
 * load-more. On first creation it makes a RefreshEntityController, sets the query date to today
 * and asks the subclass's loadRecordFromServer for a page. Results come back through
 * onGetComplete, which adds them to the controller and updates the adapter. A header pull calls
 * loadNewRecordFromServer, while a footer pull advances the page number and loads again. The class
 * also keeps a stored inbox total and a new-message count in MessageSharedPreference, and offers a
 * date picker whose confirm restarts loading.
 */
package com.melsarel.message.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.melsarel.base.utils.DateTimeUtil;
import com.melsarel.base.utils.Log;
import com.melsarel.base.utils.component.DialogUtil;
import com.melsarel.library.adapter.RefreshAdapter;
import com.melsarel.library.control.RefreshEntityController;
import com.melsarel.library.entity.CommonListEntity;
import com.melsarel.library.util.DialogDatePicker;
import com.melsarel.message.R;
import com.melsarel.message.activity.MessageActivity;
import com.melsarel.message.util.MessageSharedPreference;
import com.melsarel.message.view.MessageListView;

/**
 * 收件箱 发件箱
 */
public abstract class MessageRecordFragment<T> extends Fragment {
	/**
	 * Set once by setAdapter from the subclass's getAdapter and kept afterwards.
	 */
	public RefreshAdapter<T> adapter;
	protected MessageListView plvRecord;
	private View emptyView;
	private ProgressDialog loadingDialog;
	/**
	 * Holds the loaded items, page number and total count. Subclasses may replace it.
	 */
	public RefreshEntityController<T> entityController;
	/**
	 * Copied from the list in onDestroyView and cleared by onGetComplete. While it is true,
	 * setAdapter leaves the load-more footer visible.
	 */
	protected boolean isRefreshing;

	private String chooseQueryDate;

	private DialogDatePicker timePickerDialog;

	/**
	 * Makes the first load happen once per instance, since onCreateView runs again when the view
	 * is recreated.
	 */
	private boolean isFirstLoad = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.web_record, container, false);
		setView(v);
		setValue();
		setListener();
		return v;
	}

	protected void setView(View v) {
		plvRecord = (MessageListView) v.findViewById(R.id.plv_record);
		emptyView = v.findViewById(R.id.rl_no_info);
	}

	private void setValue() {
		if (isFirstLoad) {
			isFirstLoad = false;
			entityController = new RefreshEntityController<T>();
			// Fills chooseQueryDate with today's date before it is passed to the first load.
			getChooseQueryDate();
			plvRecord.prepareForRefreshMore();
			loadRecordFromServer(chooseQueryDate);
		}
		setAdapter();
	}

	private void setListener() {
		if (onRefreshListener == null) {
			onRefreshListener = new MessageListView.OnRefreshListener() {
				@Override
				public void onRefresh() {
					// One listener serves both header refresh and footer load-more;
					// isHeadRefreshing tells the two apart.
					if (plvRecord.isHeadRefreshing()) {
						loadNewRecordFromServer(chooseQueryDate);
					} else {
						// The page number is advanced before the request, so getPageNum returns
						// the next page.
						entityController.addPageNum();
						loadRecordFromServer(chooseQueryDate);
					}
				}
			};
		}
		plvRecord.setOnLoadMoreListener(onRefreshListener);
		plvRecord.setonRefreshListener(onRefreshListener);
	}

	public String getChooseQueryDate() {
		if (chooseQueryDate == null) {
			chooseQueryDate = DateTimeUtil.getNowTime("yyyy-MM-dd");
		}
		return chooseQueryDate;
	}

	/**
	 * Acts only for the inbox (currentSelectedBox 0). It compares the server total with the stored
	 * total and adds the difference to the stored new-message count. For example, stored 10 and
	 * result 13 store 13 and raise the count by 3; a result of 8 subtracts 2.
	 */
	public void changeMessageCodeNum(CommonListEntity<T> result) {

		if (MessageActivity.currentSelectedBox == 0) {
			Log.v("MessageRecordFragment", "result.getTotalNumber():" + result.getTotalNumber());
			// Skipped once detached, since every preference call needs the activity.
			if (getActivity() != null) {
				Log.v("MessageRecordFragment",
						"LibConstantSharedPreference.getMessageCount(getContext()):"
								+ MessageSharedPreference.getMessageCount(getActivity()));
				if (result.getTotalNumber() != MessageSharedPreference.getMessageCount(getActivity())) {
					int codeCount = result.getTotalNumber()
							- MessageSharedPreference.getMessageCount(getActivity());
					Log.v("MessageRecordFragment", "codeCount:" + codeCount);
					MessageSharedPreference.setMessageCount(getActivity(), result.getTotalNumber());
					MessageSharedPreference.setMessageCodeCount(getActivity(),
							MessageSharedPreference.getMessageCodeCount(getActivity()) + codeCount);
					Log.v("MessageRecordFragment",
							"LibConstantSharedPreference.getMessageCodeCount(getActivity()):"
									+ MessageSharedPreference.getMessageCodeCount(getActivity()));
				}

			}
		}
	}

	/**
	 * Called with each page result. Both completion calls run, so whichever spinner was active is
	 * closed, and clearing isRefreshing lets setAdapter hide the footer.
	 */
	public void onGetComplete(CommonListEntity<T> result) {
		plvRecord.onRefreshComplete();
		isRefreshing = false;
		entityController.addAll(result);
		setAdapter();
		plvRecord.onLoadMoreComplete();
	}

	/**
	 * Attaches the adapter the first time; later calls pass the controller's current list to it.
	 */
	protected void setAdapter() {
		if (adapter == null) {
			adapter = getAdapter();
			plvRecord.setAdapter(adapter);
		}
		if (plvRecord.getAdapter() == null) {
			plvRecord.setAdapter(adapter);
		} else {
			adapter.refresh(entityController.getList());
		}
		// When no refresh is running and the total is not above the shown rows, the footer is
		// hidden and the list is marked as having no more. For example, a total of 20 with 20 rows
		// shown.
		if (!isRefreshing && entityController.getTotalNumber() <= adapter.getCount()) {
			plvRecord.hideFotterMoreView();
			plvRecord.setIsNoMore(true);
		}
		// A total of zero shows the no-info view.
		if (entityController.getTotalNumber() == 0) {
			plvRecord.setEmptyView(emptyView);
		}
	}

	/**
	 * 显示对话框
	 */
	public void showDialog() {
		// Any earlier dialog is closed first, so only one is shown at a time.
		dismissDialog();
		if (!getActivity().isFinishing()) {
			loadingDialog = DialogUtil.getProgressDialog(getActivity(), getString(R.string.str_web_loading));
			loadingDialog.show();
		}
	}

	/**
	 * 关闭对话框
	 */
	public void dismissDialog() {
		// The reference is cleared only when a dismiss actually happened.
		if (loadingDialog != null && loadingDialog.isShowing() && !getActivity().isFinishing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * 防止ListView重复装载的
	 */
	private MessageListView.OnRefreshListener onRefreshListener;

	protected abstract RefreshAdapter<T> getAdapter();

	protected abstract void loadRecordFromServer(String typeName);

	protected abstract void loadNewRecordFromServer(String chooseQueryDate);

	/**
	 * 弹出日历dialog
	 * 
	 * @param btnRight
	 */
	public void popupSelectDateDialog(final Button btnRight) {
		// Built once and reused. Confirm updates the button and restarts loading for the chosen
		// date; reset only changes the button text.
		if (timePickerDialog == null) {
			Toast toast = Toast.makeText(getActivity(), getString(R.string.str_only_allow_query_record_within_seven_days),
					500);
			DialogDatePicker.DialogDatePickerConfig config = new DialogDatePicker.DialogDatePickerConfig();
			config.setBtnConfirmContent(getString(R.string.str_confirm)).setBtnCancelContent(getString(R.string.str_cancel))
					.setLimitedIntervalDay(-6).setOnConfirmListener(new DialogDatePicker.OnConfirmListener() {
						@Override
						public void onConfirmCall(String chooseDate) {
							btnRight.setText(chooseDate);
							refreshSinceSelectOtherDate(chooseDate);
						}

						@Override
						public void onResetCall(String willResetDate) {
							btnRight.setText(willResetDate);
						}
					}).setTitle(getString(R.string.str_select_query_date)).setToastWhenLimitDay(toast);
			timePickerDialog = new DialogDatePicker(getActivity(), config);
		}
		timePickerDialog.show();
	}

	/**
	 * 重新选择日期查询后刷新数据 ，重新开始一切的起点
	 * 
	 * @param chooseDate
	 */
	public void refreshSinceSelectOtherDate(String chooseDate) {
		// Clears the loaded items and the shown rows before requesting pages for the new date.
		chooseQueryDate = chooseDate;
		entityController.clear();
		adapter.refresh(entityController.getList());
		loadRecordFromServer(chooseQueryDate);
	}

	@Override
	public void onDestroyView() {
		// Saves whether a refresh was in flight, so the rebuilt view keeps its footer until
		// onGetComplete arrives.
		isRefreshing = plvRecord.isRefreshing();
		super.onDestroyView();
	}

	/**
	 * Delegates to the current controller, so it reads the replacement after a subclass refresh.
	 */
	public int getPageNum() {
		return entityController.getPageNum();
	}

	public int getPageSize() {
		return entityController.getPageSize();
	}

	private int getCodeCount(CommonListEntity<T> result) {
		int dnum = 0;
		result.getTotalNumber();

		return dnum;
	}
}
