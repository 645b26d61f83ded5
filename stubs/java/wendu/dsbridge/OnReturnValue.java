/*
 * Stand-in for DSBridge (wendu.dsbridge), which no registry here serves. Receives what a page
 * handler returned to DWebView.callHandler.
 */
package wendu.dsbridge;

public interface OnReturnValue<T> {
    void onValue(T retValue);
}
