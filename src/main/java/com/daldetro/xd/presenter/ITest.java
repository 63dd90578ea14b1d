/*
 * Minimal view and presenter pair: the view receives a TestEntity through showTest, and the
 * presenter declares nothing.
 */
package com.daldetro.xd.presenter;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.daldetro.xd.model.response.TestEntity;

public interface ITest {
    interface IView extends IBView {
        void showTest(TestEntity entity);
    }

    interface IPresenter extends IBPresenter {
    }
}
