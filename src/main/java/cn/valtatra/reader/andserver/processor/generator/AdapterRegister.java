/*
 * Hands AndServer the handler adapters for a registration tag. The constructor fills mMap, a
 * tag-to-list map whose only entry is "default" with one DeveloperUpdateMapping; onRegister then
 * takes a copy of the tag's list, appends the "default" list unless the tag is "default" itself,
 * and passes each adapter to register.addAdapter.
 */
package cn.valtatra.reader.andserver.processor.generator;

import android.content.Context;

import com.yanzhenjie.andserver.framework.handler.HandlerAdapter;
import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import developer.DeveloperUpdateMapping;

public final class AdapterRegister implements OnRegister {

    private Map<String, List<HandlerAdapter>> mMap = new HashMap<>();

    public AdapterRegister() {
        {
            List<HandlerAdapter> adapterList = new ArrayList<>();
            adapterList.add(new DeveloperUpdateMapping());
            mMap.put("default", adapterList);
        }
    }

    @Override
    public void onRegister(Context context, String tag, Register register) {
        // The copy keeps addAll below from growing the stored list on every call.
        List<HandlerAdapter> adapterList = mMap.get(tag);
        if (adapterList == null)
            adapterList = new ArrayList<>();
        else
            adapterList = new ArrayList<>(adapterList);

        List<HandlerAdapter> defList = mMap.get("default");
        if (defList != null && !defList.isEmpty() && !"default".equals(tag))
            adapterList.addAll(defList);

        if (!adapterList.isEmpty()) {
            for (HandlerAdapter item : adapterList)
                register.addAdapter(item);
        }
    }

}
