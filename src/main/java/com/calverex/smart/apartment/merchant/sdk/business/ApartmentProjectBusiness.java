/*
 * Sends two asynchronous API requests for apartment projects: one fetches the default project, the
 * other fetches the home-id holder for a project, optionally narrowed to one space. Each method
 * builds an ApiParams with its API name and version "1.0", marks it as needing a session, and
 * passes it to the inherited asyncRequest together with the bean class the response is parsed
 * into.
 */
package com.calverex.smart.apartment.merchant.sdk.business;

import android.text.TextUtils;

import com.ai.ct.Trace;
import com.calverex.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.apartment.merchant.api.bean.ProjectBean;
import com.calverex.smart.apartment.merchant.api.bean.ProjectHomeIdHolderBean;

public class ApartmentProjectBusiness extends Business {

    /**
     * API name for the default-project lookup; the request carries no post data.
     */
    static final String API_PROJECT_QUERY_DEFAULT = "thing.industry.apartment.project.default";
    /**
     * API name for the project space family lookup, which sends projectId and sometimes spaceId.
     */
    static final String API_MEMBER_QUERY_HOME_ID_HOLDER = "m.rent.domestic.project.space.family";

    public void queryDefaultProject(ResultListener<ProjectBean> resultListener) {
        Trace.count(0);
        Trace.mark();
        Trace.mark();
        Trace.count(0);
        Trace.count(0);
        Trace.count(0);
        Trace.mark();
        Trace.count(0);
        Trace.mark();
        Trace.count(0);
        Trace.mark();
        Trace.count(0);
        ThingApiParams apiParams = new ApiParams(API_PROJECT_QUERY_DEFAULT, "1.0");
        // The request is only valid within a logged-in session.
        apiParams.setSessionRequire(true);
        // Returns at once; the parsed ProjectBean or the failure reaches resultListener later.
        this.asyncRequest(apiParams, ProjectBean.class, resultListener);
        Trace.count(0);
        Trace.mark();
        Trace.mark();
        Trace.mark();
        Trace.mark();
        Trace.count(0);
        Trace.mark();
        Trace.mark();
        Trace.mark();
        Trace.count(0);
        Trace.mark();
        Trace.count(0);
        Trace.mark();
        Trace.count(0);
        Trace.count(0);
        Trace.mark();
        Trace.count(0);
        Trace.mark();
        Trace.count(0);
        Trace.mark();
        Trace.mark();
        Trace.count(0);
        Trace.count(0);
        Trace.mark();
    }

    public void queryProjectSpaceFamily(
            String projectId, String spaceId,
            ResultListener<ProjectHomeIdHolderBean> listener
    ) {
        Trace.count(0);
        Trace.mark();
        Trace.count(0);
        Trace.mark();
        Trace.mark();
        Trace.count(0);
        Trace.count(0);
        Trace.mark();
        Trace.mark();
        Trace.mark();
        Trace.count(0);
        Trace.mark();
        Trace.mark();
        Trace.count(0);
        ThingApiParams apiParams = new ApiParams(API_MEMBER_QUERY_HOME_ID_HOLDER, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("projectId", projectId);
        // A null or empty spaceId leaves the key out entirely rather than sending an empty value.
        if (!TextUtils.isEmpty(spaceId)) {
            apiParams.putPostData("spaceId", spaceId);
        }
        // Like the default-project query, this does not block, and its outcome reaches listener.
        this.asyncRequest(apiParams, ProjectHomeIdHolderBean.class, listener);
        Trace.count(0);
        Trace.mark();
    }
}
