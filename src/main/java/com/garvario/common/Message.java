/*
 * Carries the outcome of an operation: an integer return code, an optional text description and an
 * optional exception. They are set and read through plain getters and setters, and the class is
 * Serializable.
 */
package com.garvario.common;

import java.io.Serializable;

public class Message implements Serializable {
	// Return Code
	protected int m_code;

	protected String msgDesc = null;
	protected Exception m_exception;

	/**
	 * 
	 * return m_code value
	 */
	public int getReturnCode() {
		return m_code;
	}
	/**
	 * 
	 * set m_code value
	 */
	public void setReturnCode(int i) {
		m_code = i;
	}

	public String getMsgDesc() {
		return msgDesc;
	}

	public void setMsgDesc(String string) {
		msgDesc = string;
	}

	public java.lang.Exception getException() {
		return m_exception;
	}

	public void setException(java.lang.Exception e) {
		m_exception = e;
	}

}
