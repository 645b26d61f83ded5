/*
 * Stand-in for DSBridge (wendu.dsbridge), which no registry here serves. A WebView that keeps the
 * app objects added with addJavascriptObject under their namespaces. The page reaches them through
 * the one JavaScript interface "_dsbridge": call("namespace.method", arg, callback) runs the
 * object's @JavascriptInterface method; an asynchronous method's completion is handed to the
 * page function named by callback. callHandler runs a page function and hands its value back.
 */
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    private final Map<String, Object> javascriptObjects = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean bridgeAdded;

    public DWebView(Context context) {
        super(context);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addJavascriptObject(Object object, String namespace) {
        javascriptObjects.put(namespace == null ? "" : namespace, object);
        if (!bridgeAdded) {
            bridgeAdded = true;
            addJavascriptInterface(new Bridge(), "_dsbridge");
        }
    }

    public <T> void callHandler(String method, OnReturnValue<T> handler) {
        callHandler(method, null, handler);
    }

    @SuppressWarnings("unchecked")
    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        String list = args == null ? "[]" : new JSONArray(Arrays.asList(args)).toString();
        String script = "window." + method + "(" + list.substring(1, list.length() - 1) + ")";
        mainHandler.post(() -> evaluateJavascript(script, value -> {
            if (handler != null) {
                handler.onValue((T) (value == null || "null".equals(value) ? null : unquote(value)));
            }
        }));
    }

    private static String unquote(String value) {
        if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            try {
                return new JSONArray("[" + value + "]").getString(0);
            } catch (Exception e) {
                return value;
            }
        }
        return value;
    }

    /** What the page calls: the one interface the stand-in adds to the platform WebView. */
    public class Bridge {
        @JavascriptInterface
        public String call(String method, String arg, String callback) {
            int dot = method.lastIndexOf('.');
            Object target = javascriptObjects.get(dot < 0 ? "" : method.substring(0, dot));
            String name = method.substring(dot + 1);
            if (target == null) {
                return null;
            }
            try {
                for (Method m : target.getClass().getMethods()) {
                    if (!m.getName().equals(name) || !m.isAnnotationPresent(JavascriptInterface.class)) {
                        continue;
                    }
                    m.setAccessible(true);
                    Class<?>[] types = m.getParameterTypes();
                    if (types.length == 2 && types[1] == CompletionHandler.class) {
                        m.invoke(target, arg, (CompletionHandler<Object>) value -> mainHandler.post(() ->
                                evaluateJavascript(callback + "(" + JSONObject.quote(String.valueOf(value)) + ")", null)));
                        return null;
                    }
                    if (types.length == 1) {
                        Object result = m.invoke(target, arg);
                        return result == null ? null : String.valueOf(result);
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e.getCause() == null ? e : e.getCause());
            }
            return null;
        }
    }
}
