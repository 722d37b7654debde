package org.normenix.util;

/**
 * 字符工具类
 */
public class CharTools {

	/**
	 * 通用String转message方法(同参数转换)
	 * @param inStr String
	 * @return String
	 */
	public static final String stringToMString(String inStr){
		return inStr;
	}
	
	/**
	 * 将通过application传递的中文参数进行转码
	 * @param stringFromParam String
	 * @return String
	 */
	public static final String formatStringFromParam(String stringFromParam){
		if(stringFromParam == null){
			return null;
		}
		int length = stringFromParam.length();
        byte[] temp = new byte[length];
        for (int i = 0; i < length; ++i) {
            temp[i] = (byte) stringFromParam.charAt(i);
        }
        return new String(temp, 0, length);
	}
	
	/**
	 * 将字符串转换为byte[], 每个字符高字节在前
	 * @param content String
	 * @return byte[]
	 */
	public static final byte[] stringToBytes(String content) {
		int size = content.length();
		byte[] buf = new byte[size << 1];
		for (int j = 0; j < size; j++) {
			buf[(j << 1)] = (byte) (content.charAt(j) >> 8);
			buf[(j << 1) + 1] = (byte) content.charAt(j);
		}
		return buf;
	}
	
	public static void main(String[] args) {
	}

}
