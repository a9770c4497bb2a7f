/*
 * Static helpers for paging, input checks, mapping codes to labels, a network-failure toast and
 * starting a phone call; none of them keep state.
 */
package com.auto.topcars.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class AppHelper {
	/**
	 * Rounds up to whole pages of 20: 41 gives (41+19)/20 = 3, 40 gives 2, and 0 gives 0.
	 */
	public static int getPageCount(int totalCount) {
		return (totalCount + 20 - 1) / 20;
	}

	public static void toastException(Context context) {
		Toast.makeText(context, "网络链接失败", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Ids 6 and 7, and any id without a case, return the empty string.
	 */
	public static String getGuiGe(int GuiGeId) {
		String GuiGeText = "";

		switch (GuiGeId) {
		case 1:
			GuiGeText = "美规";
			break;
		case 2:
			GuiGeText = "欧规";
			break;
		case 3:
			GuiGeText = "中东版";
			break;
		case 4:
			GuiGeText = "墨西哥版";
			break;
		case 5:
			GuiGeText = "加版";
			break;
		case 6:
			break;
		case 7:
			break;
		case 8:
			GuiGeText = "德版";
			break;
		case 9:
			GuiGeText = "中规";
			break;
		case 10:
			GuiGeText = "合资";
			break;

		default:
			break;
		}

		return GuiGeText;
	}

	public static String getCarState(int state) {
		String stateText = "";
		switch (state) {
		case 1:
			stateText = "现货";
			break;
		case 2:
			stateText = "期货";
			break;
		case 3:
			stateText = "到港";
			break;
		case 4:
			stateText = "报检";
			break;
		default:
			break;
		}
		return stateText;
	}

	/**
	 * Checks only for an 11-character length and a leading 1, not that the rest are digits; a null
	 * argument throws from length().
	 */
	public static boolean getIsPhone(String phone) {
		if (phone.length() == 11 && phone.startsWith("1")) {
			return true;
		}
		return false;
	}

	public static boolean getIsPwd(String pwd) {
		if (pwd.length() >= 6) {
			return true;
		}
		return false;
	}

	/**
	 * Any exception from building or starting the call intent is printed and swallowed, so callers
	 * get no sign of failure.
	 */
	public static void makeCall(Activity context, String phone) {
		String telstring="tel://"+phone;
		
		try {
			Intent i = new Intent(Intent.ACTION_CALL);
			i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			i.setData(Uri.parse(telstring));
			context.startActivity(i);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
