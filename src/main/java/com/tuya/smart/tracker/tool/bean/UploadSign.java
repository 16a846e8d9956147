/*
 * Holder whose public fields carry upload request data: headers, key and URIs.
 */
package com.tuya.smart.tracker.tool.bean;

import java.util.HashMap;

public class UploadSign {
    public HashMap headers;
    public String cloudkey;
    public String endUri;
    public String url;
}
