/*
 * Binds a flower row with its photo, name and popularity, plus a styled count line built with
 * SpanBuilder: a black label followed by the owned count in red. Both parts are ClickableSpans
 * with empty onClick bodies, used only so that updateDrawState can colour them. The TextView is
 * given LinkMovementMethod and a transparent highlight to match.
 */
package app.adapter;

import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belvelor.entity.FlowerItem;
import com.talks.R;

import util.ImageLoader;
import util.ResUtils;
import widget.SpanBuilder;

public class FlowerPopularityAdapter extends BaseQuickAdapter<FlowerItem, BaseViewHolder> {

    public FlowerPopularityAdapter(int layoutResId) {
        super(layoutResId);
    }

    // region Override
    @Override
    public void convert(BaseViewHolder holder, FlowerItem item) {
        bindFlowerPopularity(holder, item);
    }
    // endregion

    public void bindFlowerPopularity(BaseViewHolder holder, FlowerItem item) {
        ImageLoader.load(getContext(), item.getPhotoURL(), holder.getView(R.id.iv_photo));
        holder.setText(R.id.tv_title, item.getName())
              .setText(R.id.tv_desc, "人气值：" + item.getPopularity());
        TextView tvCount = holder.getView(R.id.tv_count);
        // Without LinkMovementMethod, the ClickableSpans in this text would never receive taps.
        tvCount.setMovementMethod(LinkMovementMethod.getInstance());
        SpanBuilder spanBuilder = new SpanBuilder();
        // RelativeSizeSpan(1f) keeps the text at its normal size.
        spanBuilder.append("拥有：", new RelativeSizeSpan(1f), new ClickableSpan() {
            @Override
            public void onClick(@NonNull final View view) { }

            @Override
            public void updateDrawState(@NonNull final TextPaint ds) {
                super.updateDrawState(ds);
                // This removes the underline that ClickableSpan's default updateDrawState applies,
                // and replaces the link colour with black.
                ds.setUnderlineText(false);
                ds.setColor(ResUtils.getColor(getContext(), R.color.black));
            }
        })
        .append(String.valueOf(item.getCount()), new RelativeSizeSpan(1f), new ClickableSpan() {
            @Override
            public void onClick(@NonNull final View view) { }

            @Override
            public void updateDrawState(@NonNull final TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                // The count uses red, which sets it apart from the black label.
                ds.setColor(ResUtils.getColor(getContext(), R.color.red));
            }
        });
        tvCount.setText(spanBuilder.text);
        // A transparent highlight hides the press tint that LinkMovementMethod draws over a tapped
        // span.
        tvCount.setHighlightColor(ResUtils.getColor(getContext(), R.color.transparent));
    }
}
