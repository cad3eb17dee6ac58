/*
 * Runs one synchronous HTTP request with OkHttp and reports the outcome in a RetObj instead of
 * throwing. baseConn builds the request, and setRequestProperty sets headers and encodes the
 * parameters as plain JSON, RSA-encrypted JSON, or deflated then encrypted JSON. dataParsing turns
 * the response bytes into text, decrypting only when the response is marked crypto-json. Failures
 * become HttpRetStatus codes with HttpTipUtil messages and are written out through FileLogUtil.
 * The crypt key and token are static fields shared by every instance.
 */
package com.melsarel.base.utils.httputil;

import android.content.Context;

import com.melsarel.base.utils.ExceptionUtil;
import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.rsautil.RSACoder;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.conn.ConnectTimeoutException;

public class BaseHttpUtils {
	private static final String TAG = BaseHttpUtils.class.getSimpleName();
	public static final int HTTP_CONNECT_OK = 0;

	public static String CErrorStart = "Error:";
	public static String CSucessStart = "OK:";

	/**
	 * Shared by all instances: setRequestProperty encrypts with it and dataParsing decrypts with
	 * it, and HttpUtils.conn reloads it from preferences on each call.
	 */
	public static String passwordCryptkey = "";// 请求时加解密密钥
	/**
	 * Sent as the token header only for content types 1 and 2.
	 */
	public static String token = "";// 请求时token

	private static String rsaJson = "application/rsa-json";
	private static String cryptoJson = "application/crypto-json";
	private static String cryptoJsonUTF8 = "application/crypto-json;charset=UTF-8";
	private static String xcryptoJson = "application/x-crypto-json";
	private static String json = "application/json";
	private final static String Encode = "utf-8";

	private final static MediaType JSON = MediaType.parse(json);
	private final static MediaType RSA_JSON = MediaType.parse(rsaJson);
	private final static MediaType CRYPTO_JSON = MediaType.parse(cryptoJson);
	private final static MediaType CRYPTY_JSON_UTF8 = MediaType
			.parse(cryptoJsonUTF8);
	private final static MediaType X_CRYPTO_JSON = MediaType
			.parse(xcryptoJson);

	public final static int rsaContentType = 0;// rsa-json
	public final static int xcryptoContentType = 1;// crypto-json
	public final static int jsonContentType = 2;
	/**
	 * 无token协议
	 */
	public final static int jsonContentTypeNoToken = 3;

	/**
	 * State reported by the IOException handler: ServiceException until a response arrives, then
	 * any non-2xx HTTP status. It is per instance, so one instance should run one request at a
	 * time.
	 */
	private int respCode;
	private OkHttpClient client;

	public static final String PUT = "PUT";
	public static final String POST = "POST";
	public static final String GET = "GET";
	public static final String DELETE = "DELETE";

	public BaseHttpUtils() {
		client = new OkHttpClient();
	}

