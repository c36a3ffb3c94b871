/*
 * Receives request outcomes tagged by HttpEnum. Both defaults do nothing, so an implementer
 * overrides only what it handles.
 */
package callback;

import com.belvelor.http.HttpEnum;

/*请求回调，在主线程调用*/
public interface HttpCallback {

    default void onRequestSuccess(HttpEnum type, Object result) {
    }

    default void onRequestError(HttpEnum type) {
    }
}
