/*
 * Receives script text posted to the update endpoint and forwards it to whichever listener
 * ActivityTracker currently holds, then reports success. A nested interceptor adds response
 * headers to handled requests.
 */
package developer;

import app.ui.ActivityTracker;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import com.yanzhenjie.andserver.framework.HandlerInterceptor;
import com.yanzhenjie.andserver.framework.handler.RequestHandler;
import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;

import kotlin.Unit;

public final class DeveloperUpdateHost {

  public final String handleUpdate(String js) {
    Intrinsics.checkNotNullParameter(js, "js");
    Function1<String, Unit> listener = ActivityTracker.instance.getListener();
    // With no listener registered, the text is dropped, but the caller still gets the same success
    // reply.
    if (listener != null) {
      listener.invoke(js);
    }

    return "success.";
  }

  public static final class DeveloperCorsInterceptor implements HandlerInterceptor {
    @Override
    public boolean onIntercept(HttpRequest request, HttpResponse response,
        RequestHandler handler) {
      Intrinsics.checkNotNullParameter(request, "request");
      Intrinsics.checkNotNullParameter(response, "response");
      Intrinsics.checkNotNullParameter(handler, "handler");
      response.setHeader("Access-Control-Allow-Origin", "*");
      response.setHeader("Server", "readerhost");
      // Returning false lets the request continue to its handler after the headers are set.
      return false;
    }
  }
}
