/*
 * Carries an access token and a refresh token, each beside a long expiry value, as public fields.
 */
package com.daldetro.xd.model.response;

import com.acmenxd.retrofit.HttpEntity;

public class RefreshToken extends HttpEntity {
    public  String token;
    public  long   tokenExp;
    public  String refreshToken; //刷新令牌
    public  long   refreshTokenExp;//刷新令牌过期时间
}
