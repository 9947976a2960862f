/*
 * Static helpers used across the app: density-based unit conversion, a device id from the first
 * usable hardware or stored identifier, MD5 hex of bytes and of the app's first signing
 * certificate, number formatting, phone masking and extraction, click throttling, point-in-polygon
 * tests on an AMap, text cleanup and drawing a view to a bitmap. The click helpers keep their
 * timing in static fields, so all callers share one window per helper.
 */
package com.welretro.android.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.view.View;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Polygon;
import com.amap.api.maps2d.model.PolygonOptions;
import com.welretro.android.app.MyApplication;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * APP相关的辅助类
 */
public class AppUtil{

	/**
	 * lastClickTime belongs to isNotFastClick; lastClickTime1 and count belong to isLianXuClick.
	 */
	private static long lastClickTime;
	private static long lastClickTime1;
	private static final int CLICK_DELAY_TIME = 1000;

	private static int count =0;

	/**
	 * 把dip 转为px单位
     * @param px 像素dip
	 */
	public static int dip2px(int px){
		float density = MyApplication.getApplication().getResources()
				.getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds positive input to nearest: 15 at density 1.5 gives
		// 22.5 + 0.5 = 23.
		px = (int) (px * density + 0.5f);
		return  px;

	}


	/**
	 *  获取DeviceId
     * @return DeviceId
	 */
	public static String getDeviceId(Context context) {

		// The id always starts with "a", followed by a source tag (wifi, imei, sn, id) and its
		// value; the first non-empty source that is not a placeholder wins.
		StringBuilder deviceId = new StringBuilder();

		deviceId.append("a");

		try {

			//wifi mac地址
			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			String wifiMac = info.getMacAddress();
			// A MAC equal to this fixed value is treated like an empty one, and the next source is
			// tried.
			if(!StringUtils.isEmpty(wifiMac) && !"02:00:00:00:00:00".equals(wifiMac)){
				deviceId.append("wifi");
				deviceId.append(wifiMac);
				return deviceId.toString();
			}

			//IMEI（imei）
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();
			if(!StringUtils.isEmpty(imei)){
				deviceId.append("imei");
				deviceId.append(imei);
				return deviceId.toString();
			}

			//序列号（sn）
			String sn = tm.getSimSerialNumber();
			if(!StringUtils.isEmpty(sn)){
				deviceId.append("sn");
				deviceId.append(sn);
				return deviceId.toString();
			}

			//如果上面都没有，
			String uuid = getUUID(context);
			if(!StringUtils.isEmpty(uuid)){
				deviceId.append("id");
				deviceId.append(uuid);
				return deviceId.toString();
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Any exception from the lookups ends the chain and falls back to the stored UUID
			// under the "id" tag.
			deviceId.append("id").append(getUUID(context));

		}

		return deviceId.toString();
	}


	public static String getUUID(Context context) {

		// The UUID is generated once and saved under "uuid", so later calls return the same value.
		String uuid = SPUtils.newInstance().getString("uuid", "");

		if(StringUtils.isEmpty(uuid)){

			uuid = UUID.randomUUID().toString();

			SPUtils.newInstance().putString("uuid",uuid);

		}

		return uuid;

	}


	/**
	 * 系统MD5加密
	 */
	public static String encryptionMD5(byte[] source) {
		StringBuffer stringBuffer = new StringBuffer();
		try {
			MessageDigest instance = MessageDigest.getInstance("MD5");
			instance.reset();
			instance.update(source);

			byte[] md = instance.digest();
			for (int offset = 0; offset < md.length; offset++) {
				int temp_int = md[offset] & 0xff;
				String tempStr = Integer.toHexString(temp_int);
				// Single-digit hex gets a leading zero so each byte yields two characters (0x0a
				// gives "0a") and the digest is 32 characters; if MD5 is unavailable the result is
				// empty.
				if (tempStr.length() == 1) {
					stringBuffer.append("0").append(Integer.toHexString(md[offset] & 0xff));
				} else {
					stringBuffer.append(Integer.toHexString(md[offset] & 0xff));
				}
			}

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return stringBuffer.toString();
	}

	public static String getSignMd5Str() {
		try {
			PackageManager packageManager = UIUtils.getContext().getPackageManager();
			Logger.e( PackageUtils.getPackageName());
			PackageInfo packageInfo = packageManager.getPackageInfo(
					PackageUtils.getPackageName(), PackageManager.GET_SIGNATURES);
			//得到签名数据

			Signature signature = packageInfo.signatures[0];
			// Only the first signing certificate is hashed; a lookup failure returns an empty
			// string.
			byte[] signatureByteArray = signature.toByteArray();
			String md5Res=  encryptionMD5(signatureByteArray);

			return md5Res;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";

	}
	/**
	 * 获取第三位小数
	 */
	public static String doubleTrans(double value){
		double result;
		// A zero difference from the rounded value means a whole number, printed without decimals
		// (3.0 gives "3"); other values go to MathUtils.
		result = Math.round(value)-value;
		if(result == 0){
			long lv = Math.round(value);
			String str=String.valueOf(lv);
			return str;
		}else{
			return MathUtils.getNumberString(value);
		}
	}
	/**
	 * 获取一位小数
	 */
	public static String oneTrans(double value){
		double result;
		result = Math.round(value)-value;
		if(result == 0){
			long lv = Math.round(value);
			String str=String.valueOf(lv);
			return str;
		}else{
			return MathUtils.getNumberStringOne(value);
		}
	}

	/**
	 * 隐藏手机号
     */
	public static String hideMobilePhone(String phone){
		StringBuilder sb = new StringBuilder();
		// Keeps the first three characters and everything from index 7, so 13812345678 becomes
		// 138****5678; input shorter than 7 characters throws.
		sb.append(phone.substring(0,3));
		sb.append("****");
		sb.append(phone.substring(7));

		return sb.toString();
	}

	/**
	 * 获取渠道名称
	 * @return 渠道名称
	 */
	public static String getChannelName(Context context) {
		if (context == null) {
			return null;
		}
		String channelName = null;
		try {
			PackageManager packageManager = context.getPackageManager();
			if (packageManager != null) {
				ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				if (applicationInfo != null) {
					if (applicationInfo.metaData != null) {
							// A missing UMENG_CHANNEL key yields the string "null"; a null
							// context, absent meta-data or lookup failure return null.
							channelName =  String.valueOf(applicationInfo.metaData.get("UMENG_CHANNEL"));
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return channelName;
	}


	/**
	 * 连续点击 x次
     */
	public static boolean isLianXuClick() {
		long time = System.currentTimeMillis();
		// Counts calls in a 10-second window starting at the first call of a burst; the tenth call
		// inside it returns true and resets count to 0 without moving the window start.
		if(time - lastClickTime1<=10000){
			count++;
		}else {
			count=1;
			lastClickTime1 = time;
		}
		if(count>=10){
			count=0;
			return  true;
		}else{
			return  false;
		}

	}


	public static boolean isNotFastClick() {
		boolean flag = false;
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// True when at least 1000 ms passed since the previous call; the time is stored on every
		// call, so steady rapid tapping keeps returning false.
		if (timeD >= CLICK_DELAY_TIME) {
			flag = true;
		}
		lastClickTime = time;
		return flag;
	}



	/**
	 *判断点 在不在画出的 多边形的范围内
     */
	public static boolean polygonCon(AMap aMap,List<LatLng> list,LatLng latLng ){
		PolygonOptions polygonOptions = new PolygonOptions();
		for(LatLng lan : list){
			polygonOptions.add(lan);
		}
		polygonOptions.visible(false); //控制多边形是否可见，

		// Containment is tested by adding an invisible polygon to the map and removing it straight
		// after, so a live AMap is required.
		Polygon polygon = aMap.addPolygon(polygonOptions);
		boolean tag = polygon.contains(latLng);
		polygon.remove();
		return  tag;
	}


	public static String  quFuHao(String  str){


		// 清除掉所有特殊字符
		String regEx = "[^a-zA-Z0-9\\u4E00-\\u9FA5]";
		// Keeps only ASCII letters, digits and CJK characters in U+4E00–U+9FA5; whitespace and
		// punctuation go too.
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		str= m.replaceAll("");


		Pattern p2 = Pattern.compile("[\\s*|\t|\r|\n]");
		Matcher m2 = p2.matcher(str);
		String after = m2.replaceAll("");
		return after;
	}

	public static String getPhone(String text) {
		if (text == null || text.length() == 0) {
			return "";
		}
		// 12位，11位，10位，9位，8位，7位 数字正则
		Pattern p = Pattern.compile("\\d{12}|\\d{11}|\\d{10}|\\d{9}|\\d{8}|\\d{7}$*");
		// Longer alternatives come first, so each digit run is taken whole up to 12 digits and
		// runs under 7 are ignored; a1234567b12345678 gives 1234567,12345678.
		Matcher m = p.matcher(text);
		StringBuffer sb = new StringBuffer(64);
		while (m.find()) {
			sb.append(m.group());
			sb.append(",");
		}

		int len = sb.length();
		if (len > 0) {
			// Drops the trailing comma; with no matches the result is empty.
			sb.deleteCharAt(len - 1);
		}
		return sb.toString();
	}






	/**
	 * 把view绘制到Bitmap上
	 *
	 * @param view 要绘制的view
	 */
	public static Bitmap loadBitmapFromView(View view,int statusBarHeight) {
		if (view == null) {
			return null;
		}
		int width = view.getWidth();
		int height = view.getHeight();

		Bitmap bitmap =
				Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		// The view is laid out with its top at statusBarHeight, then drawn on a white ARGB_8888
		// bitmap of its current size; zero width or height makes createBitmap throw.
		view.layout(0, statusBarHeight, width, height);
		view.draw(canvas);
		return bitmap;
	}





}
