package com.daldetro.xd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.acmenxd.sptool.SpManager;
import com.acmenxd.sptool.SpTool;
import com.daldetro.xd.base.AppConfig;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.view.MainActivity;
import com.daldetro.xd.view.SplashActivity;
import com.daldetro.xd.view.login.LoginActivity;
import com.daldetro.xd.widget.NoScrollViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class StartTest extends AppTest {

    /** Starts the launcher, answers its permission request and returns the screen it opens. */
    private static Intent startSplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        shadowOf(app).grantPermissions(asked);
        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode, asked, new int[asked.length]);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        final Intent[] next = new Intent[1];
        waitFor(() -> isScreen(next[0] = shadowOf(app).getNextStartedActivity())
                || isScreen(next[0] = shadowOf(splash).getNextStartedActivity()));
        return next[0];
    }

    /** The permission request is started as an activity too; it has no component. */
    private static boolean isScreen(Intent intent) {
        return intent != null && intent.getComponent() != null;
    }

    private static void installedBefore() {
        SpManager.a(AppConfig.config.spApp).a("isFristInstall", false);
    }

    @Test
    public void newInstallStoresUrlsAndLandsOnLogin() throws Exception {
        Intent next = startSplash();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        waitFor(() -> !SpManager.a(AppConfig.config.spUrl).b("aboutUsUrl", "").isEmpty());
        assertTrue(SpManager.a(AppConfig.config.spUrl).b("aboutUsUrl", "").startsWith("http://localhost:"));
    }

    @Test
    public void savedTokenLoadsHomepageAndLandsOnMainWhoseTabsSwitch() throws Exception {
        loginAs("13900000201");
        installedBefore();
        Intent next = startSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        NoScrollViewPager pager = main.findViewById(R.id.mian_viewpager);
        assertEquals(0, pager.getCurrentItem());
        click(main, R.id.act_mine_tabMine);
        assertEquals(2, pager.getCurrentItem());
        click(main, R.id.act_tabWork);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void expiredTokenIsRefreshedFirst() throws Exception {
        loginAs("13900000202");
        installedBefore();
        SpTool user = SpManager.a(AppConfig.config.spUser);
        String oldToken = user.b("login_token", "");
        user.a("tokenExp", System.currentTimeMillis() - 1000);
        Intent next = startSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNotEquals(oldToken, user.b("login_token", ""));
        assertTrue(user.b("tokenExp", 0L) > System.currentTimeMillis());
    }

    @Test
    public void invalidTokenClearsItAndOffersLoginAgain() throws Exception {
        loginAs("13900000203");
        installedBefore();
        AppConfig.loginToken = "unknown";
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> SpManager.a(AppConfig.config.spUser).b("login_token", "").isEmpty());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(clickText(dialog.getWindow().getDecorView(), "确定"));
        assertFalse(DataContans.isLogin);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
