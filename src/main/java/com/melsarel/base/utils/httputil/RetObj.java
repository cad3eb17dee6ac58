package com.melsarel.base.utils.httputil;

/**
 * 一次请求的结果：state 为 HttpRetStatus 的状态（0 成功）或 HTTP 状态码，obj 为解析后的返回内容（json 文本），
 * rets 为原始返回字节，msg 为状态提示。
 */
public class RetObj {

	private int state;
	private Object obj;
	private String msg;
	private byte[] rets;

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setRets(byte[] rets) {
		this.rets = rets;
	}
}
