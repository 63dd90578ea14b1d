package com.daldetro.xd.model.evenbus;

/**
 * Event-bus message (sticky) carrying an html string for WebLoadHtmlCodeActivity.
 */
public class HtmlCodeEntity {
    private String template;

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }
}
