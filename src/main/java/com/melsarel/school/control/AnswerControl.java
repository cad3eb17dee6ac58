package com.melsarel.school.control;

import android.content.Context;

import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.base.utils.httputil.JsonUtils;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.base.utils.thread.async.AsyncTaskEmulate;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;
import com.melsarel.school.R;
import com.melsarel.school.activity.AnswerActivity;
import com.melsarel.school.entity.AnswerEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 课堂答题卡：取老师当前出的题（答题是否开放、题目），提交选中的答案（返回对错和正确答案）
 */
public class AnswerControl {

	/** 取当前题目：{"ret":0,"msg":"","answer_state":1,"question":{AnswerEntity}} */
	public static final String URL_GET_QUESTION = "/school/question/get";
	/** 提交答案：{"ret":0,"msg":"","result":1,"answer":"A,C"}，result 1 为答对 */
	public static final String URL_SUBMIT_ANSWER = "/school/question/answer";

	private static final String ANSWER_STATE = "answer_state";
	private static final String QUESTION = "question";

	private boolean answerState;
	private AnswerEntity answerEntity;
	private List<String> choosen = new ArrayList<String>();

	/** 答题是否开放（上次取题的结果） */
	public boolean getAnswerState() {
		return answerState;
	}

	public void setChoosen(List<String> choosen) {
		this.choosen = new ArrayList<String>(choosen);
	}

	public void getQuestionInfo(final AnswerActivity activity) {
		final Context context = activity.getApplicationContext();
		AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
			@Override
			public Void call() {
				return null;
			}
		}, new AsyncTaskEmulate.BackgroundCall<RetObj>() {
			@Override
			public RetObj call(AsyncTaskEmulate.IProgressListener listener) {
				return (RetObj) new LibAbstractServiceDataSynch().downloadServiceDataByFunction(context, URL_GET_QUESTION,
						LibCommonUtil.getHttpMapParameter(context), 1);
			}
		}, new AsyncTaskEmulate.PostCall<RetObj>() {
			@Override
			public void handle(RetObj retObj) {
				Map<String, Object> result = retObj == null ? null : retObj.getState() == 0 ? new RetStatus()
						.simpleMessage(retObj) : new RetStatus().exceptionMessage(retObj);
				if (!RetStatus.isAccessServiceSucess(result)) {
					ToastUtil.ToastLengthShort(context, result == null ? context.getString(R.string.str_operate_fail)
							: RetStatus.getServiceMessage(result));
					return;
				}
				String json = retObj.getObj().toString();
				answerState = "1".equals(JsonUtils.getJsonValue(json, ANSWER_STATE));
				String question = JsonUtils.getJsonValue(json, QUESTION);
				if (question != null) {
					answerEntity = JsonUtils.parseJson2Object(question, AnswerEntity.class);
				}
				if (answerEntity == null) {
					answerState = false;
				}
				if (!activity.isFinishing()) {
					activity.getQuestionComplete(answerEntity);
				}
			}
		}, null);
	}

	public void submitAnswer(final AnswerActivity activity) {
		final Context context = activity.getApplicationContext();
		final Map<String, Object> params = LibCommonUtil.getHttpMapParameter(context);
		params.put("id", answerEntity.id);
		params.put("answer", activity.getAnswerString(choosen));
		AsyncTaskEmulate.startAsyncTask(new AsyncTaskEmulate.PrepareCall<Void>() {
			@Override
			public Void call() {
				return null;
			}
		}, new AsyncTaskEmulate.BackgroundCall<Map<String, Object>>() {
			@Override
			public Map<String, Object> call(AsyncTaskEmulate.IProgressListener listener) {
				RetObj retObj = (RetObj) new LibAbstractServiceDataSynch().downloadServiceDataByFunction(context,
						URL_SUBMIT_ANSWER, params, 1);
				if (retObj.getState() != 0) {
					return new RetStatus().exceptionMessage(retObj);
				}
				Map<String, Object> result = new RetStatus().simpleMessage(retObj);
				String json = retObj.getObj().toString();
				result.put("result", JsonUtils.getJsonValue(json, "result"));
				result.put("answer", JsonUtils.getJsonValue(json, "answer"));
				return result;
			}
		}, new AsyncTaskEmulate.PostCall<Map<String, Object>>() {
			@Override
			public void handle(Map<String, Object> result) {
				if (result == null) {
					ToastUtil.ToastLengthShort(context, context.getString(R.string.str_operate_fail));
				} else if (!activity.isFinishing()) {
					activity.submitAnswerComplete(result);
				}
			}
		}, null);
	}
}
