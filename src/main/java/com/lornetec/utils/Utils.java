/*
 * Builds launcher app lists and keeps them in static lists, and adds small helpers for network
 * checks, HTTP fetches, EPG titles and times, toasts and URL encoding. loadUserApps is the entry
 * point for the app lists. It fills all_list from loadAllApps, then matches saved UserTable rows
 * against it, falling back to default package names from resources. Because all_list ends up as
 * the same object as all_application, any later loadAllApps call clears and refills the list that
 * all_list points to. The EPG time helpers convert between the device time zone and the server
 * zone read from AppSingleton.
 */
package com.lornetec.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.UserHandle;
import android.os.UserManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.lornetec.R;
import com.lornetec.bean.ApplicationInfo;
import com.lornetec.bean.UserTable;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.litepal.LitePal;
import org.litepal.tablemanager.Connector;

public class Utils {
	
	private static final String TAG = "Utils";

	private static ActivityManager mActivityManager;

	private static LauncherApps mLauncherApps;
	
	/**
	 * Default package names from resources; overwritten on each getDefaultDataInfo call.
	 */
	private static String[] package_data;
	
	/**
	 * Cached result of loadUserApps: once filled, it is returned without reloading, and its last
	 * entry is the "more" tile.
	 */
	public static List<ApplicationInfo> user_list = new ArrayList<ApplicationInfo>();
	public static List<ApplicationInfo> all_list = new ArrayList<ApplicationInfo>();
	public static List<ApplicationInfo> all_application = new ArrayList<ApplicationInfo>();

	/**
	 * Builds the list only while user_list is empty. The "more" entry is always appended, so after
	 * the first call the cache is returned as is. Connector.getDatabase() makes LitePal create or
	 * open the database before the queries below.
	 */
	public static List<ApplicationInfo> loadUserApps(Context mContext) {
		if (user_list.size() == 0) {
			Connector.getDatabase();
			// Must run before getDataInfo and getDefaultDataInfo, because both match package names
			// against all_list.
			all_list = loadAllApps(mContext);
			user_list = getDataInfo(UserTable.class);
			// Also taken when saved rows exist but none of their packages are in all_list.
			if (user_list.size() == 0) {
				user_list = getDefaultDataInfo(mContext);
			}
			ApplicationInfo mApplicationInfo = new ApplicationInfo();
			mApplicationInfo.packageName = mContext.getString(R.string.user_app_more_package);
			mApplicationInfo.icon = mContext.getDrawable(R.drawable.more);
			mApplicationInfo.title = mContext.getString(R.string.user_app_more);
			user_list.add(mApplicationInfo);
		}
		return user_list;
	}
	
	/**
	 * Walks package_data in array order and takes the first installed app for each name. Each
	 * match is saved as a UserTable row, so the next getDataInfo finds it. Returns after five
	 * matches. Example: with eight names where the second is not installed, the result holds names
	 * 1, 3, 4, 5 and 6.
	 */
	public static List<ApplicationInfo> getDefaultDataInfo(Context mContext) {
		package_data = mContext.getResources().getStringArray(R.array.package_data);
		List<ApplicationInfo> list = new ArrayList<ApplicationInfo>();
		for (int j = 0;j < package_data.length;j++) {
			for (int i = 0;i < all_list.size();i++) {
				if (all_list.get(i).packageName.equals(package_data[j])) {
					list.add(all_list.get(i));
					UserTable mapp = new UserTable();
					mapp.setPackageName(package_data[j]);
					mapp.save();
					if (list.size() >= 5) {
						return list;
					}
					// Stops scanning all_list for this name, so each array name adds at most one
					// entry.
					break;
				}
			}
		}
		return list;
	}

