/*
 * Feedback contract: the view shows a list of label strings and is told when feedback is done; the
 * presenter declares nothing.
 */
package com.daldetro.xd.presenter;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;

import java.util.List;

public interface IFeedBack {
    interface IPresenter extends IBPresenter {
    }

    interface IView extends IBView {
        void showFeedBackList(List<String> labels);
        void showFeedBackDone();
    }
}
