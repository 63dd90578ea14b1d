package com.daldetro.xd.model.response;

import com.acmenxd.retrofit.HttpEntity;

/**
 * 社保/公积金授权的任务状态. succFlag "0" 成功, "1" 失败 (errorCode/errorMsg);
 * phaseStatus "01" 需要验证码 (input), "02" 授权完成.
 */
public class SecurityFundResponse extends HttpEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String taskId;
        private String succFlag;
        private String phaseStatus;
        private String errorCode;
        private String errorMsg;
        private Input input;

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getSuccFlag() {
            return succFlag;
        }

        public void setSuccFlag(String succFlag) {
            this.succFlag = succFlag;
        }

        public String getPhaseStatus() {
            return phaseStatus;
        }

        public void setPhaseStatus(String phaseStatus) {
            this.phaseStatus = phaseStatus;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public Input getInput() {
            return input;
        }

        public void setInput(Input input) {
            this.input = input;
        }

        /**
         * 验证码输入: type 为图片或短信, value 为图片的 base64, waitSeconds 为短信倒计时秒数
         */
        public static class Input {
            private String type;
            private String value;
            private String waitSeconds;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getWaitSeconds() {
                return waitSeconds;
            }

            public void setWaitSeconds(String waitSeconds) {
                this.waitSeconds = waitSeconds;
            }
        }
    }
}
