/*
 * Subclasses MotionLivenessActivity and adds nothing: onCreate only forwards to the superclass, so
 * this screen runs the library's liveness check unchanged.
 */
package com.daldetro.xd.view.realname;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.sensetime.liveness.motion.MotionLivenessActivity;

public class LiveActivity extends MotionLivenessActivity {

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
