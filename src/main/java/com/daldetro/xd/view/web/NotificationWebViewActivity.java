/*
 * Shows one message's HTML body in the shared web view and marks the message read after the page
 * loads. onCreate builds the title bar and binds the web view before loading content, so the
 * presenter and message id exist by the time onWebPageFinished fires. An unread message (state 0)
 * sends a read request whose reply arrives in showReadMessage; a message already read goes
 * straight to i().
 */
package com.daldetro.xd.view.web;

import android.os.Bundle;
import android.webkit.WebView;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.retrofit.HttpEntity;
import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseWebViewActivity;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.model.response.GetLoopMessageDataBean;
import com.daldetro.xd.presenter.message.IReadMessage;
import com.daldetro.xd.presenter.message.ReadMessagePresenter;
import com.daldetro.xd.utils.ViewUtils;

/**
 * 描    述：消息中心页面
 */

public class NotificationWebViewActivity extends BaseWebViewActivity implements IReadMessage.IView {

    /**
     * Both are copied from the serialized message bean in loadMessageContent and read later in
     * onWebPageFinished.
     */
    private String messageId;
    private int messageState;
    private ReadMessagePresenter messagePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_web_view);
        d(R.layout.layout_title);
        initTitleBar();
        webView = (WebView) c(R.id.webView);
        initWebView();
        loadMessageContent();
    }

    private void initTitleBar(){
        ViewUtils.setupTitleBar(g(), R.drawable.left, "消息中心", "", new ViewUtils.OnTitleListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
    }


    private void loadMessageContent(){
        messagePresenter = new ReadMessagePresenter(this);
        a(messagePresenter);
        GetLoopMessageDataBean messageBean = (GetLoopMessageDataBean) e().getSerializable(getString(R.string.dataBean));
        messageState = messageBean.getState();
        messageId = messageBean.getId();
        // With a null base URL the HTML is rendered from the bean's string itself rather than
        // fetched.
        webView.loadDataWithBaseURL(null, messageBean.getContent(), "text/html;charset=utf-8", "utf-8", null);
    }

    @Override
    protected void onWebPageFinished(WebView view, String url) {
        // State 0 is the only value treated as unread; any other state skips the network request.
        if (messageState == 0){
            messagePresenter.readMessage(true, DataContans.getUserId(), messageId);
        }else{
            i();
        }
    }

    @Override
    public void showReadMessage(HttpEntity t) {
        // Reached only after a read request, and ends the same way as the already-read branch.
        i();
    }
}
