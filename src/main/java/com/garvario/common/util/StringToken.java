package com.garvario.common.util;

import java.util.ArrayList;
import java.util.List;

/**
 * <br>
 * 将输入之字串切换 outString 并收集至 Array 或 List<br>
 * 该类别目前可处理正整数之 template
 */
public class StringToken {

	/** 输入之来源字串 */
	private String inputString;
	/**
	 * 输入之 template，为各 token 之 byte 长度
	 * <br>
	 * 假如欲取得 byte 长度为 1 ， 3 之字串<br>
	 * 则 template[] = {1 , 3}<br>
	 */
	private int[] template;
	/** 目前处理之 template 位置 */
	private int index;
	/** 来源字串转为 byte array */
	private byte[] inputByte;
	/** 收集 tokens */
	private List list;
	/** 来源字串之切割 index 值 */
	private int byteArrayIndex;
	/** template 字串长度和 */
	private int templateValue;

	/**
	 * @param inputString 输入之来源字串
	 * @param template
	 * to construction StringToken
	 * <br>
	 * @see template ， 请参阅 StringToken.template
	 */
	public StringToken(String inputString, int[] template) {
		this.inputString = inputString;
		if (inputString == null) {
			throw new RuntimeException("输入的字串为 NULL 或未设定");
		}
		this.template = template;
		if (template == null || template.length < 1) {
			throw new RuntimeException("请先设定TEMPLATE格式");
		}
		this.index = 0;
		this.list = new ArrayList();
		// Lengths count bytes in the platform default charset. One Chinese character is 3 bytes in
		// UTF-8 but 2 in GBK, so the same template can pass or fail depending on the platform.
		this.inputByte = inputString.getBytes();
		byteArrayIndex = 0;
		setTemplateValue();
		// Example: template {1, 3} sums to 4, so the input must be exactly 4 bytes.
		checkTemplateValue();
	}

	/**
	 * @param template 一维的 array
	 * <br>
	 * to construction StringToken
	 * <br>
	 * @see template ， 请参阅 StringToken.template
	 */
	public StringToken(int[] template) {
		this.template = template;
		if (template == null || template.length < 1) {
			throw new RuntimeException("请先设定TEMPLATE格式");
		}
		this.list = new ArrayList();
		this.index = 0;
		this.inputByte = null;
		byteArrayIndex = 0;
		setTemplateValue();
	}

	/**
	 * 由于已设定 template ， 故得获设定 inputString
	 * @param inputString
	 */
	public void setInputString(String inputString) {
		this.inputString = inputString;
		if (inputString == null) {
			throw new RuntimeException("输入的字串为 NULL 或未设定");
		}
		// Resetting index and offset lets one template be reused for each new input. templateValue
		// stays valid because the template does not change.
		this.index = 0;
		this.inputByte = inputString.getBytes();
		byteArrayIndex = 0;
		checkTemplateValue();
	}

	/*
	 * (non-Javadoc)
	 * <br>
	 * 处理 template 中之字串长度和
	 * <br>
	 */
	private void setTemplateValue() {
		for (int i = 0; i < template.length; i++) {
			templateValue += template[i];
		}
	}

	/**
	 * 检查 template 中之字串长度和是否和给定之 inputstring 长度相同
	 * <br>
	 * 二长若不相同，则会产生異常
	 */
	private void checkTemplateValue() {
		if (templateValue != inputByte.length) {
			throw new RuntimeException(
				"输入的字串转为 byte array 后之总长度 = "
					+ inputByte.length
					+ " , template 中的合计值 = "
					+ templateValue
					+ " , 二者不相等 , 请检入资料来源及template , 输入字串 = "
					+ inputString);
		}
	}

	/**
	 * @return true 假若尚可得取下一个 token<br>
	 * 否则回传 false
	 */
	public boolean hasNextToken() {
		if (index >= template.length) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * @return 回传下一个 token
	 * 如 byte 长度不符亦会产生exception
	 */
	public String nextToken() {
		// 使用平台预设编码
		String outString;
		// A boundary inside a multi-byte character splits it, and each token decodes its own bytes
		// separately.
		outString = new String(inputByte, byteArrayIndex, template[index]);
		byteArrayIndex += template[index];
		index++;
		return outString;
	}

	/**
	 * 依照 template 之大小回传一个或多个 token (以 array 形式)
	 * @return
	 */
	public Object[] getTokenArray() {
		return this.getTokenList().toArray();
	}

	/**
	 * 依照 template 之大小回传一个或多个 token (以 list 形式)
	 * @return
	 */
	public List getTokenList() {
		// Returns the same list instance every time. Once all tokens are consumed, a later call
		// returns an empty list until setInputString resets index.
		this.list.clear();
		while (hasNextToken()) {
			list.add(nextToken());
		}
		return this.list;
	}
}
