package com.daldetro.xd.base;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 封装: 所有注册/发送都走 EventBus.getDefault()
 */
public final class EventBusHelper {

    private EventBusHelper() {
    }

    /**
     * 注册; 已注册时跳过, 所以 onStart 可重复调用
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    /**
     * 取消注册; 未注册时什么也不做
     */
    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * 粘性事件: 之后注册的 @Subscribe(sticky = true) 方法也能收到
     */
    public static void postSticky(Object event) {
        EventBus.getDefault().postSticky(event);
    }
}
