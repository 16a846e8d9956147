/*
 * Checks that the VasPackageService instance registered with ServiceManager uses the same
 * VasDataSourceService instance that the manager returns for that interface, and that its
 * coroutine context still holds an active Job.
 */
package com.tuya.security.vas.skill;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tuya.security.vas.datasource.api.VasDataSourceService;
import com.tuya.security.vas.skill.api.VasPackageService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlinx.coroutines.JobKt;
import unnamed.ServiceManager;

@RunWith(RobolectricTestRunner.class)
public class VasPackageServiceImplTest {

    @Test
    public void theRegisteredServiceRunsOnTheRegisteredDataSource() {
        VasPackageServiceImpl service = (VasPackageServiceImpl) ServiceManager.getInstance().getService(VasPackageService.class.getName());

        // assertSame compares identity, so this passes only while each class-name lookup returns
        // one shared instance rather than a new object per call.
        assertSame(ServiceManager.getInstance().getService(VasDataSourceService.class.getName()), service.getDataSourceService());
        // JobKt.isActive reads the Job inside the context, so a cancelled or completed scope fails
        // this check.
        assertTrue(JobKt.isActive(service.getCoroutineContext()));
    }
}
