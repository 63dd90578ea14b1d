/*
 * Activity whose onCreate only calls through to BaseActivity, with an inner Handler subclass that
 * passes each message straight to Handler's default handling.
 */
package com.daldetro.xd.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import com.daldetro.xd.base.BaseActivity;

public class TestActivity extends BaseActivity {

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    class MyHandle extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
}
