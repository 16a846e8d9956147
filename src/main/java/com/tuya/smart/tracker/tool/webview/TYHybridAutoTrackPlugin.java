/*
 * Exposes two JavaScript-callable methods to a web page through a bridge plugin named
 * plugin.circleselect. getConfig hands the page's parameters, parsed as a JSON object, to
 * WebCircleSelect along with the completion handler. It then starts WebCircleSelect when that
 * reports enabled. circle forwards each parsed payload to the CircleSelectHandler singleton.
 */
package com.tuya.smart.tracker.tool.webview;

import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.jsbridge.dsbridge.CompletionHandler;

import unnamed.BridgeContext;
import unnamed.BridgePlugin;
import unnamed.CircleSelectHandler;
import unnamed.TrackerInitializer;
import unnamed.WebCircleSelect;

/**
 * TYHybridAutoTrackPlugin is plugin for webview to bridge js events into TrackerTool
 */

public class TYHybridAutoTrackPlugin extends BridgePlugin {

    public TYHybridAutoTrackPlugin(BridgeContext uiContext) {
        super(uiContext);
    }


    @Override
    public String getName() {
        return "plugin.circleselect";
    }

    //get config from web
    @JavascriptInterface
    public void getConfig(Object params, CompletionHandler completion) {
        // Until TrackerInitializer reports initialized, the config is dropped and the completion
        // handler is never passed on.
        if (TrackerInitializer.isInitialized()) {
            WebCircleSelect.handleConfig(JSON.parseObject(params.toString()), completion);
            if (WebCircleSelect.isEnabled()) // start webview circle select when enabled
            {
                WebCircleSelect.start();
            }

        }
    }


    @JavascriptInterface
    public void circle(Object params) {
        CircleSelectHandler.getInstance().handleCircle(JSON.parseObject(params.toString()));
    }


}
