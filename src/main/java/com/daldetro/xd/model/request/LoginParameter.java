/*
 * Exposes login inputs as public string fields with no accessors; any field that is not set stays
 * null.
 */
package com.daldetro.xd.model.request;

public class LoginParameter {
    public String mobile;
    public String msgCheckCode;
    public String imgCheckCode;
    public String imgCheckCodeId;
    public String loginType;
    public String password;
}
