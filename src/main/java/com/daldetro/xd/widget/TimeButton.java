/*
 * Turns a Button into a per-second countdown that blocks clicks until it ends, and can save its
 * remaining time per phone number. startCountDown and restoreTime stop any old timer, rebuild the
 * Timer and TimerTask through initTimer, and schedule the task every 1000 ms. Each run posts to
 * handler, which updates the text and decrements remainingMillis. Once the value drops below zero,
 * the handler re-enables the button, calls finishCallBack and stops the timer. saveTime writes
 * into the application-wide phoneTimeMap so that restoreTime can later resume with the elapsed
 * time subtracted.
 */
package com.daldetro.xd.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.acmenxd.frame.utils.net.NetUtils;
import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseApplication;
import com.daldetro.xd.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("AppCompatCustomView")
public class TimeButton extends Button implements View.OnClickListener {

    /**
     * Decremented by 1000 per handler tick; a negative value means the countdown has ended.
     */
    private long remainingMillis; //毫秒
    private String textSuffix = ""; //秒钟后面跟的字符串
    private String textPrefix = ""; //秒钟前面跟的字符串
    private String finishText = ""; //计时结束后显示的文字
    /**
     * Copied into remainingMillis by initTimer, so the default gives a 60-second countdown.
     */
    private long intervalMillis = 60 * 1000; //时间间隔
    private View.OnClickListener clickListener;//点击事件
    private CountDownCallBack finishCallBack; //计算结束监听
    private Timer timer;//计时器
    private TimerTask timerTask;//计时task

    /**
     * Checked in onClick only when non-empty; null or empty skips the format check.
     */
    private String rightPhoneNumber;
    private final String ctimeKey = "ctime";
    /**
     * When false, restoreTime ignores any saved entry and does not resume.
     */
    private boolean isSamePhone = true;

