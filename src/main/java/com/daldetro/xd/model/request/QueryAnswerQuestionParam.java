package com.daldetro.xd.model.request;

/**
 * 常见问题查询
 */
public class QueryAnswerQuestionParam {

    //状态, "0" 为可显示的问题
    private String state;
    private String question;
    private PageParam pageParam;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public PageParam getPageParam() {
        return pageParam;
    }

    public void setPageParam(PageParam pageParam) {
        this.pageParam = pageParam;
    }
}
