package com.daldetro.xd.model.request.business;

import java.io.Serializable;

/**
 * 借款进度详情的一步: 步骤名称, 日期文本, 是否已到达. Serializable, since the list is handed to the detail page.
 */
public class LoanProgressMonedl implements Serializable {

    private String modeType;
    private String loanProcessTxt;
    private String time;
    private boolean show;

    public String getModeType() {
        return modeType;
    }

    public void setModeType(String modeType) {
        this.modeType = modeType;
    }

    public String getLoanProcessTxt() {
        return loanProcessTxt;
    }

    public void setLoanProcessTxt(String loanProcessTxt) {
        this.loanProcessTxt = loanProcessTxt;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
