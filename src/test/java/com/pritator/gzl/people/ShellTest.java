/*
 * Drives the app shell from MainActivity under Robolectric, with the test backend started before
 * each test. Tests tap the bottom bar, the home grid, the banner and carousel, the notice and
 * information lists and the back key. They then read the next started intent from the shadow
 * application or build the target activity from it. logIn reproduces a successful login by writing
 * the preference flags, the static JinLinApp fields and the serialized user_info, then posting a
 * SignOutEvent and cycling the activity so the shell redraws. text finds a shown TextView by its
 * text anywhere in the window.
 */
package com.pritator.gzl.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.pritator.gzl.TestSupport;
import com.pritator.gzl.base.JinLinApp;
import com.pritator.gzl.base.event.SignOutEvent;
import com.pritator.gzl.base.utils.DataCache2LocalFileHelper;
import com.pritator.gzl.base.utils.DBFunctionUtil;
import com.pritator.gzl.government.GovernmentDetailActivity;
import com.pritator.gzl.information.InfoDetailActivity;
import com.pritator.gzl.login.bean.UserLoginEntity;
import com.pritator.gzl.login.utils.LoginStatusManager;
import com.pritator.gzl.people.activity.MessageService;
import com.pritator.gzl.service.tools.ObservableScrollTool;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The app shell, from the launcher: bottom bar, home, notices, information, mine, leaving. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    /**
     * Kept so logIn and the back test can pause, resume or destroy the same activity instance.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private Application app;

    @Before
    public void start() {
        TestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The logged-out card prompt on home marks the first screen as loaded.
        TestSupport.waitFor("the home screen", () -> text("登录后查看社保卡信息") != null);
    }

    /** The login screen's success, as UserLoginActivity does it. */
    private void logIn(String sfzh, String name, String isApp) {
        UserLoginEntity.LoginBean bean = new UserLoginEntity.LoginBean();
        bean.setSfzh(sfzh);
        bean.setUserName(name);
        bean.setAccountName(name);
        bean.setApp(isApp);
        bean.setUserId("10001");
        // commit writes the flags synchronously, so the resume below already sees them;
        // certification is true only when isApp is "1".
        app.getSharedPreferences("gzl_preference", 0).edit().putBoolean("user_login_status", true)
                .putBoolean("user_certification_status", "1".equals(isApp)).commit();
        JinLinApp.sfzh = sfzh;
        JinLinApp.accountName = name;
        DataCache2LocalFileHelper.serialize2File(app, bean, "user_info");
        // The manager's held bean is set to null before the event, so it keeps none from before
        // this call.
        LoginStatusManager.Companion.getInstance().setLoginBean(null);
        EventBus.getDefault().post(new SignOutEvent(false));
        controller.pause().resume();
    }

    private TextView text(String s) {
        return TestSupport.shown(activity.getWindow().getDecorView(), s);
    }

    @Test
    public void loginSwitchesTheBottomBarTheHeaderAndTheMineTab() {
        TextView homeButton = activity.findViewById(R.id.tv_navigation_main_text);
        // Logged out, the bottom bar's home button reads the login label, and tapping it starts
        // UserLoginActivity.
        assertEquals("登录", homeButton.getText().toString());
        activity.findViewById(R.id.ll_navigation_main).performClick();
        TestSupport.waitFor("the login screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(com.pritator.gzl.login.activity.UserLoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        logIn("220381198503121237", "张伟", "1");
        // The header may show the masked or the full name, so either text passes.
        TestSupport.waitFor("the logged-in header", () -> text("张*") != null || text("张伟") != null);
        assertEquals("首页", homeButton.getText().toString());
        activity.findViewById(R.id.rb_mine).performClick();
        TestSupport.waitFor("the mine tab", () -> text("退出登录") != null);
        text("退出登录").performClick();
        TestSupport.waitFor("logged out", () -> "登录".contentEquals(homeButton.getText()));
        assertFalse(LoginStatusManager.Companion.getInstance().isLogin());
        assertNotNull(text("未登录，点击登录"));
    }

    @Test
    public void aLostCardOffersANewApplication() {
        logIn("220381197801053514", "王建国", "1");
        // After this login the home screen shows an AlertDialog for the lost card, and its
        // positive button offers a new application.
        TestSupport.waitFor("the card status dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("重新申领", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void aNoticeOpensWithItsTextAndIsMarkedRead() {
        activity.findViewById(R.id.rb_government_affairs).performClick();
        TestSupport.waitFor("the notices", () -> text("元旦假期业务办理时间调整") != null);
        // The title sits three levels below the RecyclerView, so three getParent calls reach the
        // list; a change to the row layout breaks this cast.
        RecyclerView list = (RecyclerView) text("元旦假期业务办理时间调整").getParent().getParent().getParent();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(GovernmentDetailActivity.class.getName(), next.getComponent().getClassName());
        // Opening notice n2 stores its id once in the local notice table.
        assertEquals("n2", next.getStringExtra("id"));
        assertEquals(1, DBFunctionUtil.findGovernmentNoticeInfoIDCount("n2"));
        GovernmentDetailActivity detail = Robolectric.buildActivity(GovernmentDetailActivity.class, next).setup().get();
        // The detail screen holds its WebView as the first child of flContent and loads the notice
        // text as data.
        android.webkit.WebView web = (android.webkit.WebView) ((ViewGroup) detail.findViewById(com.pritator.gzl.government.R.id.flContent)).getChildAt(0);
        TestSupport.waitFor("the notice's text", () -> shadowOf(web).getLastLoadData() != null);
        assertTrue(shadowOf(web).getLastLoadData().data.contains("元旦假期期间暂停窗口业务"));
    }

    @Test
    public void anInformationItemOpensItsDetail() {
        activity.findViewById(R.id.rb_information).performClick();
        TestSupport.waitFor("the information", () -> text("2027年社保缴费基数公布") != null);
        RecyclerView list = (RecyclerView) text("2027年社保缴费基数公布").getParent().getParent().getParent();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(InfoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("i1", next.getStringExtra("id"));
    }

    /**
     * The grid item is clicked at position 1 with id 1. That opens the services tab with the jobs
     * floor selected at tab index 2.
     */
    @Test
    public void theBusinessGridOpensTheServicesTabAtItsFloor() throws InterruptedException {
        ((android.widget.GridView) text("就业服务").getParent().getParent()).performItemClick(text("就业服务"), 1, 1);
        TestSupport.waitFor("the services tab", () -> text("求职登记") != null);
        com.google.android.material.tabs.TabLayout tabs = activity.findViewById(com.pritator.gzl.base.R.id.tl_observable_scroll_tab);
        assertEquals("jobs floor", 2, tabs.getSelectedTabPosition());
        // An unfinished item only toasts, an open one starts its screen, and a login-only one
        // starts the login screen while logged out but its own screen after logIn.
        TestSupport.tapItem(activity, "失业登记");
        assertEquals("该功能正在开发中", ShadowToast.getTextOfLatestToast());
        TestSupport.tapItem(activity, "天气查询");
        TestSupport.waitFor("the weather screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(com.pritator.gzl.convenience_service.ui.WeatherActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        TestSupport.tapItem(activity, "身份码");
        TestSupport.waitFor("the login screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("logged out, a page that needs a login opens the login screen",
                com.pritator.gzl.login.activity.UserLoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        logIn("220381198503121237", "张伟", "1");
        TestSupport.tapItem(activity, "身份码");
        TestSupport.waitFor("the identity code screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(com.pritator.gzl.electronic.card.activity.IdentityQRCodeActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBannerOpensTheWebPageAndTheInformationTab() {
        // The banner fragment sits three fragment managers deep: the main content fragment, its
        // cycle container, then the image pager.
        com.pritator.gzl.main.cycle.CycleViewPagerFragment banner = (com.pritator.gzl.main.cycle.CycleViewPagerFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.fl_main_content).getChildFragmentManager()
                        .findFragmentById(com.pritator.gzl.main.R.id.fm_main_cycle).getChildFragmentManager()
                        .findFragmentById(com.pritator.gzl.main.R.id.fm_main_cycle_image);
        androidx.viewpager.widget.ViewPager pager = banner.getViewPager();
        // Page 2 opens a page in WebViewActivity, and page 1 switches the shell to the information
        // tab.
        clickPage(pager, 2);
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(com.pritator.gzl.base.ui.activity.WebViewActivity.class.getName(), web.getComponent().getClassName());
        com.pritator.gzl.base.ui.activity.WebViewActivity page = Robolectric.buildActivity(com.pritator.gzl.base.ui.activity.WebViewActivity.class, web).setup().get();
        assertEquals("http://zwfw.jl.gov.cn/jlszwfw/", shadowOf((android.webkit.WebView) page.findViewById(com.pritator.gzl.base.R.id.wv_web_view2)).getLastLoadedUrl());
        assertNotNull(TestSupport.shown(page.getWindow().getDecorView(), "公主岭人社"));
        clickPage(pager, 1);
        TestSupport.waitFor("the information tab", () -> text("2027年社保缴费基数公布") != null);
    }

    @Test
    public void theTopCarouselShowsTheCarouselNoticesAndOpensOne() {
        com.pritator.gzl.main.cycle.CycleViewPagerFragment top = (com.pritator.gzl.main.cycle.CycleViewPagerFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.fl_main_content).getChildFragmentManager()
                        .findFragmentById(com.pritator.gzl.main.R.id.fm_main_cycle_top).getChildFragmentManager()
                        .findFragmentById(com.pritator.gzl.main.R.id.fm_main_cycle_image);
        TestSupport.waitFor("the carousel pictures", () -> top.getViewPager().getAdapter() != null);
        // A looping pager adds one wrap page at each end, so two pictures give a count of 4 and
        // position 1 is the first real picture, here notice c2.
        assertEquals("two pictures and the two wrap pages", 4, top.getViewPager().getAdapter().getCount());
        clickPage(top.getViewPager(), 1);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(GovernmentDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("the newest carousel notice", "c2", next.getStringExtra("id"));
    }

    /**
     * Jumps without animation, then clicks the view the adapter returns for that position; the
     * cast expects the adapter to return a View.
     */
    private static void clickPage(androidx.viewpager.widget.ViewPager pager, int position) {
        pager.setCurrentItem(position, false);
        ((View) pager.getAdapter().instantiateItem(pager, position)).performClick();
    }

    @Test
    public void aConnectionSignsInAndFetchesTheCardThenMessagesLightTheBadge() {
        logIn("220381198503121237", "张伟", "1");
        // Emptying the sign token and sending the connectivity broadcast makes the app sign in
        // again, fetch the card and start MessageService.
        JinLinApp.mTokenIdYitihua = "";
        app.sendBroadcast(new Intent("com.zhanyun.api.netstatus.CONNECTIVITY_CHANGE"));
        TestSupport.waitFor("the sign token", () -> !JinLinApp.mTokenIdYitihua.isEmpty());
        TestSupport.waitFor("the card number", () -> text("A22038100001") != null);
        assertEquals("A22038100001", LoginStatusManager.Companion.getInstance().getLoginInfo().getCardNo());
        assertNotNull(LoginStatusManager.Companion.getInstance().getLoginInfo().getCardPic());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(MessageService.class.getName(), service.getComponent().getClassName());
        // Robolectric only records started services, so the recorded intent is used to build and
        // start the service by hand, and its run lights the badge.
        Robolectric.buildService(MessageService.class, service).create().startCommand(0, 1);
        TestSupport.waitFor("the badge", () -> activity.findViewById(R.id.dragBallView).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theFirstBackWarnsAndTheSecondLeaves() throws ReflectiveOperationException {
        // The first back press shows the exit toast and keeps the activity; the second finishes
        // it.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        // Destroying the activity ends the process, which ShadowProcess records.
        controller.pause().stop().destroy();
        assertTrue("leaving ends the process, whose router is destroyed", ShadowProcess.wasKilled(Process.myPid()));
        // On a device the process is gone; the JVM hosting the tests goes on, so the router that
        // onDestroy marked uninitialised (outside debug mode it keeps its routes) is marked back.
        Field hasInit = com.alibaba.android.arouter.launcher.ARouter.class.getDeclaredField("hasInit");
        hasInit.setAccessible(true);
        hasInit.set(null, true);
    }

    @Test
    public void theCardFloorShowsAllItsItemsAndLoggedOutItsInsuranceItemsOpenTheLoginScreen() throws InterruptedException {
        activity.findViewById(R.id.rb_service).performClick();
        TestSupport.waitFor("the services tab", () -> text("生育保险") != null);
        RecyclerView cardFloor = (RecyclerView) ObservableScrollTool.Companion.getInstance().getCardView()
                .findViewById(com.pritator.gzl.service.R.id.gv_service_business);
        // Equal adapter and child counts show that every item of the card floor is laid out at
        // once.
        assertEquals("every item laid out", cardFloor.getAdapter().getItemCount(), cardFloor.getChildCount());
        // Both items need a login, so each tap while logged out starts the login screen. Each
        // check consumes the next intent, so the second check sees a new one.
        for (String title : new String[]{"医保信息", "参保证明"}) {
            TestSupport.tapItem(activity, title);
            TestSupport.waitFor("the login screen", () -> shadowOf(app).peekNextStartedActivity() != null);
            assertEquals(title, com.pritator.gzl.login.activity.UserLoginActivity.class.getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
