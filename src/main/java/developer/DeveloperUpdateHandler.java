/*
 * Serves a request mapped to this handler. It reads the request body as text, passes it to
 * DeveloperUpdateHost.handleUpdate and returns the host's reply string as the response object. The
 * host is kept as a plain Object and cast back when the request is handled.
 */
package developer;

import android.content.Context;

import com.yanzhenjie.andserver.error.BodyMissingException;
import com.yanzhenjie.andserver.framework.MessageConverter;
import com.yanzhenjie.andserver.framework.cross.CrossOrigin;
import com.yanzhenjie.andserver.framework.handler.MappingHandler;
import com.yanzhenjie.andserver.framework.mapping.Addition;
import com.yanzhenjie.andserver.framework.mapping.Mapping;
import com.yanzhenjie.andserver.framework.view.ObjectView;
import com.yanzhenjie.andserver.framework.view.View;
import com.yanzhenjie.andserver.http.HttpMethod;
import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;
import com.yanzhenjie.andserver.http.RequestBody;
import com.yanzhenjie.andserver.http.multipart.MultipartRequest;

import java.io.IOException;

public final class DeveloperUpdateHandler extends MappingHandler{
    public Object host;

    /**
     * The host is stored again here so that onHandle can cast it to DeveloperUpdateHost. The
     * parent class receives the mapping, the addition and the cross-origin settings.
     */
    public DeveloperUpdateHandler(Object host, Mapping mapping, Addition addition, CrossOrigin response){
        super(host, mapping, addition, response);
        this.host = host;
    }

    @Override
    public View onHandle(HttpRequest request, HttpResponse response) throws IOException{
        Context context = (Context)request.getAttribute("android.context");
        String path = request.getPath();
        HttpMethod method = request.getMethod();
        Object converter = request.getAttribute("http.message.converter");
        MessageConverter messageConverter = null;
        if(converter != null && converter instanceof MessageConverter){
            messageConverter = (MessageConverter)converter;
        }

        MultipartRequest multipartRequest = null;
        if(request instanceof MultipartRequest){
            multipartRequest = (MultipartRequest)request;
        }

        RequestBody body = null;
        // The body is read only for methods that allow one; the route built in
        // DeveloperUpdateMapping accepts only POST.
        if(method.allowBody()){
            body = request.getBody();
        }

        this.getPathVariable(path);

        String requestBody = body.string();
        // A null text body raises BodyMissingException instead of calling the host.
        if(requestBody == null){
            throw new BodyMissingException();
        }

        // execute method
        String resultValue = ((DeveloperUpdateHost)(this.host)).handleUpdate(requestBody);

        View result = null;
        // Wraps the host's reply string for the framework to write back to the client.
        result = new ObjectView(true, resultValue);
        return result;
    }
}
