package com.ixsalor.utils;

import com.ixsalor.game.pojo.FigureGame;
import com.ixsalor.user.pojo.Code;

import java.security.SecureRandom;
import java.util.List;
import java.util.Random;

/**
 * 封装常用方法
 * @Description Array 常用数组方法
 *
 */
public class ArrayComment {
	
	public static final String TAG = "Debug";
	
	/**
	 * 生成随机数组
	 * @param length
	 * @param max
	 * @param min
	 * @return
	 */
	public Integer[] figureArray(int length, int max, int min) {
		// Values are distinct within [min, max]. If length exceeds max-min+1, the loop never ends.
		Integer[] figure = new Integer[length];
		for (int i = 0; i<figure.length; i++) {
			figure[i] = (int)(Math.random()*(max-min+1)+min);
			for (int j=0; j<i; j++) {
				// 随机数组中当前值重复，跳出本次循环，重新随机
				if (figure[j].equals(figure[i])) {
					// After i--, the loop's i++ redraws the same slot.
					i--;				// 重新生成数值这里可以避免随机数组中含0数值造成的bug
					break;
				}
			}
		}
		return figure;
	}
	
	/**
	 * 解析答案
	 * 把数字字符串按玩法分组，转化为数字数组
	 * @param str 字符串
	 * @param game 玩法
	 * @return
	 */
	public Integer[] splitFigures(String str, FigureGame game) {
		// Short strings set only slot 0; the other slots stay null.
		Integer[] array = new Integer[game.getPolymorphism()];
		switch (game.getType()) {
		case 1:
			if (str.length() < 6) {
				array[0] = 1;
			} else {
				dispose(array, str, 0,2,0,2,game.getPolymorphism());
			}
			break;
			
		case 2:
			if (str.length() < 12) {
				array[0] = 1;
			} else {
				dispose(array, str, 0,3, 0,3,game.getPolymorphism());
			}
			break;
		case 3:
			if (str.length() < 15) {
				array[0] = 1;
			} else {
				dispose(array, str, 0,3,0,3,game.getPolymorphism());
			}
			break;
		case 4:
			if (str.length() < 20) {
				array[0] = 1;
			} else {
				dispose(array, str, 0,4,0,4,game.getPolymorphism());
			}
			break;
		}
	return array;
}
	
	/**
	 * 将数字字符串 按照规定进行 分解
	 * @param array
	 * @param str
	 * @param first
	 * @param width
	 * @param begin
	 * @param end
	 * @param count
	 */
	public void dispose(Integer[] array, String str, int first, int width, int begin, int end, int count) {
		// This reads fixed-width chunks of width digits from begin, with end = begin+width. For
		// example, width=2 and "010203" gives 1, 2, 3. A string shorter than the needed chunks
		// makes substring throw.
		int arraynum = 0;
		for (int i=first; i<count ; i++) {
			array[arraynum] = Integer.parseInt(str.substring(begin, end));
			end+=width;
			begin=end-width;
			arraynum++;
		}
		
	}
	
	/**
	 * 生成随机密码账号
	 * @param length
	 * @param number
	 */
	public static void random(int length,int number,List<Code> codes) {
		// 生成随机长度组数
		Integer[] a = new Integer[number];
		// 赋上账号基数 与随机长度组数拼接成完整账号
		Integer base = 55919001;
		String[] str = new String[number];
		// 密码添加数组
		String[] str1 = new String[number];
		for (int i = 0; i<a.length; i++) {
			// Gives 1000 to 9999, so 55919001 followed by "1234" gives "559190011234". base also
			// increases when a slot is redrawn.
			a[i] = (int)(Math.random()*9000+1000);
			str[i] = base + a[i].toString();
			// 随机密码生成
			str1[i] = generateCipher(length);
			base++;
			for (int j=0; j<i; j++) {
				// 随机数组中当前值重复，跳出本次循环，重新随机
				if (a[j].equals(a[i])) {
					i--;				// 重新生成数值这里可以避免随机数组中含0数值造成的bug
					break;
				}
			}
		}
		// 账号密码添加，每组一个 Code
		for(int i=0; i<a.length;i++) {
			Code code = new Code();
			code.setAccount(str[i]);
			code.setPassword(str1[i]);
			codes.add(code);
		}
	}
	
	/**
	 * 生成指定长度的随机密码
	 * @param length
	 * @return
	 */
    public static String generateCipher(int length){
        Random random = new SecureRandom();
        // 字符代表类型,数字代表ASCII,仅当类型为字符时使用
        String type = "";
        // 产生的密码
        String cipher = "";
        for(int i=0; i<length; i++){
            // 0:产生字符,1:产生数字
            type = (random.nextInt(2) % 2 == 0) ? "char" : "num";
            if("char".equalsIgnoreCase(type)){
                // 产生大小写字符
                int pos = (random.nextInt(2) % 2 == 0) ? (65) : (97);
                cipher += (char) (random.nextInt(26)+pos);
            }else if("num".equalsIgnoreCase(type)){
                // 产生0~9之间的数字
                cipher += String.valueOf(random.nextInt(10));
            }
        }
        return cipher;
    }

}
