// Stand-in for the com.acmenxd frame module, which no registry serves: the fragment base. It builds its view
// through a(), keeps the presenters it is given until the view is destroyed, shows the loading dialog of its
// requests on the host activity and starts other activities.
package com.acmenxd.frame.basis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class FrameFragment extends Fragment implements IBView {
    /** The host activity, set in onAttach. */
    protected Activity b;
    /** The layout that the base a() inflates; 0 for none. */
    protected int c;
    private final List<FramePresenter> presenters = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            b = (Activity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return a(inflater, savedInstanceState != null ? savedInstanceState : new Bundle());
    }

    /** Builds the fragment's view; the base inflates layout c (or gives null when c is 0). */
    @CallSuper
    public View a(@NonNull LayoutInflater inflater, @NonNull Bundle savedInstanceState) {
        return c != 0 ? inflater.inflate(c, null) : null;
    }

    @Override
    public void onDestroyView() {
        j();
        for (FramePresenter presenter : presenters) {
            presenter.a();
        }
        presenters.clear();
        super.onDestroyView();
    }

    /** findViewById on this fragment's view. */
    @SuppressWarnings("unchecked")
    public <T extends View> T e(int id) {
        return (T) getView().findViewById(id);
    }

    @Override
    public void k() {
        if (b instanceof IBView) {
            ((IBView) b).k();
        }
    }

    @Override
    public void i() {
        if (b instanceof IBView) {
            ((IBView) b).i();
        }
    }

    @Override
    public void j() {
        if (b instanceof IBView) {
            ((IBView) b).j();
        }
    }

    /** Keeps these presenters; each is released (a()) when this fragment's view is destroyed. */
    public void a(FramePresenter... presenters) {
        Collections.addAll(this.presenters, presenters);
    }

    public void a(Class<? extends Activity> cls) {
        a(cls, null);
    }

    public void a(Class<? extends Activity> cls, Bundle extras) {
        Intent intent = new Intent(getActivity(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }
}
