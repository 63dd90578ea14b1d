package com.daldetro.xd.utils;

/**
 * 对话框/权限检查之后要执行的动作
 */
public abstract class ToDoListener {
    public abstract void execute();
}
