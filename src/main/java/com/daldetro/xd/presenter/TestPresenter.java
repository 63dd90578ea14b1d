/*
 * Defines a presenter with no view, and a standalone callback that forwards a TestEntity to
 * showTest on the presenter it was built with.
 */
package com.daldetro.xd.presenter;

import com.daldetro.xd.base.BasePresenter;
import android.support.annotation.NonNull;
import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.exception.HttpException;
import com.daldetro.xd.model.response.TestEntity;

public class TestPresenter extends BasePresenter<ITest.IView> implements ITest.IPresenter {

    /**
     * Passes null to the base constructor, so this presenter is built without a view.
     */
    protected TestPresenter() {
        super(null);
    }

    static class TestCallback extends FramePresenter<ITest.IView>.BindCallback<TestEntity> {
        TestPresenter presenter;

        // BindCallback is an inner class, so an enclosing presenter is required
        protected TestCallback(TestPresenter outer) {
            // The cast to boolean[] makes the null argument pick the base constructor overload
            // that takes a boolean array.
            outer.super((boolean[]) null);
            presenter = outer;
        }

        @Override
        public void succeed(@NonNull TestEntity taskEntity) {
            // Unlike the callbacks in the other presenters, this one does not call super.succeed.
            handleEntity(taskEntity);
        }

        private void  handleEntity(@NonNull TestEntity entity) {
            entity.getCode();
            entity.getMsg();
            presenter.b.showTest(entity);
        }

        @Override
        public void failed(@NonNull HttpException e) {
            e.a();
            e.b();

        }
    }
}
