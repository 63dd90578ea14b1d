/*
 * Contract for loading ContTemplate data: loadTemplates takes a proType and a signmode, and the
 * view receives the result through showTemplate.
 */
package com.daldetro.xd.presenter;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.daldetro.xd.model.response.ContTemplate;

public interface IContTemplate {
    interface IView extends IBView {
        void showTemplate(ContTemplate contTemplate);
    }

    interface IPresenter extends IBPresenter {
        void loadTemplates(String proType, String signmode);
    }
}