	/**
	 * Clears the shared all_application and refills it with one entry per launcher activity in
	 * every user profile. Icons use the launcher large-icon density. It returns the shared list
	 * itself, so callers holding it see it change on the next call.
	 */
	public static List<ApplicationInfo> loadAllApps(Context mContext) {
		all_application.clear();
		mActivityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		mLauncherApps = (LauncherApps) mContext.getSystemService(Context.LAUNCHER_APPS_SERVICE);
		UserManager mUserManager = (UserManager) mContext.getSystemService(Context.USER_SERVICE);
		List<UserHandle> profiles = mUserManager.getUserProfiles();
		if (profiles == null) {
			profiles = Collections.emptyList();
		}
		for (UserHandle user : profiles) {
			// A null package name asks LauncherApps for the launchable activities of all packages
			// for this user.
			final List<LauncherActivityInfo> apps = mLauncherApps.getActivityList(null, user);
			final int iconDpi = mActivityManager.getLauncherLargeIconDensity();
			if (apps != null) {
				for (int i = 0;i < apps.size();i++) {
					com.lornetec.bean.ApplicationInfo mApplicationInfo = new com.lornetec.bean.ApplicationInfo();
					LauncherActivityInfo application = apps.get(i);
					mApplicationInfo.packageName = application.getComponentName().getPackageName();
					mApplicationInfo.icon = application.getIcon(iconDpi);
					mApplicationInfo.title = application.getLabel();

                    // Entries with this package name are left out of the list entirely.
                    if (!mApplicationInfo.packageName.equals("com.tonjiu.empire")) {
                        mApplicationInfo.setActivity(application.getComponentName(),  Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        all_application.add(mApplicationInfo);
                    }
				}
			}
		}
		return all_application;
	}

	/**
	 * Maps saved rows, in table order, to matching entries in all_list. Rows whose package is not
	 * in all_list are skipped, so the result can be shorter than the table.
	 */
	public static List<ApplicationInfo> getDataInfo(Class<UserTable> clazz) {
		List<ApplicationInfo> list = new ArrayList<ApplicationInfo>();
		List<UserTable> user_list_default = LitePal.findAll(clazz);
		for (int j = 0;j < user_list_default.size();j++) {
			String app = user_list_default.get(j).getPackageName();
			for (ApplicationInfo info : all_list) {
				if (info.packageName.equals(app)) {
					list.add(info);
					break;
				}
			}
		}
		return list;
	}

	/**
	 * Rebuilds the full app list on every call, clearing the shared list, then returns the first
	 * entry with this package name, or null.
	 */
	public static ApplicationInfo findAppByPackageName(Context mContext, String packagename){
		List<ApplicationInfo> apps = loadAllApps(mContext);
		for(ApplicationInfo entity : apps){
			if (entity.packageName.equals(packagename)){
				return entity;
			}
		}
		return null;
	}

	/**
	 * Matches on packageName only; other fields are ignored.
	 */
	public static boolean listExistElement(List<ApplicationInfo> aList, ApplicationInfo element){
		for (ApplicationInfo list_entity: aList){
			if (list_entity.packageName.equals(element.packageName)){
				return true;
			}
		}
		return false;
	}

	public static int getSDKVersion() {
		int version = 0;
		try {
			version = Integer.valueOf(Build.VERSION.SDK_INT);
		} catch (NumberFormatException e) {
		}
		return version;
	}

	/**
	 * return if wifi is on
	 */
	public static boolean isWifiOn(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return ((null != networkInfo) && networkInfo.isConnected());
	}

	/**
	 * return if ethernet is on
	 */
	public static boolean isEthernetOn(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
		return ((null != networkInfo) && networkInfo.isConnected());
	}

	//判断设备是否联网
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Sends a POST with no body and joins the response lines without separators, since readLine
	 * drops line endings. Returns null when the status is not 200. The connection is disconnected
	 * on every path, and exceptions reach the caller.
	 */
	public static StringBuilder httpURLConnection(URL url) throws java.lang.Exception{
		StringBuilder json = null;
		//请求内容
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		try {
			connection.setRequestMethod("POST");
			connection.connect();

			//获取返回内容
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK){
				Log.d(TAG, "getLiveCategory: HttpURLConnection.HTTP_OK");
				json = new StringBuilder();
				BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
				String inputLine;
				try {
					while ((inputLine = in.readLine()) != null){
						json.append(inputLine);
					}
				} finally {
					in.close();
				}
			}
		} finally {
			connection.disconnect();
		}
		return json;
	}

	//用于epg数据判断当前节目时显示
	public static String getTitle(String title) {
		String title_return = title;
		if (title_return.contains(": ")) {
			String[] title_temp = title_return.split(": ");
			for (String info: title_temp) {
				if (info.contains(" x ")) {
					title_return = info;
					break;
				}
			}
		}
		if (title_return.contains("UFC ")) {
			String[] title_temp = title_return.split("UFC ");
			for (String info: title_temp) {
				if (info.contains(" x ")) {
					title_return = info;
					break;
				}
			}
		}
		if (title_return.contains(" - ")) {
			String[] title_temp = title_return.split(" - ");
			for (String info: title_temp) {
				if (info.contains(" x ")) {
					title_return = info;
					break;
				}
			}
		}

		return title_return;
	}

	//计算出相差的分钟
	public static int getEpgMin(String start_time, String stop_time) {
		int diff_min = 0;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date start = simpleDateFormat.parse(start_time);
			Date end = simpleDateFormat.parse(stop_time);
			long diff = end.getTime() - start.getTime();
			System.out.println(diff);
			int time = (int) (diff / 1000);
			diff_min = time / 60;
			System.out.println(diff_min);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return diff_min;
	}

	//将当前时区时间转换为服务器时区时间
	public static String resetTime(String start_time) {
		String temp = start_time;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		TimeZone defaultTimeZone = TimeZone.getDefault();
		try {
			String timeZone = AppSingleton.getInstance().getTimeZone();
			if (TextUtils.isEmpty(timeZone)){
				timeZone = "Europe/London";
			}

			//按当前时区解析
			format.setTimeZone(defaultTimeZone);
			Date date = format.parse(temp);

			//转为服务器时区
			format.setTimeZone(TimeZone.getTimeZone(timeZone));
			temp = format.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return temp;
	}

	public static void CenterToast(Context context, String text){
		Toast mToast = Toast.makeText(context,text,Toast.LENGTH_SHORT);
		mToast.setGravity(Gravity.CENTER,0,0);
		mToast.show();
	}

	/**
	 * Reverse of resetTime, using the caller's format: it parses in the server zone and formats in
	 * the device zone. It changes the time zone of the passed sdf, which is left on the device
	 * zone after a successful conversion.
	 */
	public static String changeEpgGMT(String epgTime, SimpleDateFormat sdf) {
		String time = epgTime;
		TimeZone defaultTimeZone = TimeZone.getDefault();
		try {
			String timeZone = AppSingleton.getInstance().getTimeZone();
			if (TextUtils.isEmpty(timeZone)){
				timeZone = "Europe/London";
			}

			//按服务器时区解析
			sdf.setTimeZone(TimeZone.getTimeZone(timeZone));
			Date date = sdf.parse(time);

			//转为当前时区
			sdf.setTimeZone(defaultTimeZone);
			time = sdf.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return time;
	}

    /**
     * URLEncoder writes spaces as "+" and a literal plus as "%2B", so the replacement only turns
     * encoded spaces back into spaces. If the charset is unsupported, the input is returned
     * unchanged.
     */
    public static String stringToGb2312(String str){
        try {
            str = URLEncoder.encode(str,"gb2312");
            if (str.contains("+")){
                str = str.replaceAll("\\+"," ");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str;
    }
}
