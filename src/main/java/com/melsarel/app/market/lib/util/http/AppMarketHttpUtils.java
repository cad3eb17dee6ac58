/*
 * Sends one HTTP request to the app market server and wraps the outcome in a RetObj, whose state
 * code and message describe success or the kind of failure. conn reloads the static password key
 * and token from shared preferences. It then has setRequestProperty set the headers and build the
 * JSON body, writes that body, reads the whole 200 response and hands the bytes to dataParsing.
 * dataParsing decrypts and inflates the bytes or returns them as text, depending on the response
 * Content-Type. The static key and token are shared with both helpers, so they hold whatever the
 * most recent conn call loaded. prepareParam separately builds a URL-encoded query string.
 */
package com.melsarel.app.market.lib.util.http;

import android.content.Context;
import android.util.Log;

import com.melsarel.app.market.lib.util.AppMarketSharedPreference;
import com.melsarel.base.utils.FileUtil;
import com.melsarel.base.utils.NetWorkUtil;
import com.melsarel.base.utils.httputil.CryptUtil;
import com.melsarel.base.utils.httputil.HttpTipUtil;
import com.melsarel.base.utils.httputil.JsonUtils;
import com.melsarel.base.utils.httputil.RetObj;
import com.melsarel.base.utils.rsautil.RSACoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * http请求工具类
 */
public class AppMarketHttpUtils {	

	/**
	 * Values compared against the metod argument of conn; only POST changes how the connection is
	 * set up.
	 */
	public static final String GET = "GET";
	public static final String POST = "POST";
	
	// http连接成功的状态
	public static final int HTTP_CONNECT_OK = 0;
	
	public static String CErrorStart = "Error:";
	public static String CSucessStart = "OK:";
	
	private static final String Encode = "utf-8";
	
	// RSA加密的json
	private static String rsaJson = "application/rsa-json";
	// 加密压缩的json
	private static String cryptoJson="application/crypto-json";
	private static String xcryptoJson="application/x-crypto-json";
	// 不加密的json
	private static String json="application/json";
	
	/**
	 * Selectors for the contentType argument of conn; each one picks the headers and body encoding
	 * used in setRequestProperty.
	 */
	public static final int rsaContentType = 0x00;
	public static final int xcryptoContentType = 0x01;
	public static final int jsonContentType = 0x02;
	public static final int jsonContentTypeNoToken = 0x03;
	
	/** 连接口令*/
	public static String passwordCryptkey="";
	/** 登录token*/
	public static String token="";
	
