/*
 * Wraps a UserEntity in one public field so it can be passed around as a single object.
 */
package com.daldetro.xd.model.evenbus;

import com.daldetro.xd.model.response.UserEntity;

public class LoginSucceed {
    public UserEntity mUserEntity;

    public LoginSucceed(UserEntity userEntity) {
        mUserEntity = userEntity;
    }
}
