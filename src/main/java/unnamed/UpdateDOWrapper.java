/*
 * Holds one UpdateBean behind a getter and setter; the field stays null until setUpdateBean is
 * called.
 */
package unnamed;

import com.tuya.smart.upgrade.UpdateBean;

/**
 * The app update found by the last check, kept as JSON under "updateDOWrapper".
 */
public class UpdateDOWrapper {

    private UpdateBean updateBean;

    public UpdateBean getUpdateBean() {
        return updateBean;
    }

    public void setUpdateBean(UpdateBean updateBean) {
        this.updateBean = updateBean;
    }
}