	/**
	 * ctout and rtout are connect and read timeouts in milliseconds, where 0 means 15000. With no
	 * network available, state 2 is returned and no request is attempted.
	 */
	public static RetObj conn(String urlStr, Map<String, Object> parameters,Context mContext,int contentType, int ctout, int rtout, int reCount, String metod){
		
		RetObj retObj = null;
		byte[] body = null;
		
		// Loaded before any attempt, because setRequestProperty reads token and dataParsing reads
		// passwordCryptkey from these static fields.
		passwordCryptkey=AppMarketSharedPreference.getPasswordCryptkey(mContext);
		token=AppMarketSharedPreference.getTokenStringValue(mContext);
		
		retObj = new RetObj();
		
		if(NetWorkUtil.isNetworkAvailable(mContext)){//判断是否网络连接正常
			
			// At most three attempts. Only a 200 response with a non-empty body ends the loop
			// early (state 0 or 7). Every other outcome moves on to another attempt: 3 for
			// non-200, 5 for an empty body, 4 for a timeout or socket error, 6 for anything else.
			// The last attempt's state is the one returned.
			for (int i = 0; i < 3; i++) {
				HttpURLConnection hc = null;
				OutputStream os = null;
				InputStream is = null;
				ByteArrayOutputStream baos = null;
				
				try {
					String url = urlStr;
					
					//获取网络连接
					hc = NetWorkUtil.BestNetConnection(mContext, url);
					
					//如果是POST，设置请求方式
					if(metod.equals(POST)){
						hc.setDoInput(true);
						hc.setDoOutput(true);
						hc.setRequestMethod("POST");
						hc.setUseCaches(false);
					}
										
					//设置连接超时时间
					hc.setConnectTimeout(ctout == 0 ? (15 * 1000) : ctout);
					//设置读超时时间
					hc.setReadTimeout(rtout == 0 ? (15 * 1000) : rtout);
					
					//设置请求头
					body = setRequestProperty(mContext,hc, parameters, contentType);
					// parameters may be null here; it is then logged as "null".
					FileUtil.FileLogUtil.writeLogtoSdcard("markethttp",  "url--->"+ url+"  params---->"+(parameters == null ? null : parameters.keySet())+"--->Content-Type--->"+hc.getRequestProperty("Content-Type"), true);
					
					//此处getOutputStream会隐含的进行connect，所以，此处不需要显式调用
					if (body != null) {
						// doOutput is set here as well, so a GET that has parameters also sends a
						// body.
						hc.setDoOutput(true);
						os = hc.getOutputStream();
						
						//此处也可以使用BufferedOutputStream包装一下，以提高效率
						os.write(body);
						os.flush();
					}
					
					/*****************
					 * 客户端接收数据*
					 *****************/
					int responseCode = hc.getResponseCode();
					// Any status other than 200 records state 3 and falls through to the next
					// attempt.
					if (responseCode == HttpURLConnection.HTTP_OK) {
						is = hc.getInputStream();
						
						baos = new ByteArrayOutputStream();
						// Reads in 8 KB chunks until end of stream, so the whole response is in
						// memory before parsing.
						byte[] bb = new byte[8 * 1024];
						int c = 0;
						while((c = is.read(bb)) != -1) {
							baos.write(bb, 0, c);
						}
					
						//返回的字节数组
						byte[] rets = baos.toByteArray();
						if (rets != null && rets.length > 0) {
							
							Object obj = dataParsing(hc,rets);
							// A failed parse still ends the loop; the raw bytes are kept in rets
							// while obj stays null.
							if (obj == null) {//数据解析失败
								retObj.setState(7);
								retObj.setMsg(HttpTipUtil.getMessage(7));
								FileUtil.FileLogUtil.writeLogtoSdcard("BaseHttpUtils",  "url--->"+ url+"  返回的结果---->",true);
							}else{
								retObj.setState(HTTP_CONNECT_OK);
								retObj.setMsg(HttpTipUtil.getMessage(0));
								FileUtil.FileLogUtil.writeLogtoSdcard("BaseHttpUtils",  "url--->"+ url+"  返回的结果---->"+rets.length,true);
							}
							retObj.setRets(rets); //字节数组数据
							retObj.setObj(obj);
							break;//不再继续
						}else {
							retObj.setState(5);
							retObj.setMsg(HttpTipUtil.getMessage(5));
							retObj.setRets(null);
						}
					}else {
						retObj.setState(3);
						retObj.setMsg(HttpTipUtil.getMessage(3));
						retObj.setRets(null);
						
					}
				} catch (SocketTimeoutException ste) {
					Log.e("GIMIS", "connection time out");
					ste.printStackTrace();

					// Timeouts and other socket failures share state 4, and the loop continues
					// with the next attempt.
					retObj.setState(4);
					retObj.setMsg(HttpTipUtil.getMessage(4));
					retObj.setRets(null);
					System.out.println("*********************************");
					System.out.println(" socket ：The operation timed out");
					System.out.println("*********************************");
					
				} catch (SocketException se) {
					Log.e("GIMIS", "connection failed");
					se.printStackTrace();

					retObj.setState(4);
					retObj.setMsg(HttpTipUtil.getMessage(4));
					retObj.setRets(null);
					System.out.println("*********************************");
					System.out.println(" socket ：The operation failed");
					System.out.println("*********************************");
				
				} catch (Exception e) {
					e.printStackTrace();
					// Any other exception, such as a failure while writing the body, gives state
					// 6.
					retObj.setState(6);
					retObj.setMsg(HttpTipUtil.getMessage(6));
					retObj.setRets(null);
				}finally{
					// Streams are closed and the connection disconnected after every attempt, so a
					// retry opens a fresh connection.
					if (os != null) {
						try {
							os.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (baos != null) {
						try {
							baos.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (hc != null) {
						hc.disconnect();
					}
				}
			}
			
		}else{
		//没有网络连接
			Log.e("GIMIS", "No Network Connection");
			retObj.setState(2);
			retObj.setMsg("您的手机不存在网络连接，请检查网络设置");
			retObj.setRets(null);
		}
	return retObj;
	}
	/**
	 * 设置请求的头文件，封装成json数据
	 * @param mContext
	 * @param hc
	 * @param parameters
	 * @param contentType
	 * @return
	 */
	private static byte[] setRequestProperty(Context mContext,HttpURLConnection hc, Map<String, Object> parameters,int contentType){
		// Returns null, and sets no header, when parameters is null or empty or when contentType
		// matches none of the four selectors; conn then sends no body. An exception during
		// encoding is printed and swallowed, leaving body null even though headers may already be
		// set.
		byte[] body = null;
		
		try{
		if (parameters != null && parameters.size() > 0) {  
	        switch (contentType){
	        case rsaContentType:
	        	hc.setRequestProperty("Content-Type", rsaJson); 
	        	// The JSON text is encoded as UTF-8 and then RSA-encrypted with the public key; no
	        	// token header is sent.
	        	body = RSACoder.encryptByPublicKey(JsonUtils.parseObj2Json(parameters).getBytes(Encode));
	        	break;
	        case xcryptoContentType:
	        	// This case sends plain JSON with the token header, exactly as jsonContentType
	        	// does.
	        	hc.setRequestProperty("token", token); 
	        	hc.setRequestProperty("Content-Type", json); 
	        	body = JsonUtils.parseObj2Json(parameters).getBytes(Encode);
	        	break;
	        case jsonContentType:
	        	hc.setRequestProperty("token", token); 
	        	hc.setRequestProperty("Content-Type", json);
	        	body = JsonUtils.parseObj2Json(parameters).getBytes(Encode);
	        	break;
	        case jsonContentTypeNoToken:
	        	hc.setRequestProperty("Content-Type", json);
	        	body = JsonUtils.parseObj2Json(parameters).getBytes(Encode);
	        	break;
	        default:
        	break;
	        }
		}
		}catch(Exception e){
			e.printStackTrace();
		}
		return body;
	}
	
	/**
	 * map键值对象转String对象
	 * @param param
	 * @return
	 * @throws Exception
	 */
	public static String prepareParam(Map<String, Object> param) throws Exception {
		// Joins pairs with "&" in the map's key iteration order and URL-encodes each value as
		// UTF-8, while keys are left as they are. For example, {q: "a b", n: 2} gives "q=a+b&n=2",
		// with the order depending on the map. A null value throws from toString.
		StringBuffer sb = new StringBuffer();
		Set<String> s = param.keySet();  
		for (String key : s) {
			
			String value = URLEncoder.encode(param.get(key).toString(), Encode);
			// Skips the separator before the first pair, while the buffer is still empty.
			if(sb.length()>1){
				sb.append("&");
			}
			sb.append(key).append("=").append(value);
	    }
        return sb.toString();
	}
	/**
	 * 处理web端返回的数据 处理加密json数据
	 * @param hc
	 * @param rets
	 * @return
	 */
	private static Object dataParsing(HttpURLConnection hc,byte[] rets){
		// Only the first value of the Content-Type header decides the result. An exact match of
		// "application/crypto-json" is decrypted with passwordCryptkey and then inflated; any
		// other value returns the bytes as text unchanged. The inner loop returns at once, so the
		// outer loop never passes its first round. With no headers at all, the loop body never
		// runs. A null return makes conn record state 7.
		try{
			Map<String, List<String>> map = hc.getHeaderFields();
			
			for (int i = 0; i < map.size(); i++) {
				// Tries both capitalisations. If neither is present, cc is null, the size call
				// below throws, and the catch returns null.
				List<String> cc = map.get("Content-Type");
				if(cc == null || cc.size()==0){
					cc = map.get("content-type");
				}
				
				for (int j = 0; j < cc.size(); j++) {
					String contentType = cc.get(j);
					if (contentType.equals(cryptoJson)){
						// new String here decodes with the platform default charset.
						return new String(CryptUtil.Inflate(CryptUtil.decrypt(rets, passwordCryptkey)));
					} else { // 普通json
						return new String(rets);
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
  	   }
	
}
