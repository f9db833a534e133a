package com.miraro.appdata;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.service.DegradeService;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.melrevia.common.AppContextHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens screens and finds services by path. The paths come from the {@link Route} annotations,
 * gathered at build time into RouteIndex. An activity path starts its activity with the extras of
 * the request, a fragment path gives a new fragment with them as arguments, a provider path gives
 * its one instance; a path with no class goes to the degrade service.
 */
public class ServiceRouter {
    /**
     * Created eagerly; the constructor fills routes once, and routes is only read after that.
     */
    private static final ServiceRouter INSTANCE = new ServiceRouter();

    private final Map<String, Class<?>> routes = new HashMap<>();
    private final Map<Class<?>, IProvider> providers = new HashMap<>();

    public static ServiceRouter getInstance() {
        return INSTANCE;
    }

    private ServiceRouter() {
        try {
            // If RouteIndex cannot be loaded, routes stays empty: every path then goes to degrade,
            // and service lookups return null.
            Class.forName("com.miraro.appdata.RouteIndex").getMethod("loadInto", Map.class).invoke(null, routes);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

    public RouteRequest build(String path) {
        return new RouteRequest(path);
    }

    /** A link: its path is the route, its query parameters the extras. */
    public RouteRequest build(Uri uri) {
        RouteRequest request = new RouteRequest(uri.getPath());
        // For a repeated query name, Uri.getQueryParameter gives only the first value.
        for (String name : uri.getQueryParameterNames()) {
            request.withString(name, uri.getQueryParameter(name));
        }
        return request;
    }

    /** The service of that type: the first route whose class implements it. */
    public <T> T navigation(Class<? extends T> service) {
        // HashMap order is unspecified, so when several route classes implement the service, which
        // one is returned is arbitrary. Every call walks all routes.
        for (Class<?> type : routes.values()) {
            if (service.isAssignableFrom(type)) {
                return service.cast(provider(type));
            }
        }
        return null;
    }

    /** Fills the target's fields from its intent through its generated Autowired class. */
    public void inject(Object target) {
        try {
            // The generated class name is the target's name plus "$$ARouter$$Autowired".
            Class<?> syringe = Class.forName(target.getClass().getName() + "$$ARouter$$Autowired");
            ((ISyringe) syringe.getDeclaredConstructor().newInstance()).inject(target);
        } catch (ClassNotFoundException e) {
            // A class with no @Autowired field has no syringe.
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

    Object navigation(RouteRequest request, Context context, int requestCode) {
        // With a null context the global context is used. It is not an Activity, so there is no
        // request code, no animation, and NEW_TASK is added.
        Context from = context != null ? context : AppContextHolder.globalContext;
        Class<?> type = routes.get(request.getPath());
        if (type == null) {
            // The degrade service is found by the same route search. Without one, a lost path is
            // silently dropped.
            DegradeService degrade = navigation(DegradeService.class);
            if (degrade != null) {
                degrade.onLost(from, new Postcard(request.getPath(), group(request.getPath()), null, request.getExtras()));
            }
            return null;
        }
        if (IProvider.class.isAssignableFrom(type)) {
            // Providers are created once per class and shared by every caller.
            return provider(type);
        }
        if (Fragment.class.isAssignableFrom(type) || android.app.Fragment.class.isAssignableFrom(type)) {
            try {
                // A fragment class needs a no-argument constructor. Each navigation makes a new
                // fragment.
                Object fragment = type.getDeclaredConstructor().newInstance();
                if (fragment instanceof Fragment) {
                    ((Fragment) fragment).setArguments(request.getExtras());
                } else {
                    ((android.app.Fragment) fragment).setArguments(request.getExtras());
                }
                return fragment;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot make the fragment of " + request.getPath(), e);
            }
        }
        Intent intent = new Intent(from, type);
        intent.putExtras(request.getExtras());
        if (!(from instanceof Activity)) {
            // Android requires NEW_TASK to start an activity from a context that is not an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // A negative requestCode means no result is wanted. A request code from a non-activity
        // context is ignored.
        if (requestCode >= 0 && from instanceof Activity) {
            ((Activity) from).startActivityForResult(intent, requestCode);
        } else {
            from.startActivity(intent);
        }
        // Applied only when starting from an activity and at least one animation differs from -1.
        if (from instanceof Activity && (request.getEnterAnim() != -1 || request.getExitAnim() != -1)) {
            ((Activity) from).overridePendingTransition(request.getEnterAnim(), request.getExitAnim());
        }
        // Starting an activity returns null; only providers and fragments return an object.
        return null;
    }

    /**
     * Synchronized so concurrent first calls get one instance. init runs inside the lock, and a
     * provider whose creation fails is not cached.
     */
    private synchronized IProvider provider(Class<?> type) {
        IProvider provider = providers.get(type);
        if (provider == null) {
            try {
                provider = (IProvider) type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot make the service " + type.getName(), e);
            }
            provider.init(AppContextHolder.globalContext);
            providers.put(type, provider);
        }
        return provider;
    }

    private static String group(String path) {
        // "/book/detail" gives end 5 and group "book". Both "/book" (end -1) and "//x" (end 1)
        // give "".
        int end = path.indexOf('/', 1);
        return end > 1 ? path.substring(1, end) : "";
    }
}
