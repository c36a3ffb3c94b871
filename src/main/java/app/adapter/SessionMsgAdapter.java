/*
 * Binds chat messages into one of two layouts chosen by item type and reports taps on the photo
 * and talk views through the base adapter's child-click listener. Each bind rounds the content and
 * talk views, loads the avatar and photo, renders the content text, and hides every optional view
 * whose value is empty.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belvelor.entity.SessionMsgItem;
import com.talks.R;

import util.DensityUtils;
import util.ContentTextUtils;
import util.ImageLoader;
import util.ResUtils;
import util.StringUtils;
import util.ViewUtils;

public class SessionMsgAdapter extends BaseMultiItemQuickAdapter implements LoadMoreModule {

    public SessionMsgAdapter() {
        // Types 0 and 1 pick the start and end layouts. Both layouts must hold every id bound
        // below, since binding does not branch on type.
        addItemType(0, R.layout.list_item_session_msg_start);
        addItemType(1, R.layout.list_item_session_msg_end);
        addChildClickViewIds(R.id.iv_photo, R.id.tv_talk);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, @NonNull Object item) {
        // Every item is cast to SessionMsgItem, so the data may hold nothing else.
        bindSessionMsg(helper, (SessionMsgItem) item);
    }

    public void bindSessionMsg(BaseViewHolder helper, SessionMsgItem sessionMsgItem) {
        ViewUtils.setCornerRadius(helper.getView(R.id.tv_content), ResUtils.getDimen(getContext(), R.dimen.dp_5));
        ViewUtils.setCornerRadius(helper.getView(R.id.tv_talk), ResUtils.getDimen(getContext(), R.dimen.dp_5));
        ImageLoader.loadAvatar(getContext(), sessionMsgItem.getAvatarURL(), helper.getView(R.id.iv_avatar));
        // While a photo is sending, it loads from the photo array and the progress bar stays
        // visible; otherwise the photo loads from its URL.
        if (sessionMsgItem.isPhotoSend()) {
            ImageLoader.loadArray(getContext(), sessionMsgItem.getPhotoArray(), helper.getView(R.id.iv_photo));
        } else {
            ImageLoader.load(getContext(), sessionMsgItem.getPhotoURL(), helper.getView(R.id.iv_photo));
        }
        TextView tvContent = helper.getView(R.id.tv_content);
        // 关闭硬件加速
        tvContent.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ContentTextUtils.setContent(sessionMsgItem.getContent(), tvContent, DensityUtils.dp2px(getContext(), 16), DensityUtils.dp2px(getContext(), 16));
        // The talk text is set to the seconds value even when the talk view is hidden.
        helper.setGone(R.id.progress_bar, !sessionMsgItem.isPhotoSend())
                .setGone(R.id.tv_time, StringUtils.isEmpty(sessionMsgItem.getDate()))
                .setGone(R.id.tv_content, StringUtils.isEmpty(sessionMsgItem.getContent()))
                .setGone(R.id.tv_talk, StringUtils.isEmpty(sessionMsgItem.getTalkURL()))
                .setText(R.id.tv_talk, sessionMsgItem.getTalkSeconds())
                .setText(R.id.tv_time, sessionMsgItem.getDate());
    }

}
