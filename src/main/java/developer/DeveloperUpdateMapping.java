/*
 * Registers one route for the embedded server. A POST to /dev/update, with or without a trailing
 * slash, is handled by a DeveloperUpdateHandler bound to a DeveloperUpdateHost that is created
 * along with the mapping.
 */
package developer;

import com.yanzhenjie.andserver.framework.handler.MappingAdapter;
import com.yanzhenjie.andserver.framework.handler.RequestHandler;
import com.yanzhenjie.andserver.framework.mapping.Addition;
import com.yanzhenjie.andserver.framework.mapping.Mapping;
import com.yanzhenjie.andserver.framework.mapping.Method;
import com.yanzhenjie.andserver.framework.mapping.Path;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DeveloperUpdateMapping extends MappingAdapter {
  public DeveloperUpdateHost host;
  public Map<Mapping, RequestHandler> mappingMap;

  @Override
  public DeveloperUpdateHost getHost() {
    return this.host;
  }

  @Override
  public Map<Mapping, RequestHandler> getMappingMap() {
    return this.mappingMap;
  }

  public DeveloperUpdateMapping() {
    super();
    this.host = new DeveloperUpdateHost();
    // A linked map keeps registration order; here it holds a single mapping-to-handler entry.
    this.mappingMap = new LinkedHashMap<>();
    final Mapping mapping = new Mapping();
    final Path pathRule = new Path();
    pathRule.addRule("/dev/update/");
    pathRule.addRule("/dev/update");
    mapping.setPath(pathRule);
    final Method methodRule = new Method();
    methodRule.addRule("POST");
    mapping.setMethod(methodRule);
    final Addition additionRule = new Addition();
    // Null is passed for the cross-origin settings, and the handler calls this adapter's own host
    // instance.
    DeveloperUpdateHandler handler = new DeveloperUpdateHandler(this.host, mapping, additionRule, null);
    this.mappingMap.put(mapping, handler);
  }
}
