/*
 * Callback that receives a tag string from a JavaScript-side call.
 */
package com.syvorio.module_base.utils.x5;

public interface WebViewJavaScriptFunction {
    void onJsFunctionCalled(String tag);
}
