/*
 * Keeps a per-install check code in a text file at the external storage root and exposes a few
 * basic device and version values. getCheckCode returns the code only when the public permission
 * flag is true. On first use, read finds no file and returns null, so a random UUID is generated
 * and appended by write. Later calls read that same value back. Callers must set isGrantExtenalRW
 * and isGrantReadPhoneState before asking for values, because both flags start false.
 */
package com.example.electronicsports.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Scanner;
import java.util.UUID;

/**
 * 这里主要提供几个基础信息
 */

public class CheckUtils {

	private static String fileName = "rwck";
	private static String filePath = "/cF/";

	// 读写sdcard手机权限
	public static boolean isGrantExtenalRW;

	// 读取手机状态和身份
	public static boolean isGrantReadPhoneState;

	// 写入失败或存储未挂载时返回 false
	private static boolean write(String text) {

		// Without mounted external storage nothing is written and the result is false.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {

			File file = new File(Environment.getExternalStorageDirectory()
					.toString() + File.separator + fileName);
			if (!file.getParentFile().exists())
				file.getParentFile().mkdirs();

			PrintStream ps = null;
			try {
				// The true flag opens in append mode, so each call adds one more line rather than
				// replacing the file.
				ps = new PrintStream(new FileOutputStream(file, true));
				ps.println(text);
				// PrintStream swallows IO errors, so checkError is the only way to notice a failed
				// write.
				if (ps.checkError())
					return false;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			} finally {
				if (ps != null)
					ps.close();
			}
			return true;
		}
		return false;
	}

	private static String read() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {

			File file = new File(Environment.getExternalStorageDirectory()
					.toString() + File.separator + fileName);
			if (!file.getParentFile().exists())
				file.getParentFile().mkdirs();

			StringBuilder result = new StringBuilder();
			Scanner sc = null;
			try {
				sc = new Scanner(new FileInputStream(file));
				// Whitespace-separated tokens are joined with nothing between them; a single UUID
				// line has no spaces, so it comes back unchanged.
				while (sc.hasNext()) {
					result.append(sc.next());
				}
				return result.toString();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (sc != null)
					sc.close();
			}
		}
		return null;
	}

	public static String getCheckCode() {
		if (isGrantExtenalRW) {
			String scode = read();
			if (scode == null) {
				scode = UUID.randomUUID().toString();
				// If the new code cannot be stored, "-1" is returned instead of an unsaved UUID
				// that would differ on the next call.
				if (!write(scode))
					scode = "-1";
			}
			return scode;
		}

		return "-1";
	}

	public static String getPhoneType() {
		if (isGrantReadPhoneState) {
			return DeviceUtils.getPhoneType();
		}
		return "";
	}

	public static String getCheckVersionCode() {
		return "1.3";
	}
	
	public static String getSystemVersion()
	{
		return "";
	}
}
