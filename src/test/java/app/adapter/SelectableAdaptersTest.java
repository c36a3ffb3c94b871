/*
 * Robolectric tests for two single-selection list adapters, SelectableKeyValueAdapter and
 * ChildItemAdapter. Each test fills an adapter, moves its selected position, binds rows one at a
 * time through bind, and then reads the bound views. The pay-way test checks that the select mark
 * follows the selected position. The reason test checks that only the selected row's title takes
 * the theme colour. The activity from setUp supplies the context for inflating rows and resolving
 * colours.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belvelor.entity.KeyValueEntity;
import com.belvelor.entity.result.SueResult;
import com.google.gson.Gson;
import com.talks.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SelectableAdaptersTest {

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        // A fresh activity for every test, so no views or state carry over between tests.
        activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
    }

    /**
     * Creates and binds a new holder for one position, as RecyclerView would, so each call shows
     * the adapter's state at that moment rather than a recycled view.
     */
    private BaseViewHolder bind(BaseQuickAdapter<?, BaseViewHolder> adapter, int position) {
        // createViewHolder needs the adapter's RecyclerView as parent. setAdapter on a throwaway
        // list attaches one, and later calls skip this step because getRecyclerViewOrNull is then
        // non-null.
        if (adapter.getRecyclerViewOrNull() == null) {
            RecyclerView list = new RecyclerView(activity);
            list.setLayoutManager(new LinearLayoutManager(activity));
            list.setAdapter(adapter);
        }
        BaseViewHolder holder = adapter.createViewHolder(adapter.getRecyclerView(), adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void onlyTheSelectedPayWayShowsItsMark() {
        SelectableKeyValueAdapter adapter = new SelectableKeyValueAdapter(R.layout.list_item_pay_way);
        adapter.setNewInstance(new ArrayList<>(Arrays.asList(
                new KeyValueEntity("支付宝", R.mipmap.alipay64), new KeyValueEntity("微信", R.mipmap.wechat64))));
        // Before any selection, row 0 must have its mark hidden.
        assertEquals(View.INVISIBLE, bind(adapter, 0).getView(R.id.iv_select).getVisibility());

        // Selecting 1 must show only row 1's mark; selecting 0 afterwards checks that the mark
        // moves rather than adding up.
        adapter.setSelectedPosition(1);
        assertEquals(View.INVISIBLE, bind(adapter, 0).getView(R.id.iv_select).getVisibility());
        assertEquals(View.VISIBLE, bind(adapter, 1).getView(R.id.iv_select).getVisibility());
        assertEquals("微信", ((TextView) bind(adapter, 1).getView(R.id.tv_title)).getText().toString());

        adapter.setSelectedPosition(0);
        assertEquals(View.VISIBLE, bind(adapter, 0).getView(R.id.iv_select).getVisibility());
        assertEquals(View.INVISIBLE, bind(adapter, 1).getView(R.id.iv_select).getVisibility());
    }

    @Test
    public void theSelectedReasonTakesTheThemeColour() {
        // Gson fills only the name of each child; every other field keeps its default.
        SueResult.GroupItem.ChildItem[] items = new Gson().fromJson("[{\"name\":\"a\"},{\"name\":\"b\"}]",
                SueResult.GroupItem.ChildItem[].class);
        ChildItemAdapter adapter = new ChildItemAdapter(R.layout.list_item_sue_child);
        adapter.setNewInstance(new ArrayList<>(Arrays.asList(items)));
        adapter.setSelectedPosition(1);
        // Both colours are resolved from resources, so the assertions compare colour ints rather
        // than resource ids.
        int theme = ContextCompat.getColor(activity, R.color.theme);
        int black = ContextCompat.getColor(activity, R.color.black);
        assertEquals(black, ((TextView) bind(adapter, 0).getView(R.id.tv_title)).getCurrentTextColor());
        assertEquals(theme, ((TextView) bind(adapter, 1).getView(R.id.tv_title)).getCurrentTextColor());
    }
}
