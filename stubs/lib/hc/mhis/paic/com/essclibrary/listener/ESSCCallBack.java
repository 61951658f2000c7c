/* Stand-in for the electronic social-security card SDK's callback (hc.mhis.paic.com.essclibrary), not served by any registry: only the members this app calls. */
package hc.mhis.paic.com.essclibrary.listener;

/** Receives the SDK's result, a JSON text with actionType and the sign fields. */
public interface ESSCCallBack {
    void onESSCResult(String result);
}
