package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.apartment.shop_house_manager.room.interfaces.IHandClickCallBack;

/**
 * The shop column of the community picker sheet, which the sheet keeps hidden: it holds no rows.
 */
public class ShopSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ShopSelectAdapter(Context context, IHandClickCallBack callBack) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
