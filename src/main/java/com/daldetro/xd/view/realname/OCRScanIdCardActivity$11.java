package com.daldetro.xd.view.realname;

import com.daldetro.xd.utils.ToDoListener;

class OCRScanIdCardActivity$11 extends ToDoListener {
    final OCRScanIdCardActivity activity;
    
    OCRScanIdCardActivity$11(final OCRScanIdCardActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void execute() {
        // Asks for the permissions again and, once all are granted, clicks commit again so its
        // checks and flow rerun.
        activity.requestPermissions(activity.permissions, new ToDoListener() {
            @Override
            public void execute() {
            	OCRScanIdCardActivity$11.this.activity.commitButton.performClick();
            }
        });
    }
}
