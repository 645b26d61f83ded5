/*
 * Stand-in for DSBridge (wendu.dsbridge), which no registry here serves. Completes an
 * asynchronous call that a page made into an app object.
 */
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);
}
