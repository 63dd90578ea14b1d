package com.daldetro.xd.presenter;

import android.support.annotation.NonNull;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.exception.HttpException;
import com.daldetro.xd.model.response.TestEntity;

/**
 * Callback for TestEntity responses that passes the entity on to showTest through the presenter
 * field.
 */
class TestPresenter$1 extends FramePresenter<ITest.IView>.BindCallback<TestEntity> {
    TestPresenter presenter;

    // BindCallback is an inner class, so an enclosing presenter is required
    protected TestPresenter$1(TestPresenter outer) {
        // The cast tells the compiler which constructor overload receives the null argument.
        outer.super((boolean[]) null);
        presenter = outer;
    }

    @Override
    public void succeed(@NonNull TestEntity taskEntity) {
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
