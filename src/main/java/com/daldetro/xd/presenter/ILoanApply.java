/*
 * Collects the listener interfaces used around a loan application flow. Each declares a single
 * callback, except the soft keyboard listener, which declares none, so any class can implement it
 * without adding methods.
 */
package com.daldetro.xd.presenter;

public interface ILoanApply {
    /**
     * 软键盘显示状态的监听
     */
    public interface OnSoftKeboardShowListener {
    }

    public interface OnFragmentSaveListener {
        void onFragmentSave(boolean bool);
    }

    /**
     * 删除填充数据的监听
     */
    public interface OnDeleteAllListener {
        void onDeleteAll(int flag);
    }

    /**
     * TagFlow初始化视图
     */
    public interface OnInitTagFlayListener {
        /**
         * The booleans array and needFinish arrive together in one call, so a listener gets both
         * at once.
         */
        void onInitTagFlay(boolean[] booleans, boolean needFinish);
    }


    public interface OnUpLoadHaveDataListener {
        void onUploadHaveData();
    }
}