	/**
	 * @param postUrl
	 * @param reqParam
	 * @param mContext
	 * @param contentType
	 *            - 0:rsaContentType 1:xcryptoContentType 2:jsonContentType
	 *            3:jsonContentTypeNoToken
	 * @return
	 */
	public RetObj baseConn(String postUrl, Map<String, Object> reqParam,
			Context mContext, int contentType, int ctout, int rtout,
			int reCount, String httpMothed, String passwordCryptkey,
			String token) {

		// IOExceptions become states on this object; other exceptions, such as an invalid URL
		// rejected by Request.Builder.url, still reach the caller.
		RetObj retObj = new RetObj();

		OkHttpClient.Builder okclientBuilder = new OkHttpClient.Builder();
		okclientBuilder.connectTimeout(15, TimeUnit.SECONDS);
		okclientBuilder.readTimeout(15, TimeUnit.SECONDS);
		okclientBuilder.writeTimeout(15, TimeUnit.SECONDS);
		client = okclientBuilder.build();
		try {

			Request.Builder request = new Request.Builder().url(postUrl);

			// setRequestProperty reads the static passwordCryptkey and token, not the parameters
			// of the same names passed to this method.
			RequestBody body = setRequestProperty(mContext, request, reqParam,
					contentType);

			// With no parameters, an empty JSON object is sent. If encoding the parameters failed,
			// the request is not sent.
			if (body == null) {
				// With parameters and a type from 0 to 3, a null body means encoding threw, so the
				// call ends as ServiceException. With any other type the parameters are dropped:
				// contentType 5 with {a=1} hits the default branch, returns null, fails this test
				// and sends "{}". Without parameters, no token or Content-Type header is set
				// either.
				if (reqParam != null && reqParam.size() > 0
						&& contentType >= rsaContentType
						&& contentType <= jsonContentTypeNoToken) {
					respCode = HttpRetStatus.ServiceException;
					throw new IOException("Request parameters could not be encoded");
				}
				body = RequestBody.create(JSON, "{}");
			}

			// Any other method is sent as GET and the body is dropped.
			if (POST.equals(httpMothed)) {
				request.post(body);
			} else if (PUT.equals(httpMothed)) {
				request.put(body);
			} else if (DELETE.equals(httpMothed)) {
				request.delete(body);
			} else {
				// Matching is case-sensitive, so "post" or a null method also ends here.
				request.get();
			}

			final Request requestData = request.build();

			// Overwrites any value left from an earlier call, so a network IOException not caught
			// more specifically below reports ServiceException.
			respCode = HttpRetStatus.ServiceException;

			Call httpCall = client.newCall(requestData);

			Response response = httpCall.execute();

			// Non-2xx codes pass through as the state. For example, 504 equals GatewayFail and
			// gets its message, while 404 matches no status and gets HttpTipUtil's unknown-error
			// default.
			if (!response.isSuccessful()) {

				respCode = response.code();
				throw new IOException("Unexpected code " + response);
			}

			byte[] dataByte = response.body().bytes();
			if (dataByte != null && dataByte.length > 0) {

				Object obj = dataParsing(response, dataByte);

				// obj is the decoded text and is null only when dataParsing caught an exception;
				// the raw bytes are kept either way.
				if (obj == null) {
					retObj.setState(HttpRetStatus.DataParseFail);
					retObj.setMsg(HttpTipUtil.getMessage(retObj.getState()));
				} else {
					retObj.setState(HttpRetStatus.Success);
					retObj.setMsg(HttpTipUtil.getMessage(retObj.getState()));
				}

				retObj.setRets(dataByte);
				retObj.setObj(obj);

			} else {
				retObj.setState(HttpRetStatus.ServiceRetNull);
				retObj.setMsg(HttpTipUtil.getMessage(retObj.getState()));
				retObj.setRets(null);
			}

		} catch (ConnectTimeoutException e) {
			// These three handlers must stay above the IOException one, because each type is an
			// IOException subclass and Java rejects a subclass catch placed after its superclass.
			e.printStackTrace();
			retObj.setState(HttpRetStatus.ServiceFail);
			retObj.setMsg(HttpTipUtil.getMessage(retObj.getState()));
			FileUtil.FileLogUtil.writeLogtoSdcard(TAG,
					"ConnectTimeoutException "
							+ ExceptionUtil.getThrowableMessage(e), true);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			retObj.setState(HttpRetStatus.SocketTimeOut);
			retObj.setMsg(HttpTipUtil.getMessage(retObj.getState()));
			FileUtil.FileLogUtil.writeLogtoSdcard(TAG,
					"SocketTimeoutException "
							+ ExceptionUtil.getThrowableMessage(e), true);
		} catch (ConnectException e) {
			e.printStackTrace();
			retObj.setState(HttpRetStatus.ConnectException);
			retObj.setMsg(HttpTipUtil.getMessage(retObj.getState()));
			FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "ConnectException "
					+ ExceptionUtil.getThrowableMessage(e), true);
		} catch (IOException e) {
			e.printStackTrace();
			retObj.setState(respCode);

			retObj.setMsg(HttpTipUtil.getMessage(retObj.getState()));

			FileUtil.FileLogUtil.writeLogtoSdcard(TAG, "IOException "
					+ ExceptionUtil.getThrowableMessage(e), true);
		}

