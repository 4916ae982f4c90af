/*
 * Holds a server reply's code and message. Setting a non-empty code also resolves it to a
 * ResultCode.
 */
package com.mirito.liuxue.model;

import com.hualong.framework.util.StringUtils;

import java.io.Serializable;

@SuppressWarnings("serial")
public class ApiResult implements Serializable{

	private String code;
	private String message;
	
	private ResultCode resultCode;
	
	public ResultCode getResultCode() {
		return resultCode;
	}

	public void setMessage(String message) {
		this.message = message;
	}
	
	public String getMessage() {
		return message;
	}
	
	public void setCode(String code) {
		this.code = code;
		// An empty code leaves resultCode as it was, and a code missing from ResultCode's table
		// sets it to null.
		if (StringUtils.isNotEmpty(code)) {
			resultCode = ResultCode.fromCode(code);
		}
	}
}
