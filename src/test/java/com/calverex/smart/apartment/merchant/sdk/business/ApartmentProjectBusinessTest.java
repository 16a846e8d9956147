/*
 * Checks ApartmentProjectBusiness against Cloud after one shop with two blocks is added through
 * the api. The default project must be that shop, and space-family queries must answer the home
 * first in the communities table's key order for a null space, the given home for its own id, and
 * a SPACE_NOT_FOUND failure for an unknown id. Answers records what each listener call delivers.
 */
package com.calverex.smart.apartment.merchant.sdk.business;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.apartment.merchant.api.bean.ProjectBean;
import com.calverex.smart.apartment.merchant.api.bean.ProjectHomeIdHolderBean;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.cloud.Cloud;
import com.tuya.smart.android.network.http.BusinessResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApartmentProjectBusinessTest {

    @Test
    public void projectQueriesAnswerFromTheMerchantsShops() throws Exception {
        String shopId = (String) Cloud.get().api("m.apartment.merchant.shop.add").call(JSONObject.parseObject(
                "{shopName:'Harbour',blockInfos:[{block:'North',homeAddress:'1 Quay'},{block:'South',homeAddress:'2 Quay'}]}"));
        // Copied into a list so ids can be read by position; the null-space query is expected to
        // answer index 0.
        List<String> homeIds = new ArrayList<>(Cloud.get().table("communities").keySet());
        ApartmentProjectBusiness business = new ApartmentProjectBusiness();
        Answers<ProjectBean> project = new Answers<>();
        Answers<ProjectHomeIdHolderBean> family = new Answers<>();

        business.queryDefaultProject(project);
        business.queryProjectSpaceFamily(shopId, null, family);
        business.queryProjectSpaceFamily(shopId, homeIds.get(1), family);
        business.queryProjectSpaceFamily(shopId, "no-such-space", family);
        // Runs the tasks queued on the main looper; the listeners' results are read only after
        // this.
        shadowOf(getMainLooper()).idle();

        assertEquals(shopId, project.results.get(0).getProjectId());
        assertEquals("Harbour", project.results.get(0).getProjectName());
        assertEquals(Long.parseLong(homeIds.get(0)), family.results.get(0).getHomeId());
        assertEquals(Long.parseLong(homeIds.get(1)), family.results.get(1).getHomeId());
        // The unknown space is the only failure, so its code is at errors index 0 while the two
        // successes fill results 0 and 1 in call order.
        assertEquals("SPACE_NOT_FOUND", family.errors.get(0));
    }

    /** What the cloud answered: the results, and the codes of the failures. */
    public static class Answers<T> implements Business.ResultListener<T> {
        public final List<T> results = new ArrayList<>();
        public final List<String> errors = new ArrayList<>();

        @Override
        public void onFailure(BusinessResponse response, T result, String apiName) {
            // Only the error code is kept; the result passed with a failure is dropped.
            errors.add(response.getErrorCode());
        }

        @Override
        public void onSuccess(BusinessResponse response, T result, String apiName) {
            results.add(result);
        }
    }
}
