/*
 * Renders each CityListItem as a titled row that holds a nested three-column grid of title
 * strings. The grid's layout manager, spacing decoration and TitleAdapter are reused when a row
 * view is bound again. A tap on a grid cell goes from the inner TitleAdapter's item click, through
 * onCityChildClick, to the optional listener, together with the inner adapter's data list. The
 * listener is read at tap time, so it can be set before or after rows are bound.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belvelor.entity.CityListItem;
import com.talks.R;

import java.util.List;

import util.ResUtils;
import decoration.GridSpaceDecoration;

public class CityListAdapter extends BaseQuickAdapter<CityListItem, BaseViewHolder> {

    /**
     * Callback for taps inside a row's inner grid; the default body does nothing, so implementers
     * override only what they use.
     */
    public interface OnCityChildClickListener {
          default void onChildClick(final View view, final int position, final List<Object> list) { }
    }

    // region Field
    public OnCityChildClickListener listener;
    // endregion

    // region Constructor
    public CityListAdapter(int layoutResId) {
        super(layoutResId);
    }
    // endregion

    // region Override
    @Override
    public void convert(BaseViewHolder holder, CityListItem item) {
        bindCityItem(holder, item);
    }
    // endregion

    private void onCityChildClick(final BaseQuickAdapter adapter, final View view, final int position) {
        // This is the inner adapter's data (the tapped row's titles), not this adapter's rows, and
        // position indexes that inner list.
        List list = adapter.getData();
        if (this.listener == null) { return; }
        this.listener.onChildClick(view, position, list);
    }

    public void bindCityItem(BaseViewHolder holder, CityListItem item) {
        holder.setText(R.id.tv_title, item.getTitle());
        RecyclerView recyclerView = holder.getView(R.id.rv_list);
        recyclerView.setHasFixedSize(true);
        // The layout manager and decoration are added only when none exists, so a recycled row
        // view does not gain an extra spacing decoration on every bind.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            recyclerView.addItemDecoration(new GridSpaceDecoration(3, ResUtils.getDimen(getContext(), R.dimen.dp_5), ResUtils.getDimen(getContext(), R.dimen.dp_5)));
        }
        // the inner grid adapter is created once per row view and then only refilled
        if (recyclerView.getAdapter() == null) {
            TitleAdapter adapter = new TitleAdapter(R.layout.list_item_city_title);
            adapter.setAnimationEnable(true);
            adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
            adapter.setOnItemClickListener((childAdapter, view, position) -> { onCityChildClick(childAdapter, view, position); });
            adapter.setNewInstance(item.getList());
            recyclerView.setAdapter(adapter);
        } else {
            // The cast relies on rv_list only ever receiving the TitleAdapter set in the branch
            // above.
            TitleAdapter adapter = (TitleAdapter) recyclerView.getAdapter();
            adapter.setNewInstance(item.getList());
        }
    }

    // region Setter
    public void setListener(final OnCityChildClickListener listener) {
        // While this is null, grid taps are dropped by the null check in onCityChildClick.
        this.listener = listener;
    }
    // endregion
}
