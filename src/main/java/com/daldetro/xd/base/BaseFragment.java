/*
 * Base for the app's fragments, registered with EventBusHelper from onStart until onDetach and
 * carrying the same empty final subscriber as the other base classes.
 */
package com.daldetro.xd.base;

import com.acmenxd.frame.basis.FrameFragment;
import com.daldetro.xd.base.impl.IBaseNet;

import org.greenrobot.eventbus.Subscribe;

/**
 * app基类Fragment
 */
public abstract class BaseFragment extends FrameFragment implements IBaseNet {

    @Override
    public void onStart() {
        super.onStart();
        EventBusHelper.register(this);
    }

    @Override
    public void onDetach() {
        // Unregisters before the superclass's detach runs.
        EventBusHelper.unregister(this);
        super.onDetach();
    }

    @Subscribe
    public final void eventBusDefault(Object obj) {
    }
}