    public TimeButton(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setRightPhoneNumber(String phone){
        this.rightPhoneNumber=phone;
    }

    public void setIsSamePhone(boolean isSamePhone){
        this.isSamePhone=isSamePhone;
    }

    /**
     * Objects are reused only when non-null; stopTimer nulls both because a cancelled Timer or
     * TimerTask cannot be scheduled again.
     */
    private void initTimer() {
        remainingMillis = intervalMillis;
        if (timer == null)
            timer = new Timer();
        if (timerTask == null)
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread, so view updates are handed to handler
                    // instead of done here.
                    handler.sendEmptyMessage(1);
                }
            };
    }

    public void stopTimer(){
        if(timerTask!=null){
            timerTask.cancel();
            timerTask=null;
        }
        if(timer!=null){
            timer.cancel();
        }
        timer=null;
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Shows the value before the decrement. With 60000 ms the ticks display 60, 59 … 0,
            // and the tick after 0 reaches -1000 and finishes, 61 ticks in all.
            setText(textPrefix + remainingMillis/1000 + textSuffix);
            remainingMillis = remainingMillis - 1000;
            if (remainingMillis < 0) {
                if(finishCallBack!=null){
                    finishCallBack.onFinish();
                }
                setClickable(true);
                setText(finishText);
                setTextColor(getResources().getColor(R.color.text_white));
                setBackgroundResource(R.drawable.btn_login_timer);
                stopTimer();
            } else {
                setTextColor(getResources().getColor(R.color.color_C8A986));
                setBackgroundResource(R.drawable.btn_login_timer_after);
            }
        }
    };

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The constructors pass this and so reach super; any other listener is kept and called
        // from onClick after its checks.
        if (l instanceof TimeButton)
            super.setOnClickListener(l);
        else
            this.clickListener = l;
    }

    @Override
    public void onClick(View v) {
        if(StringUtil.isNotEmpty(rightPhoneNumber) && !StringUtil.isMobileNumber(rightPhoneNumber)){
            Toast.makeText(getContext(), "手机号格式不正确", Toast.LENGTH_SHORT).show();
            return;
        }

        // When NetUtils.a() returns false, the external listener is skipped and a toast is shown.
        if(NetUtils.a()){
            if (clickListener != null) {
                clickListener.onClick(v);
            }
            isClickable();
        }else{
            Toast.makeText(getContext(), "请检查您的网络", Toast.LENGTH_SHORT).show();
        }

    }

    public void startCountDown() {
        stopTimer();
        initTimer();
        // This text lacks textPrefix, but the task's first run at delay 0 overwrites it.
        setText("" + remainingMillis / 1000 + textSuffix);
        setClickable(false);
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Stores the remaining milliseconds under the phone and the save time under the phone plus
     * "ctime"; restoreTime needs both keys.
     */
    public void saveTime(String nowPhone) {
        if (BaseApplication.getInstance().phoneTimeMap == null) {
            BaseApplication.getInstance().phoneTimeMap = new HashMap<String, Long>();
        }
        BaseApplication.getInstance().phoneTimeMap.put(nowPhone, remainingMillis);
        BaseApplication.getInstance().phoneTimeMap.put(nowPhone + ctimeKey, System.currentTimeMillis());
        stopTimer();
    }

    /**
     * Same writes as saveTime, but the timer keeps running.
     */
    public void saveTimeAndLog(String nowPhone) {
        if (BaseApplication.getInstance().phoneTimeMap == null) {
            BaseApplication.getInstance().phoneTimeMap = new HashMap<String, Long>();
        }
        BaseApplication.getInstance().phoneTimeMap.put(nowPhone, remainingMillis);
        BaseApplication.getInstance().phoneTimeMap.put(nowPhone + ctimeKey, System.currentTimeMillis());
        Log.d("saveTime------Ctime", BaseApplication.getInstance().phoneTimeMap.get(nowPhone + ctimeKey).toString());
    }


    Map<String, Long> timeMap = new HashMap<String, Long>();

    public void restoreTime(String beforePhone) {
        if (BaseApplication.getInstance().phoneTimeMap != null && BaseApplication.getInstance().phoneTimeMap.size() > 0) {
            // dTime is the time elapsed since the save minus the saved remaining time. For
            // example, 40000 saved and restored 15000 ms later gives -25000, so the countdown
            // resumes at 25 seconds. A missing entry or isSamePhone being false gives 60000, which
            // counts as expired.
            long dTime = BaseApplication.getInstance().phoneTimeMap.get(beforePhone) != null && isSamePhone ?

                    System.currentTimeMillis() - BaseApplication.getInstance().phoneTimeMap.get(beforePhone + ctimeKey) - BaseApplication.getInstance().phoneTimeMap.get(beforePhone) : 60000;
            // A positive value means the saved countdown is already over, so its entry is dropped;
            // zero resumes with one tick showing 0 and then finishes.
            if (dTime > 0) {
                BaseApplication.getInstance().phoneTimeMap.remove(beforePhone);
                return;
            }
            stopTimer();
            initTimer();
            remainingMillis = Math.abs(dTime);
            timer.schedule(timerTask, 0, 1000);
            setText("" + remainingMillis / 1000 + textSuffix);
            setClickable(false);

        }

    }

    /**
     * 设置计时时候显示的文本
     */
    public TimeButton setTextSuffix(String textSuffix) {
        this.textSuffix = textSuffix;
        return this;
    }

    /**
     * 设置计时结束显示的文字
     */
    public TimeButton setFinishText(String text) {
        this.finishText = text;
        return this;
    }

    /**
     * Affects only the next initTimer call, not a running countdown.
     */
    public TimeButton setInterval(long millis) {
        intervalMillis = millis;
        return this;
    }

    public void setTimerBtnFinishLisener(CountDownCallBack countDownCallBack) {
        this.finishCallBack = countDownCallBack;
    }

    /**
     * Ends without calling finishCallBack or resetting the colours the handler set.
     */
    public void reset() {
        stopTimer();
        setClickable(true);
        setText(finishText);
    }

    public interface CountDownCallBack {
        void onFinish();
    }
}
