/*
 * Contract for version checking: checkVersion takes a version string, and the view receives the
 * server's Version object through showVersion.
 */
package com.daldetro.xd.presenter;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.daldetro.xd.model.response.Version;

public interface IVersion {
    interface IView extends IBView {
        void showVersion(Version version);
    }

    interface IPresenter extends IBPresenter {
        void checkVersion(String version);
    }

}
