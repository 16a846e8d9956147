/*
 * Reuses the community column's adapter with no behaviour of its own; the constructor hands the
 * context and click callback straight to it.
 */
package unnamed;

import android.content.Context;

import com.tuya.apartment.shop_house_manager.room.interfaces.IHandClickCallBack;

/**
 * The shop column of the community picker sheet, which the sheet keeps hidden: it is given no rows.
 */
public class ShopSelectAdapter extends CommunitySelectAdapter {

    public ShopSelectAdapter(Context context, IHandClickCallBack callBack) {
        super(context, callBack);
    }
}
