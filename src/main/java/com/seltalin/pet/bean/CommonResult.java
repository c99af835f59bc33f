/*
 * Holder that a server reply is parsed into. data and values stay as fastjson objects, so each
 * caller converts them into its own bean.
 */
package com.seltalin.pet.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Server reply {"success":bool,"msg":..,"data":{..},"values":[..]}.
 */
public class CommonResult {
    private boolean success;
    private String msg;
    /**
     * Null when the reply has no data object; callers must check before converting.
     */
    private JSONObject data;
    /**
     * List-shaped results arrive here rather than in data.
     */
    private JSONArray values;

    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public JSONObject getData() { return data; }
    public void setData(JSONObject data) { this.data = data; }
    public JSONArray getValues() { return values; }
    public void setValues(JSONArray values) { this.values = values; }
}
