/*
 * Wraps the school message service calls: student info, message fetch, read mark, delete, send and
 * attachment upload. Each request method posts through the inherited download helper. A state-0
 * reply is converted with MessageJsonParse or RetStatus.simpleMessage, and any other state with
 * RetStatus.exceptionMessage. commitAttach uploads files one at a time and gathers the returned
 * attachment ids into a list under ATTACH_IDS. The local exceptionMessage builds the error map for
 * exceptions thrown during that upload.
 */
package com.melsarel.message.factory;

import android.content.Context;

import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.httputil.RetStatus;
import com.melsarel.library.util.LibCommonUtil;
import com.melsarel.library.util.LibConstantSharedPreference;
import com.melsarel.library.util.LibSystemInfo;
import com.melsarel.library.util.service.data.LibAbstractServiceDataSynch;
import com.melsarel.message.json.parse.MessageJsonParse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageFactory extends LibAbstractServiceDataSynch {

	/**
	 * The key under which commitAttach returns its list of uploaded attachment ids.
	 */
	public static final String ATTACH_IDS = "ids";

	/**
	 * 获取学生信息
	 * 
	 * @param context
	 * @return
	 */
	public Map<String, Object> getStuInfo(Context context) {
		Map<String, Object> mapParam = LibCommonUtil.getHttpMapParameter(context);
		RetObj object = (RetObj) super.downloadServiceDataByFunction(context, "/school/student/get", mapParam, 1);
		if (object.getState() == 0) {
			return new MessageJsonParse().stuInfoJsonParse(object);
		} else {
			return new RetStatus().exceptionMessage(object);
		}
	}

	/**
	 * 获取信息
	 * @param context
	 * @param mapHttpParam
	 * @return
	 */
	public Map<String, Object> getMessageInfo(Context context, Map<String, Object> mapHttpParam) {
		RetObj object = (RetObj) super.downloadServiceDataByFunction(context, "/school/message/get", mapHttpParam,
				1);
		if (object.getState() == 0) {
			return new MessageJsonParse().getMessageInfo(object);
		} else {
			return new RetStatus().exceptionMessage(object);
		}
	}

	/**
	 * 更改信息已读标志
	 * 
	 * @param context
	 * @param mapHttpParam
	 * @return
	 */
	public Map<String, Object> changeMessageMark(Context context, Map<String, Object> mapHttpParam) {
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, "/school/message/read", mapHttpParam,
				1);
		if (retObj.getState() == 0) {
			return new RetStatus().simpleMessage(retObj);
		} else {
			return new RetStatus().exceptionMessage(retObj);
		}
	}

	/**
	 * 删除信息
	 * 
	 * @param context
	 * @param mapHttpParam
	 * @return
	 */
	public Map<String, Object> deleteMessage(Context context, Map<String, Object> mapHttpParam) {
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, "/school/message/del", mapHttpParam,
				1);
		if (retObj.getState() == 0) {
			return new RetStatus().simpleMessage(retObj);
		} else {
			return new RetStatus().exceptionMessage(retObj);
		}
	}

	/**
	 * 发送信息
	 * @param context
	 * @param mapHttpParam
	 * @return
	 */
	public Map<String, Object> sendMessage(Context context, Map<String, Object> mapHttpParam) {
		RetObj retObj = (RetObj) super.downloadServiceDataByFunction(context, "/school/message/add", mapHttpParam,
				1);
		if (retObj.getState() == 0) {
			return new RetStatus().simpleMessage(retObj);
		} else {
			return new RetStatus().exceptionMessage(retObj);
		}
	}

	/**
	 * 附件上传
	 * @param ctx
	 * @param filePaths
	 * @return
	 */
	public Map<String, Object> commitAttach(Context ctx, List<String> filePaths) {
		Map<String, Object> commitAttachMap;
		try {
			commitAttachMap = new HashMap<String, Object>();
			int bindId = LibConstantSharedPreference.getBindId(ctx);
			List<Integer> objs = new ArrayList<Integer>();
			// The list goes into the map before uploading, so ids added later appear in the
			// result. With a null or empty path list, the result holds only this empty list and
			// has no ret key.
			commitAttachMap.put(ATTACH_IDS, objs);
			if (null != filePaths && !filePaths.isEmpty()) {
				// The first path always uploads because no ret exists yet. After a result with a
				// non-zero ret, the remaining paths are skipped, though the loop still walks them.
				for (String url : filePaths) {
					// stop uploading once an attachment has failed
					if (!commitAttachMap.containsKey("ret")
							|| commitAttachMap.get("ret").equals(0)) {
						RetObj retObj = (RetObj) super.uploadFileByFunction(ctx, LibSystemInfo.getAttachServiceAddress(ctx)
								+ "/upload", url, "/school/attachment/transfer", bindId);
						if (retObj.getState() == 0) {
							Map<String, Object> submitAttach = new MessageJsonParse().commitAttachJsonParse(retObj);
							int ret = (Integer) submitAttach.get("ret");
							// ret and msg are overwritten on every upload, so they describe the
							// last attempt. For example, with three files where the second gets
							// ret 1, the third is skipped, ret stays 1 and ids holds only the
							// first id.
							commitAttachMap.put("ret", ret);
							commitAttachMap.put("msg", submitAttach.get("msg"));
							if (ret == 0) {
								objs.add((Integer) submitAttach.get("id"));
							}
						} else {
							// A failed transfer abandons the whole batch and drops the ids
							// gathered so far.
							return new RetStatus().exceptionMessage(retObj);
						}
					}
				}
			}

		} catch (Exception e) {
			// Any exception, such as a failed cast of ret or id, becomes the local error map.
			return exceptionMessage(e);
		}
		return commitAttachMap;
	}



	public Map<String, Object> exceptionMessage(Exception e) {
		Map<String, Object> resultMap = new HashMap<String, Object>();
		// ret 1 marks failure for callers. The message is a fixed prefix followed by the exception
		// text.
		resultMap.put("ret", 1);
		resultMap.put("msg", "\ufffd\u0536\ufffd\ufffd\ufffd\ufffd\ucce3\ufffd\ufffd\u03e2:" + e.toString());
		return resultMap;
	}

}
