/*
 * Hands AndServer the request interceptors for a registration tag by the same merge as the adapter
 * registrar: mMap holds only a "default" list with one DeveloperCorsInterceptor, and onRegister
 * registers a copy of the tag's list plus the defaults through register.addInterceptor.
 */
package cn.valtatra.reader.andserver.processor.generator;

import android.content.Context;

import com.yanzhenjie.andserver.framework.HandlerInterceptor;
import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import developer.DeveloperUpdateHost;

public final class InterceptorRegister implements OnRegister {

    private Map<String, List<HandlerInterceptor>> mMap = new HashMap<>();

    public InterceptorRegister() {
        {
            List<HandlerInterceptor> interceptorList = new ArrayList<>();
            interceptorList.add(new DeveloperUpdateHost.DeveloperCorsInterceptor());
            mMap.put("default", interceptorList);
        }
    }

    @Override
    public void onRegister(Context context, String tag, Register register) {
        List<HandlerInterceptor> interceptorList = mMap.get(tag);
        if (interceptorList == null)
            interceptorList = new ArrayList<>();
        else
            interceptorList = new ArrayList<>(interceptorList);

        List<HandlerInterceptor> defList = mMap.get("default");
        // An unknown tag such as "api" starts from an empty list and receives just the defaults;
        // the "default" tag skips this step so its interceptor is added once, not twice.
        if (defList != null && !defList.isEmpty() && !"default".equals(tag))
            interceptorList.addAll(defList);

        if (!interceptorList.isEmpty()) {
            for (HandlerInterceptor item : interceptorList)
                register.addInterceptor(item);
        }
    }

}
