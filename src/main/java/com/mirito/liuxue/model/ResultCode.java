/*
 * Maps server result codes to fixed Chinese messages through a static table filled once when the
 * class loads. Code 0 means success and 99 any other error. ApiResult.setCode is the caller of
 * fromCode.
 */
package com.mirito.liuxue.model;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("serial")
public class ResultCode implements Serializable {
	
	private String code;
	private String message;
	
	public ResultCode() {}
	
	public ResultCode(String code, String message) {
		this.code = code;
		this.message = message;
	}
	
	private static HashMap MESSAGES = new HashMap();
	static{
		try{
			MESSAGES.put("0", "成功");
			MESSAGES.put("1", "可用设备数超限额");
			MESSAGES.put("2", "验证码已过期，请重新获取");
			MESSAGES.put("3", "验证码错误，请检查");
			MESSAGES.put("4", "此昵称太受欢迎，已有人抢了");
			MESSAGES.put("99", "其他错误");
		}catch(Exception ex){
			
		}
	}
	
	/**
	 * Package-private. Returns null for any code missing from the table, such as "5", so callers
	 * must handle having no ResultCode.
	 */
	static ResultCode fromCode(String code) {
		ResultCode resultCode = null;
		if (MESSAGES != null && MESSAGES.containsKey(code)) {
			String message = MESSAGES != null ? (String) MESSAGES.get(code) : null;
			resultCode = new ResultCode(code, message);
		}
		return resultCode;
	}
	
	public String getCode() {
		return code;
	}
	
	public String getMessage() {
		return message;
	}
}
