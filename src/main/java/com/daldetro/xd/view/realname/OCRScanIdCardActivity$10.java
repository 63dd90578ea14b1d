package com.daldetro.xd.view.realname;

import com.daldetro.xd.utils.ToDoListener;

/**
 * Listener that only closes the activity.
 */
class OCRScanIdCardActivity$10 extends ToDoListener {
    final OCRScanIdCardActivity activity;
    
    OCRScanIdCardActivity$10(final OCRScanIdCardActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void execute() {
    	activity.finish();
    }
}
