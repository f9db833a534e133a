/*
 * Draws list rows whose model type is 3 as a book entry with cover, title, popularity tag, type
 * tag and a rank marker. The rank marker depends on both the row's position and whether the list
 * opens with a type-2 banner: the top three ranks get images, later ranks get text, and anything
 * past rank 50 gets neither. A click reports only the position to the shared listener. Each row
 * view also carries the BookInfo and position as tags for code that only holds the view.
 */
package com.welvodor.breader.bookstore.view.adapter.delegates.classify;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ClassifyRankModel;
import com.welvodor.breader.bookstore.view.adapter.ClassifyRankAdapter;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.view.adapterdelegates.AdapterDelegate;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;

import java.lang.ref.WeakReference;
import java.util.List;

public class BookDelegate extends AdapterDelegate<List<ClassifyRankModel>> {
    private WeakReference<Activity> activityRef;
    private LayoutInflater inflater;
    private ClassifyRankAdapter.OnClassifyItemClickListener listener; // 监听

    public BookDelegate(Activity activity, ClassifyRankAdapter.OnClassifyItemClickListener listener) {
        activityRef = new WeakReference<>(activity);
        inflater = activity.getLayoutInflater();
        this.listener = listener; // 监听
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.classify_list_bookinfo_item_layout, viewGroup, false);
        return new RankListItemViewHolder(view);
    }

    @Override
    protected boolean isForViewType(@NonNull List<ClassifyRankModel> classifyRankModels, int position) {
        // Only type 3 matches, so only these rows are bound here and expected to carry mBookInfo.
        int type3 = classifyRankModels.get(position).type;//对应的ClassifyRankModel实体类里的type
        if (type3 == 3) {
            //返回true表示要使用此Delegate处理这种viewType
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull List<ClassifyRankModel> classifyRankModels, int position, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull List<Object> list) {
        Activity activity = activityRef.get();
        ClassifyRankModel model = classifyRankModels.get(position);

        if (activity == null || model == null) {
            return;
        }

        RankListItemViewHolder holder = (RankListItemViewHolder) viewHolder;

        // A row without BookInfo is left unbound; nothing below can be filled without it.
        final BookInfo bookInfo = model.mBookInfo;
        if (bookInfo == null) {
            return;
        }
        // The placeholder and error image come from the bookview module's resources, not from this
        // module's R.
        Glide.with(activity).load(bookInfo.bookCoverUrl).asBitmap()
                .transform(new CenterCrop(activity), new GlideRoundTransform(activity, 2))
                .error(com.welvodor.breader.bookview.R.mipmap.placeholder_book_cover_vertical).placeholder(com.welvodor.breader.bookview.R.mipmap.placeholder_book_cover_vertical)
                .into(holder.coverImage);
        holder.titleText.setText(bookInfo.bookName);
        // An empty tag2 makes the popularity text INVISIBLE rather than GONE, so it still takes up
        // its space and the rest of the row does not shift.
        if (!TextUtils.isEmpty(bookInfo.tag2)) {
            holder.popularityText.setText(bookInfo.tag2);
            holder.popularityText.setVisibility(View.VISIBLE);
        } else {
            holder.popularityText.setVisibility(View.INVISIBLE);
        }
        holder.typeText.setText(bookInfo.tag1);

        //设置排行的属性
        if (2 != classifyRankModels.get(0).type) {
            if (position == 0) {
                holder.rankText.setVisibility(View.GONE);
                holder.rankImage.setVisibility(View.VISIBLE);
                Glide.with(activity).load(R.mipmap.list_classify_rank_one).into(holder.rankImage);
            } else if (position == 1) {
                holder.rankText.setVisibility(View.GONE);
                holder.rankImage.setVisibility(View.VISIBLE);
                Glide.with(activity).load(R.mipmap.list_classify_rank_two).into(holder.rankImage);
            } else if (position == 2) {
                holder.rankText.setVisibility(View.GONE);
                holder.rankImage.setVisibility(View.VISIBLE);
                Glide.with(activity).load(R.mipmap.list_classify_rank_three).into(holder.rankImage);
            } else if (2 < position && position <= 49) {
                holder.rankImage.setVisibility(View.GONE);
                holder.rankText.setVisibility(View.VISIBLE);
                // The + operators run left to right, so the numbers are added before the string is
                // joined: 3 + 1 gives 4, then "4".
                holder.rankText.setText(position + 1 + "");
            } else {
                // Past rank 50 both views are hidden, which also clears any rank a recycled holder
                // was still showing.
                holder.rankImage.setVisibility(View.GONE);
                holder.rankText.setVisibility(View.GONE);
            }
        } else {
            if (position == 1) {
                holder.rankText.setVisibility(View.GONE);
                holder.rankImage.setVisibility(View.VISIBLE);
                Glide.with(activity).load(R.mipmap.list_classify_rank_one).into(holder.rankImage);
            } else if (position == 2) {
                holder.rankText.setVisibility(View.GONE);
                holder.rankImage.setVisibility(View.VISIBLE);
                Glide.with(activity).load(R.mipmap.list_classify_rank_two).into(holder.rankImage);
            } else if (position == 3) {
                holder.rankText.setVisibility(View.GONE);
                holder.rankImage.setVisibility(View.VISIBLE);
                Glide.with(activity).load(R.mipmap.list_classify_rank_three).into(holder.rankImage);
            } else if (3 < position && position <= 50) {
                holder.rankImage.setVisibility(View.GONE);
                holder.rankText.setVisibility(View.VISIBLE);
                holder.rankText.setText(position + "");
            } else {
                holder.rankImage.setVisibility(View.GONE);
                holder.rankText.setVisibility(View.GONE);
            }
        }

        // The listener gets the position captured at this bind, not the book, so it must look the
        // book up by that position in its own list.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBookItemClick(v, position);
                }
            }
        });

        // The book and its position are also stored as tags under their own ids, so code holding
        // only the item view can read them back.
        holder.itemView.setTag(R.id.tag_bookid, bookInfo);
        holder.itemView.setTag(R.id.tag_book_position, position);
    }

    //整个Item的view
    public class RankListItemViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        ImageView rankImage;//排行的图标
        TextView titleText;
        TextView popularityText;
        TextView typeText;
        TextView rankText;//排行的文本 从第四行开始采用这个txtview写


        public RankListItemViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_cover);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            popularityText = (TextView) itemView.findViewById(R.id.tv_popularity);
            rankImage = itemView.findViewById(R.id.iv_rank);
            typeText = itemView.findViewById(R.id.tv_type);
            rankText = itemView.findViewById(R.id.tv_rank);
        }
    }
}
