/*
 * Validates strings. checkChineseLength counts characters in the range U+4E00 to U+9FA5. It
 * returns 0 at the first character outside that range, 2 when fewer than two were counted, and 1
 * otherwise. isDigitsOnly accepts only ASCII digits, and an empty string also matches.
 */
package com.torreto.lexue.parent.tools;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringValidator {

	/**
	 * 检查两字汉字 return:1 合格 2 输入的中文不足两字 0 输入非中文
	 */
	public static int checkChineseLength(String edText) {
		int flag = 0;
		Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
		int length = 0;
		for (int i = 0; i < edText.length(); i++) {
			if (Pattern.matches("[\u4e00-\u9fa5]",
					edText.substring(i, i + 1))) {
				length++;
				continue;
			}
			return flag;
		}

		if (length < 2) {
			flag = 2;
			System.out.println("输入的中文不足两个");
		} else {
			flag = 1;
			System.out.println("满足");
		}
		return flag;
	}

	//判断字符串是不是全部都是数字。
	public boolean isDigitsOnly(String str){
		Pattern compile = Pattern.compile("[0-9]*");
		Matcher matcher = compile.matcher(str);
		return matcher.matches();
	}
}
