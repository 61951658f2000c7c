package com.pritator.gzl.register;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pritator.gzl.register.ui.register.InputUserNumberActivity;
import com.pritator.gzl.register.ui.register.RegisterUserActivity;
import com.pritator.gzl.register.ui.security.activity.ForgetPwdCheckEmailCodeActivity;
import com.pritator.gzl.register.ui.security.activity.ForgetPwdCheckPhoneCodeActivity;
import com.pritator.gzl.register.ui.security.activity.ForgetPwdCheckQuestionActivity;
import com.pritator.gzl.register.ui.security.activity.InputNewPwdActivity;
import com.pritator.gzl.register.ui.security.activity.SelectFindBackThePasswordTypeActivity;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

/**
 * The "register" route group file also names screens of areas not built yet, so it is not in the
 * build; the tests add the routes of the built screens they walk through, as that file maps them.
 * ARouter is initialised once per JVM and keeps the first test's Application, through which it
 * starts screens; add() points it at this test's Application (on a device there is only one).
 */
public final class RegisterRoutes {
    private RegisterRoutes() {
    }

    public static void add() {
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ARouter.getInstance().addRouteGroup(atlas -> {
            put(atlas, "/register/RegisterUserActivity", RegisterUserActivity.class, -1,
                    Collections.singletonMap("goToType", 8));
            put(atlas, "/register/InputUserNumberActivity", InputUserNumberActivity.class, -1, null);
            put(atlas, "/register/SelectFindBackThePasswordTypeActivity", SelectFindBackThePasswordTypeActivity.class, 1, null);
            put(atlas, "/register/ForgetPwdCheckEmailCodeActivity", ForgetPwdCheckEmailCodeActivity.class, 1, null);
            put(atlas, "/register/ForgetPwdCheckPhoneCodeActivity", ForgetPwdCheckPhoneCodeActivity.class, 1, null);
            put(atlas, "/register/ForgetPwdCheckQuestionActivity", ForgetPwdCheckQuestionActivity.class, 1, null);
            put(atlas, "/register/InputNewPwdActivity", InputNewPwdActivity.class, 1, null);
        });
    }

    private static void put(Map<String, RouteMeta> atlas, String path, Class<?> cls, int priority,
                            Map<String, Integer> params) {
        atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, cls, path.toLowerCase(), "register", params,
                priority, Integer.MIN_VALUE));
    }
}
