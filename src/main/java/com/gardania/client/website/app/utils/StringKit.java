/*
 * Small string helpers: blank checks that accept null and treat whitespace-only text as blank,
 * plus methods that change the case of the first character.
 */
package com.gardania.client.website.app.utils;

/**
 * 字符串工具类
 */
public class StringKit {

	/**
	 * 首字母小写
	 */
	public static String firstCharToLowerCase(String str) {
		// 首字母小写
		Character first = str.charAt(0);
		// An empty string makes charAt(0) throw, and null throws before that. Callers must pass at
		// least one character.
		String left = str.substring(1);
		// 返回
		return Character.toLowerCase(first) + left;
	}

	/**
	 * 首字母大写
	 */
	public static String firstCharToUpperCase(String str) {
		// 首字母大写
		Character first = str.charAt(0);
		String left = str.substring(1);
		// 返回
		return Character.toUpperCase(first) + left;
	}

	/**
	 * 字符串是否为空
	 */
	public static boolean isBlank(String str) {
		// Blank means null or only whitespace after trim, so "  " is blank but " a " is not.
		return str == null || "".equals(str.trim());
	}

	/**
	 * 字符串是否不为空
	 */
	public static boolean notBlank(String str) {
		return str != null && !"".equals(str.trim());
	}

	/**
	 * 多个字符串是否都不为空
	 */
	public static boolean notBlank(String... str) {
		// A null array returns false. A call with no arguments passes an empty array, skips the
		// loop and returns true.
		if (str == null) {
			return false;
		}
		for (String s : str) {
			if (s == null || "".equals(s.trim())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 对象是否都不为空
	 */
	public static boolean notNull(Object... object) {
		// As with notBlank, a null array is false and an empty argument list is true.
		if (object == null) {
			return false;
		}
		for (Object o : object) {
			if (o == null) {
				return false;
			}
		}
		return true;
	}

}
