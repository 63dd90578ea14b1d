/*
 * View and presenter contract for submitting an answer: the view receives a
 * QueryAnswerQuestionResponse through showAnswerQuestion, and the presenter declares nothing.
 */
package com.daldetro.xd.presenter;

import com.acmenxd.frame.basis.IBPresenter;
import com.acmenxd.frame.basis.IBView;
import com.daldetro.xd.model.response.QueryAnswerQuestionResponse;

/**
 * des:提交回答
 */
public interface IAnswerQuestion {
    interface IView extends IBView {
        void showAnswerQuestion(QueryAnswerQuestionResponse queryAnswerQuestionResponse);
    }

    interface IPresenter extends IBPresenter {
    }
}
