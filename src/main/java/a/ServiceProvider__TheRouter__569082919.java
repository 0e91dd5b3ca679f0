/*
 * Maps a requested service interface to a fresh implementation object for the router's interceptor
 * lookup. Four interfaces are recognised, and only when no extra arguments are passed; anything
 * else yields null. Flow-task setup hands the context and digraph to an empty static method, so no
 * tasks are added.
 */
package a;

import android.content.Context;

import androidx.annotation.Keep;

import com.therouter.flow.Digraph;
import com.therouter.inject.Interceptor;
import com.daltavia.pins_common.router.service.IAppInitService;
import com.daltavia.pins_common.router.service.IAppService;
import com.daltavia.pins_common.router.service.IConversationService;
import com.daltavia.pins_common.router.service.IPayManagerService;

import zyxd.fish.live.router.AppConversationService;
import zyxd.fish.live.router.AppInitService;
import zyxd.fish.live.router.AppModuleService;
import zyxd.fish.live.router.AppPayManagerService;

@Keep
public class ServiceProvider__TheRouter__569082919 implements Interceptor {
    final public static String THEROUTER_APT_VERSION = "1.2.1";
    final public static String FLOW_TASK_JSON = "{}";
    final public static String TAG = "Created by routerdev, and APT Version is 1.2.1.";

    @Override
    public <T> T interception(Class<T> clsInterface, Object... para) {
        // Matching uses Class.equals, so a subinterface or implementation class passed as
        // clsInterface never matches, and any non-empty para falls through to the null at the end.
        if (IConversationService.class.equals(clsInterface) && para.length == 0) {
            // Nothing is cached: two requests for the same interface return two distinct
            // instances.
            return (T) new AppConversationService();
        } else if (IAppInitService.class.equals(clsInterface) && para.length == 0) {
            return (T) new AppInitService();
        } else if (IAppService.class.equals(clsInterface) && para.length == 0) {
            return (T) new AppModuleService();
        } else if (IPayManagerService.class.equals(clsInterface) && para.length == 0) {
            return (T) new AppPayManagerService();
        }
        return null;
    }

    /**
     * The body is empty, so initFlowTask leaves dg unchanged.
     */
    public static void addFlowTask(Context context, Digraph dg) {
    }

    @Override
    public void initFlowTask(Context context, Digraph dg) {
        addFlowTask(context, dg);
    }
}
