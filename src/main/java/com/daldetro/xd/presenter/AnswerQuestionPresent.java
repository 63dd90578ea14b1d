/*
 * Requests one page of question-and-answer entries filtered by search text, then routes the
 * result. A response whose code is 100000 goes to showAnswerQuestion on b. Any other code, or a
 * transport failure, passes its message text to Toaster.a instead.
 */
package com.daldetro.xd.presenter;

import android.support.annotation.NonNull;

import com.acmenxd.retrofit.exception.HttpException;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.base.BasePresenter;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.request.PageParam;
import com.daldetro.xd.model.request.QueryAnswerQuestionParam;
import com.daldetro.xd.model.response.QueryAnswerQuestionResponse;

public class AnswerQuestionPresent extends BasePresenter<IAnswerQuestion.IView> implements IAnswerQuestion.IPresenter {
    public AnswerQuestionPresent(IAnswerQuestion.IView view) {
        super(view);
    }

    /**
     * Each call builds fresh parameter objects, so nothing carries over between pages; index is
     * sent as the page number and showLoading is handed straight to BindCallback.
     */
    public void queryQuestions(String text, final int index, boolean showLoading) {
        QueryAnswerQuestionParam answerQuestionParam = new QueryAnswerQuestionParam();
        answerQuestionParam.setState("0");//只拿出来状态为0的
        answerQuestionParam.setQuestion(text);

        PageParam pageParam = new PageParam();
        pageParam.setPageNum(index);//请求第几页
        // Fixed here at 20 whatever the caller wants, so changing it moves every page boundary for
        // all callers.
        pageParam.setNumPerPage(20);//请求每页的个数
        answerQuestionParam.setPageParam(pageParam);

        getRequest().queryAnswerQuestion(UrlConstans.apiBaseUrl + "questionAnswer/list", answerQuestionParam).
                enqueue(new BindCallback<QueryAnswerQuestionResponse>(showLoading) {
                    @Override
                    public void succeed(@NonNull QueryAnswerQuestionResponse questionResponse) {
                        // super.succeed runs first, so the base callback's handling finishes
                        // before the branch on the code.
                        super.succeed(questionResponse);
                        if (questionResponse.getCode() == 100000) {
                            AnswerQuestionPresent.this.b.showAnswerQuestion(questionResponse);
                        } else {
                            Toaster.a(questionResponse.getMsg());
                        }
                    }

                    @Override
                    public void failed(@NonNull HttpException e) {
                        super.failed(e);
                        Toaster.a(e.b());
                    }
                });
    }
}
