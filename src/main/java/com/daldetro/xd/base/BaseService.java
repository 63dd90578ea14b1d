/*
 * Base for services; it adds only the empty final subscriber and does no registration of its own.
 */
package com.daldetro.xd.base;

import com.acmenxd.frame.basis.FrameService;
import com.daldetro.xd.base.impl.IBaseNet;

import org.greenrobot.eventbus.Subscribe;

/**
 * app基类Service
 */
public abstract class BaseService extends FrameService implements IBaseNet {

    @Subscribe
    public final void eventBusDefault(Object obj) {
    }
}