		return retObj;
	}

	/**
	 * 设置请求基本信息
	 * 
	 * @param request
	 * @param contentType
	 *            0:rsaContentType 1:xcryptoContentType 2:jsonContentType
	 *            3:jsonContentTypeNoToken
	 */
	private RequestBody setRequestProperty(Context mContext,Request.Builder request,
			Map<String, Object> reqParam, int contentType) {
		// Sets headers on the caller's builder and returns the body. It returns null for no
		// parameters, an unknown type, or any exception during encoding, which the catch below
		// swallows.
		try {

			if (reqParam != null && reqParam.size() > 0) {

				byte[] requestParamByte = null;
				// 设置参数类型是json格式
				switch (contentType) {

				case rsaContentType:
					request.header("Content-Type", rsaJson);
					String jsonStr = JsonUtils.parseObj2Json(reqParam);
					requestParamByte = RSACoder
							.encryptByPublicKey(jsonStr.getBytes(Encode));
					return RequestBody.create(RSA_JSON, requestParamByte, 0,
							requestParamByte.length);
				// Deflate, then encrypt; dataParsing undoes this as decrypt, then inflate. The key
				// bytes come from getBytes() in the platform charset.
				case xcryptoContentType:

					request.addHeader("token", token);
					request.header("Content-Type", cryptoJson);

					jsonStr = JsonUtils.parseObj2Json(reqParam);
					byte[] jsonParamByte = jsonStr.getBytes(Encode);

					// 数据压缩
					byte[] jsonRawByte = CryptUtil.Deflate(jsonParamByte);

					// 数据加密
					requestParamByte = CryptUtil.encrypt(jsonRawByte,
							passwordCryptkey.getBytes());
					return RequestBody.create(CRYPTO_JSON,
							requestParamByte, 0,
							requestParamByte.length);

				case jsonContentType:
					request.addHeader("token", token);
					request.header("Content-Type", json);
					String jsoninfo = JsonUtils.parseObj2Json(reqParam);
					requestParamByte = jsoninfo.getBytes(Encode);
					return RequestBody.create(JSON, requestParamByte, 0,
							requestParamByte.length);
				case jsonContentTypeNoToken:

					request.header("Content-Type", json);
					jsoninfo = JsonUtils.parseObj2Json(reqParam);
					requestParamByte = jsoninfo.getBytes(Encode);
					return RequestBody.create(JSON, requestParamByte, 0,
							requestParamByte.length);

				default:
					break;
				}

			}

		} catch (Exception e) {

			e.printStackTrace();
		}
		return null;

	}

	/**
	 * 编码UrlParam参数,<key,value>
	 * 
	 * @param appParams
	 * @return
	 * @throws Exception
	 */
	public String prepareParam(Map<String, Object> appParams) throws Exception {

		// Joins key=value pairs with & in the map's iteration order, URL-encoding values but not
		// keys, so {a=1, b=x y} gives a=1&b=x+y. A null value throws NullPointerException, and an
		// empty map gives an empty string.
		Set<String> keys = appParams.keySet();
		StringBuffer sb = new StringBuffer();

		for (String key : keys) {

			String keyValue = URLEncoder.encode(appParams.get(key).toString(),
					Encode);

			if (sb.length() > 1) {
				sb.append("&");
			}
			sb.append(key).append("=").append(keyValue);

		}

		return sb.toString();
	}

	/**
	 * 数据解析
	 * 
	 * @param response
	 * @param rets
	 * @return
	 */
	private Object dataParsing(Response response, byte[] rets) {
		String jsonData = null;

		try {

			// A missing Content-Type leaves type null, so the check below throws and null comes
			// back, which baseConn reports as DataParseFail.
			String type = response.header("Content-Type");

			// Only the exact plain form, or a header ending in the no-space charset form, is
			// decrypted; "application/crypto-json; charset=UTF-8" is read as plain text.
			if (type.equals(cryptoJson) || type.endsWith(cryptoJsonUTF8)) {
				jsonData = new String(CryptUtil.Inflate(CryptUtil.decrypt(rets,
						passwordCryptkey)));
			} else {
				jsonData = new String(rets);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return jsonData;
	}

}
